/*
 * Answer whose result is a list of entries rather than one object. Each entry is nine strings with
 * no numeric or boolean field, so flag-like values such as isMine or repairStatus arrive as text
 * and must be compared as strings.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

public class JinJiYuJingBean extends MvpDataResponse {

    /**
     * Null, not an empty list, when the response has no result.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String type;
        private String dno;
        private String title;
        private String text;
        private String detail;
        private String jobType;
        private String isMine;
        private String repairSend;
        private String repairStatus;

        public String getType() {
            return type;
        }

        public String getDno() {
            return dno;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getDetail() {
            return detail;
        }

        public String getJobType() {
            return jobType;
        }

        public String getIsMine() {
            return isMine;
        }

        public String getRepairSend() {
            return repairSend;
        }

        public String getRepairStatus() {
            return repairStatus;
        }
    }
}
