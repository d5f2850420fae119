/*
 * Holds one equipment record: msg, an int status and a single ResultBean whose fields are all
 * Strings. Both levels implement Serializable and contain only Strings, an int and the nested
 * bean, so the whole object can go through Java serialization. Values are kept exactly as set:
 * nothing parses counts or times, and every String starts as null.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.io.Serializable;

public class SheBeiInfoBean implements Serializable {
    private String msg;
    /**
     * Null until setResult is called; callers must check it before reading any equipment field.
     */
    private ResultBean result;
    /**
     * A primitive int, so it reads 0 when never set; a caller cannot tell an unset status from a
     * status of 0.
     */
    private int status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static and Serializable, so it can be created and serialized without an outer
     * SheBeiInfoBean.
     */
    public static class ResultBean implements Serializable{

        private String equipSpec;
        private String equipModel;
        private String equipName;
        private String serialNum;
        private String faName;
        private String equipMake;
        private String equipArea;
        /**
         * A time value held as raw text with no format check; comparing or formatting it requires
         * parsing first.
         */
        private String receiveTime;
        private String typeName;
        private String equipStatus;
        /**
         * A count held as a String: displaying it is direct, but comparing it numerically requires
         * parsing, and the caller must handle null or non-digit text.
         */
        private String repairCount;
        /**
         * Also text; its unit is not recorded anywhere in this class, so any calculation with it
         * depends on the format the value was set in.
         */
        private String equipLife;
        /**
         * A single image string rather than a list, unlike the image lists in RepairDetailBean.
         */
        private String imgUrl;
        private String style;
        private String posName;
        private String orgName;
        private String supplierPhone;

        public String getPosName() {
            return posName;
        }

        public void setPosName(String posName) {
            this.posName = posName;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getFaName() {
            return faName;
        }

        public void setFaName(String faName) {
            this.faName = faName;
        }

        public String getEquipModel() {
            return equipModel;
        }

        public void setEquipModel(String equipModel) {
            this.equipModel = equipModel;
        }

        public String getEquipName() {
            return equipName;
        }

        public void setEquipName(String equipName) {
            this.equipName = equipName;
        }

        public String getSerialNum() {
            return serialNum;
        }

        public void setSerialNum(String serialNum) {
            this.serialNum = serialNum;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getEquipMake() {
            return equipMake;
        }

        public void setEquipMake(String equipMake) {
            this.equipMake = equipMake;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getEquipArea() {
            return equipArea;
        }

        public void setEquipArea(String equipArea) {
            this.equipArea = equipArea;
        }

        public String getRepairCount() {
            return repairCount;
        }

        public void setRepairCount(String repairCount) {
            this.repairCount = repairCount;
        }

        public String getSupplierPhone() {
            return supplierPhone;
        }

        public void setSupplierPhone(String supplierPhone) {
            this.supplierPhone = supplierPhone;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getEquipLife() {
            return equipLife;
        }

        public void setEquipLife(String equipLife) {
            this.equipLife = equipLife;
        }

        public String getEquipStatus() {
            return equipStatus;
        }

        public void setEquipStatus(String equipStatus) {
            this.equipStatus = equipStatus;
        }

        public String getEquipSpec() {
            return equipSpec;
        }

        public void setEquipSpec(String equipSpec) {
            this.equipSpec = equipSpec;
        }

    }
}
