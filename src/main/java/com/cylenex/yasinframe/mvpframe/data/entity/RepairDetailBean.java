/*
 * Holds one repair record as a plain mutable structure. The outer object has msg, status and a
 * single ResultBean. ResultBean carries the record's text fields and several lists: the history in
 * repairLogs, the assigned people in empList, and image strings in repairImages and imageUrls.
 * Every field starts as null and changes only through its setter, and no method checks, converts
 * or copies anything, so each getter returns exactly the reference that was set. The class extends
 * nothing and declares msg and status itself, with status as a String, whereas SheBeiInfoBean and
 * WorkDelayDetailInfoBean declare status as an int.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

/**
 * Neither this class nor any of its nested classes implements Serializable, so writing an instance
 * with Java object serialization throws NotSerializableException.
 */
public class RepairDetailBean {

    private String msg;
    /**
     * Null until setResult runs; a caller that reads getResult().getRepairCode() or any other
     * nested value must check it first, because no getter supplies an empty ResultBean.
     */
    private ResultBean result;
    /**
     * Kept as text, so a check against a numeric code must compare strings or parse first; for
     * example, "1".equals("01") is false.
     */
    private String status;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested class, so it can be built on its own without an outer RepairDetailBean;
     * everything in it is a String or a List, so counts, money and times all arrive as text.
     */
    public static class ResultBean {

        private String repairName;
        /**
         * createTime, startTime, endTime and breakTime are plain Strings with no format check, so
         * ordering them or measuring the time between them requires parsing first.
         */
        private String createTime;
        private String buildId;

        private String repairAppoint;
        private String startTime;
        private String repairCode;
        private String repairStatus;
        private String endTime;
        private String repairStatusDesc;
        private String breakTime;
        private String employeeId;
        private String employeeName;
        private String employeePhone;
        private String repairTypeid;
        private String payClass;
        /**
         * The list fields are stored and returned by reference: mutating a list obtained from a
         * getter changes this bean, and each list stays null, not empty, until its setter is
         * called.
         */
        private List<String> repairImages;
        private List<RepairLogsBean> repairLogs;
        private List<EmpListBean> empList;
        private String userImage;
        private String roomId;
        private String proId;
        private String proName;
        private String repairDesc;
        /**
         * Held as text even though it is a count: adding to it or comparing it needs
         * Integer.parseInt or similar, and the caller must handle a null or non-digit value.
         */
        private String times;//报修次数
        private String parRepairCode;//拼单报修编号
        private String repairClass;
        private String equipmentCode;
        /**
         * An amount held as a String; nothing here rounds or converts it, so any sum or comparison
         * has to parse it, for example into BigDecimal, and decide what to do with null.
         */
        private String repairMoney;
        private String repairPhone;//报修联系电话
        private String repairArea;//报修区域
        private String repairSend;//报修联系人

        public void setTimes(String times) {
            this.times = times;
        }

        public String getTimes() {
            return times;
        }

        public String getRepairPhone() {
            return repairPhone;
        }

        public void setRepairPhone(String repairPhone) {
            this.repairPhone = repairPhone;
        }

        /**
         * A second list of image strings, declared apart from the other fields; it is independent
         * of repairImages, so setting one leaves the other null or unchanged.
         */
        private List<String> imageUrls;

        public List<String> getImageUrls() {
            return imageUrls;
        }

        public void setImageUrls(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        public String getUserImage() {
            return userImage;
        }

        public void setUserImage(String userImage) {
            this.userImage = userImage;
        }

        public String getEquipmentCode() {
            return equipmentCode;
        }

        public void setEquipmentCode(String equipmentCode) {
            this.equipmentCode = equipmentCode;
        }

        public String getRepairClass() {
            return repairClass;
        }

        public void setRepairClass(String repairClass) {
            this.repairClass = repairClass;
        }

        public String getParRepairCode() {
            return parRepairCode;
        }

        public void setParRepairCode(String parRepairCode) {
            this.parRepairCode = parRepairCode;
        }

        public String getRepairMoney() {
            return repairMoney;
        }

        public void setRepairMoney(String repairMoney) {
            this.repairMoney = repairMoney;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRepairArea() {
            return repairArea;
        }

        public void setRepairArea(String repairArea) {
            this.repairArea = repairArea;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getRepairCode() {
            return repairCode;
        }

        public void setRepairCode(String repairCode) {
            this.repairCode = repairCode;
        }

        public String getRepairStatus() {
            return repairStatus;
        }

        public void setRepairStatus(String repairStatus) {
            this.repairStatus = repairStatus;
        }

        public String getBuildId() {
            return buildId;
        }

        public void setBuildId(String buildId) {
            this.buildId = buildId;
        }

        public String getRepairAppoint() {
            return repairAppoint;
        }

        public void setRepairAppoint(String repairAppoint) {
            this.repairAppoint = repairAppoint;
        }

        public String getRepairName() {
            return repairName;
        }

        public void setRepairName(String repairName) {
            this.repairName = repairName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getRepairDesc() {
            return repairDesc;
        }

        public void setRepairDesc(String repairDesc) {
            this.repairDesc = repairDesc;
        }

        public String getProId() {
            return proId;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getRepairStatusDesc() {
            return repairStatusDesc;
        }

        public void setRepairStatusDesc(String repairStatusDesc) {
            this.repairStatusDesc = repairStatusDesc;
        }

        public String getRepairSend() {
            return repairSend;
        }

        public void setRepairSend(String repairSend) {
            this.repairSend = repairSend;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getEmployeePhone() {
            return employeePhone;
        }

        public void setEmployeePhone(String employeePhone) {
            this.employeePhone = employeePhone;
        }

        public String getBreakTime() {
            return breakTime;
        }

        public void setBreakTime(String breakTime) {
            this.breakTime = breakTime;
        }

        public String getRepairTypeid() {
            return repairTypeid;
        }

        public void setRepairTypeid(String repairTypeid) {
            this.repairTypeid = repairTypeid;
        }

        public String getPayClass() {
            return payClass;
        }

        public void setPayClass(String payClass) {
            this.payClass = payClass;
        }

        /**
         * Entries come back in the order the list was given; nothing here sorts them by createTime
         * or any other field.
         */
        public List<RepairLogsBean> getRepairLogs() {
            return repairLogs;
        }

        public void setRepairLogs(List<RepairLogsBean> repairLogs) {
            this.repairLogs = repairLogs;
        }

        public List<String> getRepairImages() {
            return repairImages;
        }

        public void setRepairImages(List<String> repairImages) {
            this.repairImages = repairImages;
        }

        /**
         * Returns the live list; each EmpListBean has its own employeeId and employeeName,
         * separate from the record-level employeeId and employeeName, so the two can differ.
         */
        public List<EmpListBean> getEmpList() {
            return empList;
        }

        public void setEmpList(List<EmpListBean> empList) {
            this.empList = empList;
        }



        /**
         * One entry of empList holding an id, a name, an image string and workStatus, all as text;
         * it has no link back to ResultBean, so its values are never checked against the record's
         * own employee fields.
         */
        public static class EmpListBean {

            private String employeeId;
            private String employeeName;
            private String employeeImage;
            /**
             * Status as text; nothing here maps it to a label or checks its value.
             */
            private String workStatus;

            public String getWorkStatus() {
                return workStatus;
            }

            public void setWorkStatus(String workStatus) {
                this.workStatus = workStatus;
            }

            public String getEmployeeName() {
                return employeeName;
            }

            public void setEmployeeName(String employeeName) {
                this.employeeName = employeeName;
            }

            public String getEmployeeImage() {
                return employeeImage;
            }

            public void setEmployeeImage(String employeeImage) {
                this.employeeImage = employeeImage;
            }

            public String getEmployeeId() {
                return employeeId;
            }

            public void setEmployeeId(String employeeId) {
                this.employeeId = employeeId;
            }
        }

        /**
         * One history entry for the repair, repeating status, status description, employee and
         * time fields at entry level; nothing keeps these in step with the same-named fields on
         * ResultBean, so a log entry and the record's current status can disagree.
         */
        public static class RepairLogsBean {

            private String breakTime;
            private String employeePhone;
            private String employeeName;
            private String repairStatus;
            private String createTime;
            private String repairStatusDesc;
            /**
             * Images attached to this single log entry, separate from ResultBean's imageUrls and
             * repairImages; null until set, and returned by reference like the other lists.
             */
            private List<String> imageUrls;

            public String getBreakTime() {
                return breakTime;
            }

            public void setBreakTime(String breakTime) {
                this.breakTime = breakTime;
            }

            public String getEmployeePhone() {
                return employeePhone;
            }

            public void setEmployeePhone(String employeePhone) {
                this.employeePhone = employeePhone;
            }

            public String getEmployeeName() {
                return employeeName;
            }

            public void setEmployeeName(String employeeName) {
                this.employeeName = employeeName;
            }

            public String getRepairStatus() {
                return repairStatus;
            }

            public void setRepairStatus(String repairStatus) {
                this.repairStatus = repairStatus;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getRepairStatusDesc() {
                return repairStatusDesc;
            }

            public void setRepairStatusDesc(String repairStatusDesc) {
                this.repairStatusDesc = repairStatusDesc;
            }

            public List<String> getImageUrls() {
                return imageUrls;
            }

            public void setImageUrls(List<String> imageUrls) {
                this.imageUrls = imageUrls;
            }
        }
    }
}
