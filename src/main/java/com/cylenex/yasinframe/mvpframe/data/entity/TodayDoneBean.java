/*
 * Holds one set of summary figures under result, in a response that extends MvpDataResponse. Every
 * figure, the score and the four counts, is a String, so totals or ratios need parsing first.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

public class TodayDoneBean extends MvpDataResponse {

    private ResultBean result;

    /**
     * Null until setResult is called, so a caller showing these figures must check it before
     * reading any count.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class that does not implement Serializable; each count starts as null, and
     * values compare as text, so "12".compareTo("9") is negative and "12" sorts before "9".
     */
    public static class ResultBean {
        private String score;
        private String evaluateCount;
        private String jobCount;
        private String overCount;
        private String wkOrderCount;

        public String getWkOrderCount() {
            return wkOrderCount;
        }

        public void setWkOrderCount(String wkOrderCount) {
            this.wkOrderCount = wkOrderCount;
        }

        public String getOverCount() {
            return overCount;
        }

        public void setOverCount(String overCount) {
            this.overCount = overCount;
        }

        public String getJobCount() {
            return jobCount;
        }

        public void setJobCount(String jobCount) {
            this.jobCount = jobCount;
        }

        public String getEvaluateCount() {
            return evaluateCount;
        }

        public void setEvaluateCount(String evaluateCount) {
            this.evaluateCount = evaluateCount;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
