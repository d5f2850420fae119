/*
 * Carries a list of work items in an MvpDataResponse. The response holds a Result, the Result
 * holds a List of Work, and each Work is a set of String fields with getters and setters. Work and
 * Result are non-static inner classes, so code outside this class needs an existing
 * MyOwnWorkListbean to create either one, as in outer.new Work().
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.ArrayList;
import java.util.List;

public class MyOwnWorkListbean extends MvpDataResponse {
    public class Work{
        /**
         * Flags and times such as isDelay, overTime and planOverTime are kept as raw Strings;
         * nothing here parses them into booleans or dates.
         */
        private String isDelay;
        private String jobCode;
        private String jobDesc;
        private String jobGenre;
        private String jobSerial;
        private String jobStatus;
        private String jobTitle;
        private String jobType;
        private String overTime;
        private String planOverTime;
        private String requestId;


        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public String getIsDelay() {
            return isDelay;
        }

        public void setIsDelay(String isDelay) {
            this.isDelay = isDelay;
        }

        public String getJobStatus() {
            return jobStatus;
        }

        public void setJobStatus(String jobStatus) {
            this.jobStatus = jobStatus;
        }

        public String getJobSerial() {
            return jobSerial;
        }

        public void setJobSerial(String jobSerial) {
            this.jobSerial = jobSerial;
        }

        public String getJobGenre() {
            return jobGenre;
        }

        public void setJobGenre(String jobGenre) {
            this.jobGenre = jobGenre;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public String getOverTime() {
            return overTime;
        }

        public void setOverTime(String overTime) {
            this.overTime = overTime;
        }

        public String getJobCode() {
            return jobCode;
        }

        public void setJobCode(String jobCode) {
            this.jobCode = jobCode;
        }

        public String getPlanOverTime() {
            return planOverTime;
        }

        public void setPlanOverTime(String planOverTime) {
            this.planOverTime = planOverTime;
        }

        public String getJobType() {
            return jobType;
        }

        public void setJobType(String jobType) {
            this.jobType = jobType;
        }

        public String getJobDesc() {
            return jobDesc;
        }

        public void setJobDesc(String jobDesc) {
            this.jobDesc = jobDesc;
        }
    }

    public class Result{
        /**
         * The field is declared as a List, but setList accepts only an ArrayList, so a caller
         * holding another List type must copy it into an ArrayList before calling.
         */
        private List<Work> list;

        public List<Work> getList() {
            // Returns the stored list itself, or null if setList was never called; changes made
            // through it affect this Result.
            return list;
        }

        public void setList(ArrayList<Work> list) {
            this.list = list;
        }
    }

    private Result result;

    /**
     * Null until setResult is called, so getResult().getList() needs a null check at both steps.
     */
    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
