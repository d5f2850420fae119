/*
 * Holds one record's detail as an MvpDataResponse whose payload is a single static ResultBean.
 * That bean carries descriptive Strings, a few numeric fields, four String lists (fileList,
 * picList, videoList, radioList) and a logList of LogListBean entries, and each entry keeps its
 * own four lists of the same names. Nothing here computes or validates: getters return stored
 * values or references, setters overwrite them, and null means the value was never set.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.ArrayList;
import java.util.List;

/*
  工单详情
 */
public class QueryDetailBean extends MvpDataResponse {


    /**
     * Null until setResult is called; getResult returns it without creating a default, so callers
     * check for null.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be built without an enclosing QueryDetailBean, e.g. new
     * QueryDetailBean.ResultBean().
     */
    public static class ResultBean {

        /**
         * Most fields are Strings holding values as given, including times such as createTime and
         * finishTime, which are never parsed into dates here.
         */
        private String empImage;
        private String status;
        /**
         * creatorName and createorName are two separate fields with separate accessors; setting
         * one leaves the other unchanged.
         */
        private String creatorName;
        /**
         * timeOff, timeOut and haveTime are stored as Strings; any arithmetic on them is left to
         * the caller after parsing.
         */
        private String timeOff;
        /**
         * beunitName, bebuildName, beroomName and becomName are distinct from unitName, buildName,
         * roomName and comName; no value is copied between them.
         */
        private String beunitName;
        private String timeOut;
        private String workEvent;
        private String equipArea;
        private String equipId;
        private String dealType;
        private String dealTime;
        private String category;
        private String type;
        private String equipName;
        private String becomName;
        private String name;
        /**
         * callNo and the *Phone fields are Strings, so leading zeros and symbols are kept exactly
         * as given.
         */
        private String callNo;
        private String starDetail;
        /**
         * starLevel is a primitive int, so an unset value reads as 0 and cannot be told apart from
         * a stored zero.
         */
        private int starLevel;
        private String beroomName;
        private String beunitCode;
        /**
         * payMoney is also an int: it is 0 when unset, and because it holds whole numbers only, a
         * fractional amount cannot be stored here.
         */
        private int payMoney;
        private String comName;
        private String createorName;
        private String workorderCode;
        private String createTime;
        /**
         * budget is a boxed Double, so unlike starLevel and payMoney it can be null; unboxing a
         * null budget into a double throws NullPointerException.
         */
        private Double budget;
        private String operatorName;
        private String bebuildName;
        private String operatorPhone;
        private String buildName;
        private String finishTime;
        private String source;
        private String creatorPhone;
        private String payType;
        private String startTime;
        private String unitName;
        private String endTime;
        private String payId;
        private String statusName;
        private String proprietorPhone;
        private String haveTime;
        private String dutyName;
        private String teamOrgName;
        private String detail;
        private String image;
        private String phone;
        private String workorderTeamType;
        private String workorderTeamCode;
        /**
         * repaircate and repaircateName, like category and categoryName and status and statusName,
         * are separate fields; setting one never fills in the other.
         */
        private String repaircate;
        private String repaircateName;
        private String categoryName;
        private String proprietorName;
        private String roomName;
        /**
         * detail and workorderDetail are separate fields; getDetail never falls back to
         * workorderDetail.
         */
        private String workorderDetail;
        /**
         * Each of the four String lists may be null when unset; getters hand back the stored list
         * object, so changes made to it are seen by this bean.
         */
        private List<String> fileList;
        private List<String> picList;
        private List<String> videoList;
        /**
         * logList is typed as ArrayList<LogListBean> while the other lists are List<String>, and
         * its setter likewise accepts only an ArrayList.
         */
        private ArrayList<LogListBean> logList;
        private List<String> radioList;

        /**
         * Like the other list getters, this returns null when the list was never set, so a loop
         * over it needs a null check first.
         */
        public List<String> getRadioList() {
            return radioList;
        }

        /**
         * Keeps the passed list itself; no copy is made.
         */
        public void setRadioList(List<String> radioList) {
            this.radioList = radioList;
        }

        public String getWorkorderTeamType() {
            return workorderTeamType;
        }

        public void setWorkorderTeamType(String workorderTeamType) {
            this.workorderTeamType = workorderTeamType;
        }

        public String getWorkorderTeamCode() {
            return workorderTeamCode;
        }

        public void setWorkorderTeamCode(String workorderTeamCode) {
            this.workorderTeamCode = workorderTeamCode;
        }

        public String getWorkorderDetail() {
            return workorderDetail;
        }

        public void setWorkorderDetail(String workorderDetail) {
            this.workorderDetail = workorderDetail;
        }

        public String getTeamOrgName() {
            return teamOrgName;
        }

        public void setTeamOrgName(String teamOrgName) {
            this.teamOrgName = teamOrgName;
        }

        public String getRepaircateName() {
            return repaircateName;
        }

        public void setRepaircateName(String repaircateName) {
            this.repaircateName = repaircateName;
        }

        public String getDutyName() {
            return dutyName;
        }

        public void setDutyName(String dutyName) {
            this.dutyName = dutyName;
        }

        public String getEquipName() {
            return equipName;
        }

        public void setEquipName(String equipName) {
            this.equipName = equipName;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public String getEquipArea() {
            return equipArea;
        }

        public void setEquipArea(String equipArea) {
            this.equipArea = equipArea;
        }

        public String getOperatorPhone() {
            return operatorPhone;
        }

        public void setOperatorPhone(String operatorPhone) {
            this.operatorPhone = operatorPhone;
        }

        public String getTimeOff() {
            return timeOff;
        }

        public void setTimeOff(String timeOff) {
            this.timeOff = timeOff;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        /**
         * Returns the Double object itself: double b = getBudget() throws NullPointerException
         * when budget is null, while Double b = getBudget() simply holds null.
         */
        public Double getBudget() {
            return budget;
        }

        /**
         * Accepts null, which clears budget; a double argument is autoboxed, so setBudget(12.5)
         * stores a Double of 12.5.
         */
        public void setBudget(Double budget) {
            this.budget = budget;
        }

        /**
         * equipId is a String even when it holds digits, so IDs are compared with equals, not ==.
         */
        public String getEquipId() {
            return equipId;
        }

        public void setEquipId(String equipId) {
            this.equipId = equipId;
        }

        public String getDealType() {
            return dealType;
        }

        public void setDealType(String dealType) {
            this.dealType = dealType;
        }

        public String getTimeOut() {
            return timeOut;
        }

        public void setTimeOut(String timeOut) {
            this.timeOut = timeOut;
        }

        public String getDealTime() {
            return dealTime;
        }

        public void setDealTime(String dealTime) {
            this.dealTime = dealTime;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getBeunitName() {
            return beunitName;
        }

        public void setBeunitName(String beunitName) {
            this.beunitName = beunitName;
        }

        public String getStarDetail() {
            return starDetail;
        }

        public void setStarDetail(String starDetail) {
            this.starDetail = starDetail;
        }

        /**
         * Returns 0 when starLevel was never set, so a caller cannot tell from this value alone
         * whether a level exists.
         */
        public int getStarLevel() {
            return starLevel;
        }

        /**
         * Any int is accepted, including negatives; no range is enforced here.
         */
        public void setStarLevel(int starLevel) {
            this.starLevel = starLevel;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getEmpImage() {
            return empImage;
        }

        public void setEmpImage(String empImage) {
            this.empImage = empImage;
        }

        public String getCallNo() {
            return callNo;
        }

        public void setCallNo(String callNo) {
            this.callNo = callNo;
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

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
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

        /**
         * Same rule as starLevel: 0 is returned both for an unset field and for a stored zero.
         */
        public int getPayMoney() {
            return payMoney;
        }

        /**
         * Accepts any int without a range check, so negative amounts are stored as given.
         */
        public void setPayMoney(int payMoney) {
            this.payMoney = payMoney;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        /**
         * startTime, endTime, dealTime and finishTime come back as raw Strings. Ordering them
         * needs parsing by the caller, because string order matches time order only for
         * fixed-width, most-significant-first formats.
         */
        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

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

        public String getHaveTime() {
            return haveTime;
        }

        public void setHaveTime(String haveTime) {
            this.haveTime = haveTime;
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

        /**
         * Reads createorName, not creatorName, so the two getters can return different values for
         * the same bean.
         */
        public String getCreateorName() {
            return createorName;
        }

        public void setCreateorName(String createorName) {
            this.createorName = createorName;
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

        public String getBeunitCode() {
            return beunitCode;
        }

        public void setBeunitCode(String beunitCode) {
            this.beunitCode = beunitCode;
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

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getPayId() {
            return payId;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }

        /**
         * Returns status as stored; statusName is held separately and is not looked up from it.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns ResultBean's own videoList, which is separate from each LogListBean's videoList.
         */
        public List<String> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<String> videoList) {
            this.videoList = videoList;
        }

        /**
         * Returns the live ArrayList, so adding or removing entries through it changes this bean's
         * log; returns null if it was never set.
         */
        public ArrayList<LogListBean> getLogList() {
            return logList;
        }

        /**
         * Needs an ArrayList, so a List from another source must be wrapped first, e.g. new
         * ArrayList<>(list).
         */
        public void setLogList(ArrayList<LogListBean> logList) {
            this.logList = logList;
        }

        public List<String> getFileList() {
            return fileList;
        }

        public void setFileList(List<String> fileList) {
            this.fileList = fileList;
        }

        public List<String> getPicList() {
            return picList;
        }

        public void setPicList(List<String> picList) {
            this.picList = picList;
        }

        /**
         * One entry of logList. It is static and nested inside the static ResultBean, so new
         * QueryDetailBean.ResultBean.LogListBean() needs no outer instances. It keeps its own four
         * String lists, separate from ResultBean's lists of the same names.
         */
        public static class LogListBean {

            private String wx;
            private String logId;
            private String logTitle;
            private String wy;
            private String kh;
            /**
             * simpleCont and logContent are separate Strings; neither is derived from the other.
             */
            private String simpleCont;
            private String operateId;
            private String createTime;
            private String dealName;
            private String logContent;
            /**
             * hasContent is a String, not a boolean, so any check on it compares text.
             */
            private String hasContent;
            private List<String> picList;
            private List<String> videoList;
            private List<String> radioList;
            private List<String> fileList;

            /**
             * Joins every field into one string, in a fixed order that differs from declaration
             * order. String fields are wrapped in single quotes, and lists use their own toString.
             * A null String prints as operateId='null', while a null list prints as picList=null
             * without quotes.
             */
            @Override
            public String toString() {
                return "LogListBean{" +
                        "operateId='" + operateId + '\'' +
                        ", logId='" + logId + '\'' +
                        ", simpleCont='" + simpleCont + '\'' +
                        ", createTime='" + createTime + '\'' +
                        ", wx='" + wx + '\'' +
                        ", wy='" + wy + '\'' +
                        ", logContent='" + logContent + '\'' +
                        ", hasContent='" + hasContent + '\'' +
                        ", dealName='" + dealName + '\'' +
                        ", logTitle='" + logTitle + '\'' +
                        ", kh='" + kh + '\'' +
                        ", picList=" + picList +
                        ", videoList=" + videoList +
                        ", radioList=" + radioList +
                        ", fileList=" + fileList +
                        '}';
            }

            /**
             * The accessors below each return or replace the stored value without copying or
             * checking it.
             */
            public String getLogId() {
                return logId;
            }

            /**
             * Overwrites logId with no uniqueness check, so two entries in logList may share an
             * ID.
             */
            public void setLogId(String logId) {
                this.logId = logId;
            }


            public String getOperateId() {
                return operateId;
            }

            public void setOperateId(String operateId) {
                this.operateId = operateId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getSimpleCont() {
                return simpleCont;
            }

            public void setSimpleCont(String simpleCont) {
                this.simpleCont = simpleCont;
            }

            public String getWx() {
                return wx;
            }

            public void setWx(String wx) {
                this.wx = wx;
            }

            public String getWy() {
                return wy;
            }

            public void setWy(String wy) {
                this.wy = wy;
            }

            public String getLogContent() {
                return logContent;
            }

            public void setLogContent(String logContent) {
                this.logContent = logContent;
            }

            /**
             * Returns the text in hasContent; "0" and "false" are both non-null strings, so
             * getHasContent() != null is true for either.
             */
            public String getHasContent() {
                return hasContent;
            }

            public void setHasContent(String hasContent) {
                this.hasContent = hasContent;
            }

            public String getDealName() {
                return dealName;
            }

            public void setDealName(String dealName) {
                this.dealName = dealName;
            }

            public String getLogTitle() {
                return logTitle;
            }

            public void setLogTitle(String logTitle) {
                this.logTitle = logTitle;
            }

            public String getKh() {
                return kh;
            }

            public void setKh(String kh) {
                this.kh = kh;
            }


            /**
             * Returns this entry's own picList reference, not ResultBean's picList; returns null
             * if it was never set.
             */
            public List<String> getPicList() {
                return picList;
            }

            /**
             * Stores the given list as is, so later changes the caller makes to that list show up
             * here.
             */
            public void setPicList(List<String> picList) {
                this.picList = picList;
            }

            public List<String> getVideoList() {
                return videoList;
            }

            public void setVideoList(List<String> videoList) {
                this.videoList = videoList;
            }

            public List<String> getRadioList() {
                return radioList;
            }

            public void setRadioList(List<String> radioList) {
                this.radioList = radioList;
            }

            public List<String> getFileList() {
                return fileList;
            }

            /**
             * Like the other per-entry list setters, this stores the reference given, so passing
             * null clears the list.
             */
            public void setFileList(List<String> fileList) {
                this.fileList = fileList;
            }
        }
    }
}
