/*
 * Wraps a set of order and job counters in an MvpDataResponse. The response holds one ResultBean,
 * read through getResult. Every counter inside it is a String with a plain getter and setter.
 * Nothing here parses, sums or checks the values, so callers do any conversion themselves.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

public class HomeOrderNumBean extends MvpDataResponse{

    /**
     * Null until setResult is called, and getResult returns that null as is, so callers check it
     * before reading any counter.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Non-static inner class: each instance keeps a hidden reference to an enclosing
     * HomeOrderNumBean, so code outside this class must create one as outer.new ResultBean().
     */
    public class ResultBean {

        /**
         * Counters are Strings, not numbers. Showing them needs no conversion, but comparing or
         * adding them needs Integer.parseInt, which throws NumberFormatException on null or
         * non-numeric text.
         */
        private String repairOrderCount;
        private String equipOrderCount;
        private String overCount;
        /**
         * Each *OtherCount or jobOther*Num field is stored apart from its plain counterpart
         * (readyOtherCount beside readyCount, jobOtherTodoNum beside jobTodoNum); neither is
         * derived from the other here.
         */
        private String readyOtherCount;
        private String jobTimeoutNum;
        private String jobOtherTodoNum;
        private String jobAuditOwnerNum;
        private String jobOtherTimeoutNum;
        private String jobTodoNum;
        private String overOtherCount;
        private String jobOtherFinishedNum;
        private String jobFinishedNum;
        private String readyCount;
        private String doCount;
        private String againCount;
        private String doOtherCount;
        private String workOrderCount;
        /**
         * totalCount is kept as received and is not computed from the other counters, so it can
         * disagree with their sum.
         */
        private String totalCount;
        private String equipInspectCount;

        /**
         * Getters return the stored reference unchanged, so an unset counter reads as null rather
         * than "0".
         */
        public String getEquipInspectCount() {
            return equipInspectCount;
        }

        /**
         * Setters accept any String, including null or empty, without validation.
         */
        public void setEquipInspectCount(String equipInspectCount) {
            this.equipInspectCount = equipInspectCount;
        }

        public String getWorkOrderCount() {
            return workOrderCount;
        }

        public void setWorkOrderCount(String workOrderCount) {
            this.workOrderCount = workOrderCount;
        }

        /**
         * For example, if totalCount holds "12", getTotalCount returns "12" and Integer.parseInt
         * turns it into 12; if it holds null, parseInt throws NumberFormatException.
         */
        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public String getRepairOrderCount() {
            return repairOrderCount;
        }

        public void setRepairOrderCount(String repairOrderCount) {
            this.repairOrderCount = repairOrderCount;
        }

        public String getEquipOrderCount() {
            return equipOrderCount;
        }

        public void setEquipOrderCount(String equipOrderCount) {
            this.equipOrderCount = equipOrderCount;
        }

        public String getOverCount() {
            return overCount;
        }

        public void setOverCount(String overCount) {
            this.overCount = overCount;
        }

        public String getJobFinishedNum() {
            return jobFinishedNum;
        }

        public void setJobFinishedNum(String jobFinishedNum) {
            this.jobFinishedNum = jobFinishedNum;
        }

        public String getReadyOtherCount() {
            return readyOtherCount;
        }

        public void setReadyOtherCount(String readyOtherCount) {
            this.readyOtherCount = readyOtherCount;
        }

        public String getJobTimeoutNum() {
            return jobTimeoutNum;
        }

        public void setJobTimeoutNum(String jobTimeoutNum) {
            this.jobTimeoutNum = jobTimeoutNum;
        }

        public String getJobOtherTodoNum() {
            return jobOtherTodoNum;
        }

        public void setJobOtherTodoNum(String jobOtherTodoNum) {
            this.jobOtherTodoNum = jobOtherTodoNum;
        }

        public String getJobAuditOwnerNum() {
            return jobAuditOwnerNum;
        }

        public void setJobAuditOwnerNum(String jobAuditOwnerNum) {
            this.jobAuditOwnerNum = jobAuditOwnerNum;
        }

        public String getJobOtherTimeoutNum() {
            return jobOtherTimeoutNum;
        }

        public void setJobOtherTimeoutNum(String jobOtherTimeoutNum) {
            this.jobOtherTimeoutNum = jobOtherTimeoutNum;
        }

        public String getJobTodoNum() {
            return jobTodoNum;
        }

        public void setJobTodoNum(String jobTodoNum) {
            this.jobTodoNum = jobTodoNum;
        }

        public String getOverOtherCount() {
            return overOtherCount;
        }

        public void setOverOtherCount(String overOtherCount) {
            this.overOtherCount = overOtherCount;
        }

        public String getJobOtherFinishedNum() {
            return jobOtherFinishedNum;
        }

        public void setJobOtherFinishedNum(String jobOtherFinishedNum) {
            this.jobOtherFinishedNum = jobOtherFinishedNum;
        }

        public String getReadyCount() {
            return readyCount;
        }

        public void setReadyCount(String readyCount) {
            this.readyCount = readyCount;
        }

        public String getDoCount() {
            return doCount;
        }

        public void setDoCount(String doCount) {
            this.doCount = doCount;
        }

        public String getAgainCount() {
            return againCount;
        }

        public void setAgainCount(String againCount) {
            this.againCount = againCount;
        }

        public String getDoOtherCount() {
            return doOtherCount;
        }

        public void setDoOtherCount(String doOtherCount) {
            this.doOtherCount = doOtherCount;
        }
    }
}
