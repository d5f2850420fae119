/*
 * Response for an equipment-related listing: its result holds paging values and three separate
 * lists, sbxjList, list and xjjhList, each with its own element class. The paging values use
 * different types: totalCnt and pageSize are ints, startPage is a String and isLastPage is a
 * boolean. Every class is a plain holder of get/set pairs with no checks, so an unset list is
 * null, not empty.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

public class EqInfoDetailInspectListBean extends MvpDataResponse {

    /**
     * Null until setResult is called, so read getResult and check it before touching any list.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * totalCnt and pageSize are int primitives, so they read 0 when never set, whereas
         * startPage reads null.
         */
        private int totalCnt;
        /**
         * A String, unlike the int paging fields, so any arithmetic with it must parse it first.
         */
        private String startPage;
        /**
         * The accessors are named isIsLastPage and setIsLastPage, and as a boolean primitive it
         * defaults to false.
         */
        private boolean isLastPage;
        private int pageSize;
        /**
         * The three lists share no element type; each stays null until its setter is called.
         */
        private List<SbxjListBean> sbxjList;
        private List<ListBean> list;
        private List<XjjhListBean> xjjhList;

        public int getTotalCnt() {
            return totalCnt;
        }

        public void setTotalCnt(int totalCnt) {
            this.totalCnt = totalCnt;
        }

        public String getStartPage() {
            return startPage;
        }

        public void setStartPage(String startPage) {
            this.startPage = startPage;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Returns the stored list itself, so changes made through the result alter this bean.
         */
        public List<SbxjListBean> getSbxjList() {
            return sbxjList;
        }

        public void setSbxjList(List<SbxjListBean> sbxjList) {
            this.sbxjList = sbxjList;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<XjjhListBean> getXjjhList() {
            return xjjhList;
        }

        public void setXjjhList(List<XjjhListBean> xjjhList) {
            this.xjjhList = xjjhList;
        }

        /**
         * Element of xjjhList, holding equipId, equipName, cycle and dotime values, planStatus,
         * and begin and end times, all as Strings.
         */
        public static class XjjhListBean {

            private String equipId;
            private String cycleType;
            private String equipName;
            private String dotimeNum;
            /**
             * Any number in cycleNum or dotimeNum is text, and the reader must parse it.
             */
            private String cycleNum;
            private String dotimeType;
            private String planStatus;
            /**
             * beginTime and endTime are stored as given; nothing checks their format or that one
             * precedes the other.
             */
            private String beginTime;
            private String endTime;

            public String getEquipId() {
                return equipId;
            }

            public void setEquipId(String equipId) {
                this.equipId = equipId;
            }

            public String getCycleType() {
                return cycleType;
            }

            public void setCycleType(String cycleType) {
                this.cycleType = cycleType;
            }

            public String getEquipName() {
                return equipName;
            }

            public void setEquipName(String equipName) {
                this.equipName = equipName;
            }

            public String getDotimeNum() {
                return dotimeNum;
            }

            public void setDotimeNum(String dotimeNum) {
                this.dotimeNum = dotimeNum;
            }

            public String getCycleNum() {
                return cycleNum;
            }

            public void setCycleNum(String cycleNum) {
                this.cycleNum = cycleNum;
            }

            public String getDotimeType() {
                return dotimeType;
            }

            public void setDotimeType(String dotimeType) {
                this.dotimeType = dotimeType;
            }

            public String getPlanStatus() {
                return planStatus;
            }

            public void setPlanStatus(String planStatus) {
                this.planStatus = planStatus;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }

        /**
         * Element of list, holding a recordId, actualTime, employee and equipment names, a status
         * description, detail and handler, all as Strings.
         */
        public static class ListBean {

            private String recordId;
            private String actualTime;
            private String employeeName;
            private String equipName;
            private String equipId;
            private String eqStatusDesc;
            private String detail;
            /**
             * A plain String value, stored and returned without change.
             */
            private String handler;

            public String getRecordId() {
                return recordId;
            }

            public void setRecordId(String recordId) {
                this.recordId = recordId;
            }

            public String getEquipId() {
                return equipId;
            }

            public void setEquipId(String equipId) {
                this.equipId = equipId;
            }

            public String getActualTime() {
                return actualTime;
            }

            public void setActualTime(String actualTime) {
                this.actualTime = actualTime;
            }

            public String getHandler() {
                return handler;
            }

            public void setHandler(String handler) {
                this.handler = handler;
            }

            public String getEmployeeName() {
                return employeeName;
            }

            public void setEmployeeName(String employeeName) {
                this.employeeName = employeeName;
            }

            public String getEquipName() {
                return equipName;
            }

            public void setEquipName(String equipName) {
                this.equipName = equipName;
            }

            public String getEqStatusDesc() {
                return eqStatusDesc;
            }

            public void setEqStatusDesc(String eqStatusDesc) {
                this.eqStatusDesc = eqStatusDesc;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }
        }

        /**
         * Element of sbxjList, with eleven String fields that tie a record to its equipment, item
         * and plan ids, plus status, area, model and organisation text.
         */
        public static class SbxjListBean {

            /**
             * equipId appears in all three element classes, and in each one it is a separate
             * String field.
             */
            private String equipId;
            private String itemId;
            private String planStart;
            private String statusDesc;
            /**
             * Separate from planStatus in XjjhListBean; the two classes share no type, so neither
             * field can be assigned to the other.
             */
            private String planStatus;
            private String equipArea;
            private String recordId;
            private String equipName;
            private String equipModel;
            private String orgName;
            /**
             * Among the three element classes, only this one carries a planId.
             */
            private String planId;


            public String getEquipModel() {
                return equipModel;
            }

            public void setEquipModel(String equipModel) {
                this.equipModel = equipModel;
            }

            public String getRecordId() {
                return recordId;
            }

            public void setRecordId(String recordId) {
                this.recordId = recordId;
            }

            public String getEquipName() {
                return equipName;
            }

            public void setEquipName(String equipName) {
                this.equipName = equipName;
            }


            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getEquipId() {
                return equipId;
            }

            public void setEquipId(String equipId) {
                this.equipId = equipId;
            }

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getPlanStart() {
                return planStart;
            }

            public void setPlanStart(String planStart) {
                this.planStart = planStart;
            }

            public String getStatusDesc() {
                return statusDesc;
            }

            public void setStatusDesc(String statusDesc) {
                this.statusDesc = statusDesc;
            }

            public String getPlanStatus() {
                return planStatus;
            }

            public void setPlanStatus(String planStatus) {
                this.planStatus = planStatus;
            }

            public String getEquipArea() {
                return equipArea;
            }

            public void setEquipArea(String equipArea) {
                this.equipArea = equipArea;
            }

            public String getPlanId() {
                return planId;
            }

            public void setPlanId(String planId) {
                this.planId = planId;
            }
        }


    }
}
