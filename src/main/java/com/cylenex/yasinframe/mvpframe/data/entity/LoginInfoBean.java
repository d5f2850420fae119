/*
 * Holds the log-in answer: the inherited status and msg plus one result of ten strings describing
 * the employee, among them empPassword and the imName/imPwd pair. Only workStatus has a setter, so
 * it is the one value code can change on a parsed bean without a new answer.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

/**
 * Answer of the log-in calls; LoginInfoStore keeps the whole bean as JSON, so the stored copy
 * carries the same fields.
 */
public class LoginInfoBean extends MvpDataResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String empId;
        private String empName;
        private String empImage;
        private String empPassword;
        private String phone;
        private String posName;
        private String imName;
        private String imPwd;
        private String privateUrl;
        /**
         * "1" at work, "0" off work.
         */
        private String workStatus;

        public String getEmpId() {
            return empId;
        }

        public String getEmpName() {
            return empName;
        }

        public String getEmpImage() {
            return empImage;
        }

        public String getEmpPassword() {
            return empPassword;
        }

        public String getPhone() {
            return phone;
        }

        public String getPosName() {
            return posName;
        }

        public String getImName() {
            return imName;
        }

        public String getImPwd() {
            return imPwd;
        }

        public String getPrivateUrl() {
            return privateUrl;
        }

        public String getWorkStatus() {
            return workStatus;
        }

        /**
         * Lets a parsed bean follow a work-status change; HomeChangeWorkStatusBean reports the
         * same status as an int, so a value taken from there has to be turned into its string form
         * before it is set here.
         */
        public void setWorkStatus(String workStatus) {
            this.workStatus = workStatus;
        }
    }
}
