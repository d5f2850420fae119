/*
 * Holds one evaluation: a creation time and a score, both as Strings, plus a list of description
 * texts. The get/set pairs have no checks, the list is stored and returned by reference, and each
 * value reads null until it is set.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

public class EvaluateBean {

    private String createTime;
    private String evaluateScore;
    private List<String> evaluateDesc;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<String> getEvaluateDesc() {
        return evaluateDesc;
    }

    public void setEvaluateDesc(List<String> evaluateDesc) {
        this.evaluateDesc = evaluateDesc;
    }

    public String getEvaluateScore() {
        return evaluateScore;
    }

    public void setEvaluateScore(String evaluateScore) {
        this.evaluateScore = evaluateScore;
    }
}
