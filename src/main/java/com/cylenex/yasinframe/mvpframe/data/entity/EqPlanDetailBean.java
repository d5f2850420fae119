/*
 * Response carrying the detail of one equipment plan. It holds the equipment, organisation and
 * position names, cycle, dealType, detail text and three time strings. All fields are strings
 * except budget, and there are getters only.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

public class EqPlanDetailBean extends MvpDataResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String equipId;
        private String equipName;
        private String equipArea;
        private String orgName;
        private String posName;
        /**
         * cycle and dealType are raw strings; no values are interpreted here.
         */
        private String cycle;
        private String dealType;
        private String detail;
        /**
         * beginTime, endTime and startTime are three separate strings; nothing here orders or
         * relates them.
         */
        private String beginTime;
        private String endTime;
        private String startTime;
        /**
         * A double, so an absent budget reads as 0.0, the same as a real zero.
         */
        private double budget;

        public String getEquipId() {
            return equipId;
        }

        public String getEquipName() {
            return equipName;
        }

        public String getEquipArea() {
            return equipArea;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getPosName() {
            return posName;
        }

        public String getCycle() {
            return cycle;
        }

        public String getDealType() {
            return dealType;
        }

        public String getDetail() {
            return detail;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public double getBudget() {
            return budget;
        }
    }
}
