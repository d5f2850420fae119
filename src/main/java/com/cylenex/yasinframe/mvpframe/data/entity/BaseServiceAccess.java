/*
 * Response whose result holds six access values, each kept as a String, on top of whatever
 * MvpDataResponse carries. The classes are plain get/set holders with no checks, so any value
 * reads null until it is set.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

public class BaseServiceAccess extends MvpDataResponse {

    /**
     * Null until setResult is called, so callers must check it before reading any access value.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Because it is a static nested class, it can be created without an outer BaseServiceAccess
     * instance.
     */
    public static class ResultBean {
        /**
         * This is the only field whose name starts with a capital letter, but its accessors still
         * follow the usual get/set naming.
         */
        private String AddTemporaryAccess;
        private String manageCheckAccess;
        private String displayCenter;
        private String faceCheckFeatureAccess;
        private String proprietoryServiceAccess;
        private String statistiscAccess;

        public String getAddTemporaryAccess() {
            return AddTemporaryAccess;
        }

        public void setAddTemporaryAccess(String addTemporaryAccess) {
            this.AddTemporaryAccess = addTemporaryAccess;
        }

        public String getManageCheckAccess() {
            return manageCheckAccess;
        }

        public void setManageCheckAccess(String manageCheckAccess) {
            this.manageCheckAccess = manageCheckAccess;
        }

        public String getDisplayCenter() {
            return displayCenter;
        }

        public void setDisplayCenter(String displayCenter) {
            this.displayCenter = displayCenter;
        }

        public String getFaceCheckFeatureAccess() {
            return faceCheckFeatureAccess;
        }

        public void setFaceCheckFeatureAccess(String faceCheckFeatureAccess) {
            this.faceCheckFeatureAccess = faceCheckFeatureAccess;
        }

        public String getProprietoryServiceAccess() {
            return proprietoryServiceAccess;
        }

        public void setProprietoryServiceAccess(String proprietoryServiceAccess) {
            this.proprietoryServiceAccess = proprietoryServiceAccess;
        }

        public String getStatistiscAccess() {
            return statistiscAccess;
        }

        public void setStatistiscAccess(String statistiscAccess) {
            this.statistiscAccess = statistiscAccess;
        }
    }
}
