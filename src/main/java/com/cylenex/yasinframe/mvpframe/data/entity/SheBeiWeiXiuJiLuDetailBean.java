/*
 * Holds one detail record as a single result: nine strings describing the equipment, fault, work,
 * time and employee, a double totalMoney, and two image lists for fault and work.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

public class SheBeiWeiXiuJiLuDetailBean extends MvpDataResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String serviceId;
        private String serialNum;
        private String equipName;
        /**
         * level is text, so any comparison by level needs its own parse or mapping.
         */
        private String level;
        private String faultDesc;
        private String workDesc;
        private String serviceTime;
        private String empName;
        private String empPhone;
        /**
         * The only numeric field; it reads 0.0 when the response omits it, the same as a real zero
         * amount.
         */
        private double totalMoney;
        /**
         * Each image list is null, not empty, when absent.
         */
        private List<String> faultImgList;
        private List<String> workImgList;

        public String getServiceId() {
            return serviceId;
        }

        public String getSerialNum() {
            return serialNum;
        }

        public String getEquipName() {
            return equipName;
        }

        public String getLevel() {
            return level;
        }

        public String getFaultDesc() {
            return faultDesc;
        }

        public String getWorkDesc() {
            return workDesc;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public String getEmpName() {
            return empName;
        }

        public String getEmpPhone() {
            return empPhone;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public List<String> getFaultImgList() {
            return faultImgList;
        }

        public List<String> getWorkImgList() {
            return workImgList;
        }
    }
}
