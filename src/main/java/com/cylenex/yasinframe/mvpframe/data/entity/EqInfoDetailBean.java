/*
 * Response whose result carries the detail of one piece of equipment in thirteen String fields,
 * covering ids, names, time, spec, make, area, style, model and supplier phone. MvpDataResponse
 * supplies whatever else the response holds. ResultBean is a plain holder of get/set pairs.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

public class EqInfoDetailBean extends MvpDataResponse {

    /**
     * Null until setResult is called, so callers must check it before reading any detail.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it is created without an outer EqInfoDetailBean. Its setters accept
     * null and validate nothing.
     */
    public static class ResultBean {
        private String orgId;
        private String equipId;
        /**
         * Kept as a String, so no date parsing or format check happens in this class.
         */
        private String receiveTime;
        private String equipName;
        private String posName;
        private String orgName;
        private String equipSpec;
        private String equipMake;
        private String equipArea;
        private String style;
        private String faName;
        /**
         * Stored exactly as given, with no format check.
         */
        private String supplierPhone;
        private String equipModel;

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getEquipId() {
            return equipId;
        }

        public void setEquipId(String equipId) {
            this.equipId = equipId;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public String getEquipName() {
            return equipName;
        }

        public void setEquipName(String equipName) {
            this.equipName = equipName;
        }

        public String getPosName() {
            return posName;
        }

        public void setPosName(String posName) {
            this.posName = posName;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getEquipSpec() {
            return equipSpec;
        }

        public void setEquipSpec(String equipSpec) {
            this.equipSpec = equipSpec;
        }

        public String getEquipMake() {
            return equipMake;
        }

        public void setEquipMake(String equipMake) {
            this.equipMake = equipMake;
        }

        public String getEquipArea() {
            return equipArea;
        }

        public void setEquipArea(String equipArea) {
            this.equipArea = equipArea;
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

        public String getSupplierPhone() {
            return supplierPhone;
        }

        public void setSupplierPhone(String supplierPhone) {
            this.supplierPhone = supplierPhone;
        }

        public String getEquipModel() {
            return equipModel;
        }

        public void setEquipModel(String equipModel) {
            this.equipModel = equipModel;
        }
    }
}
