/*
 * Response for a paged work order listing: its result holds paging values and two lists, list and
 * workOrderList, which use the same ListBean element type. Every paging field except isLastPage is
 * a String. Every ListBean field is a String except payMoney, an int, and isChecked, a boolean
 * that callers set through setChecked. All classes are plain get/set holders with no checks.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

public class EquipWorkorderBean extends MvpDataResponse {

    /**
     * Null until setResult is called, so callers must check it first.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String startPage;
        /**
         * pageSize and size are Strings here, unlike the int pageSize of
         * EqInfoDetailInspectListBean, so any comparison or arithmetic needs parsing first.
         */
        private String pageSize;
        private String size;
        /**
         * The accessors are named isIsLastPage and setIsLastPage, and the value is false when
         * never set.
         */
        private boolean isLastPage;
        /**
         * Two lists of the same element class are stored separately, so one may be null while the
         * other holds data.
         */
        private List<ListBean> list;
        private List<ListBean> workOrderList;

        /**
         * Returns the stored reference, so edits made through it change this bean.
         */
        public List<ListBean> getWorkOrderList() {
            return workOrderList;
        }

        public void setWorkOrderList(List<ListBean> workOrderList) {
            this.workOrderList = workOrderList;
        }
        public String getStartPage() {
            return startPage;
        }

        public void setStartPage(String startPage) {
            this.startPage = startPage;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One work order, held in thirty fields; one of them, beunitName, is declared further down
         * among the accessors.
         */
        public static class ListBean {
            private String workorderCode;
            /**
             * becomName, bebuildName, beroomName and beunitName are fields separate from comName,
             * buildName, roomName and unitName, so setting one leaves the other unchanged.
             */
            private String becomName;
            private String bebuildName;
            private String beroomName;
            private String payType;
            /**
             * Being an int, it reads 0 when unset and can hold only whole numbers.
             */
            private int payMoney;
            private String repaircate;
            private String comName;
            private String proprietorName;
            private String type;
            private String detail;
            private String source;
            private String unitName;
            private String roomName;
            private String workEvent;
            /**
             * callNo, creatorPhone and proprietorPhone are stored as given, with no format check.
             */
            private String callNo;
            private String workorderCategory;
            private String creatorName;
            private String buildName;
            private String creatorPhone;
            private String equipName;
            private String statusName;
            /**
             * finishTime, startTime and createTime are Strings; this class does no parsing or
             * ordering check on them.
             */
            private String finishTime;
            private String startTime;
            private String createTime;
            private String proprietorPhone;
            /**
             * payId and payType are plain Strings next to payMoney, and no accessor checks them
             * against each other.
             */
            private String payId;
            /**
             * Starts false for each new ListBean and changes only through setChecked.
             */
            private boolean isChecked;
            /**
             * A raw String kept next to statusName; nothing here keeps the two consistent.
             */
            private String  workorderStatus;

            public String getWorkorderStatus() {
                return workorderStatus;
            }

            public void setWorkorderStatus(String workorderStatus) {
                this.workorderStatus = workorderStatus;
            }

            public boolean isChecked() {
                return isChecked;
            }

            /**
             * The setter is named setChecked rather than setIsChecked, while the getter is
             * isChecked.
             */
            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public String getEquipName() {
                return equipName;
            }

            public void setEquipName(String equipName) {
                this.equipName = equipName;
            }

            public String getCallNo() {
                return callNo;
            }

            public void setCallNo(String callNo) {
                this.callNo = callNo;
            }

            public String getCreatorName() {
                return creatorName;
            }

            public void setCreatorName(String creatorName) {
                this.creatorName = creatorName;
            }

            public String getRepaircate() {
                return repaircate;
            }

            public void setRepaircate(String repaircate) {
                this.repaircate = repaircate;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getBeroomName() {
                return beroomName;
            }

            public void setBeroomName(String beroomName) {
                this.beroomName = beroomName;
            }

            public String getCreatorPhone() {
                return creatorPhone;
            }

            public void setCreatorPhone(String creatorPhone) {
                this.creatorPhone = creatorPhone;
            }

            public String getPayType() {
                return payType;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public int getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(int payMoney) {
                this.payMoney = payMoney;
            }

            public String getWorkorderCategory() {
                return workorderCategory;
            }

            public void setWorkorderCategory(String workorderCategory) {
                this.workorderCategory = workorderCategory;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getBeunitName() {
                return beunitName;
            }

            public void setBeunitName(String beunitName) {
                this.beunitName = beunitName;
            }

            /**
             * Declared after its getter and setter; Java allows a field anywhere in the class
             * body, so the accessors above still refer to it.
             */
            private  String beunitName;

            public String getWorkEvent() {
                return workEvent;
            }

            public void setWorkEvent(String workEvent) {
                this.workEvent = workEvent;
            }

            public String getProprietorPhone() {
                return proprietorPhone;
            }

            public void setProprietorPhone(String proprietorPhone) {
                this.proprietorPhone = proprietorPhone;
            }

            public String getBuildName() {
                return buildName;
            }

            public void setBuildName(String buildName) {
                this.buildName = buildName;
            }

            public String getFinishTime() {
                return finishTime;
            }

            public void setFinishTime(String finishTime) {
                this.finishTime = finishTime;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public String getBecomName() {
                return becomName;
            }

            public void setBecomName(String becomName) {
                this.becomName = becomName;
            }

            public String getProprietorName() {
                return proprietorName;
            }

            public void setProprietorName(String proprietorName) {
                this.proprietorName = proprietorName;
            }

            public String getRoomName() {
                return roomName;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }


            public String getWorkorderCode() {
                return workorderCode;
            }

            public void setWorkorderCode(String workorderCode) {
                this.workorderCode = workorderCode;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getBebuildName() {
                return bebuildName;
            }

            public void setBebuildName(String bebuildName) {
                this.bebuildName = bebuildName;
            }

            public String getComName() {
                return comName;
            }

            public void setComName(String comName) {
                this.comName = comName;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public String getPayId() {
                return payId;
            }

            public void setPayId(String payId) {
                this.payId = payId;
            }
        }
    }
}
