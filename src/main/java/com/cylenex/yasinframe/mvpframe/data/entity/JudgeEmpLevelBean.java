/*
 * Answer carrying one string, isLowLevel, inside result; it is text, not a boolean, and is null
 * when the response omits it.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

public class JudgeEmpLevelBean extends MvpDataResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String isLowLevel;

        public String getIsLowLevel() {
            return isLowLevel;
        }
    }
}
