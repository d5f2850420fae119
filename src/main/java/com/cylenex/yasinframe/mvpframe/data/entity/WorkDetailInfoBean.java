/*
 * Holds a work-detail response as plain mutable data: an envelope with a message string, an int
 * status and one ResultBean payload. The payload carries the job's text fields and four lists of
 * nested records, three for images and one for assigned employees. Every accessor stores or
 * returns the value exactly as given, with no validation, parsing or copying, so null stays null
 * and each String, including times and flag-like values, is kept verbatim. Every class here is
 * Serializable and every nested class is static, so a whole tree can be serialized as long as each
 * List it holds is a serializable implementation.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it, and instances serialized before the change can no
 * longer be read back.
 */
public class WorkDetailInfoBean implements Serializable {

    private String msg;
    /**
     * Null until set, so a caller of getResult() must check it before reading any job field.
     */
    private ResultBean result;
    /**
     * A primitive int, so it reads 0 when never set and an unset status cannot be told apart from
     * an explicit 0.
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
     * Static nested, so it can be created and serialized on its own without an enclosing
     * WorkDetailInfoBean; it has only the default constructor, and every field starts as null.
     */
    public static class ResultBean implements Serializable {

        /**
         * All time values here (createTime, overTime, requestTime, delayTime, planOverTime) are
         * raw Strings; nothing in this class parses or orders them, so comparing two times needs
         * the caller to parse them first.
         */
        private String createTime;
        /**
         * jobType and jobGenre are separate fields with no link between them in this class;
         * setting one never changes the other.
         */
        private String jobType;
        private String jobTitle;
        /**
         * The top-level empId, empName and empPhone are independent of the entries in empList;
         * nothing keeps them in step, so a change to one is not reflected in the other.
         */
        private String empPhone;
        private String orgId;
        private String overTime;
        private String equipName;
        private String empId;
        private String empName;
        private String jobSummary;
        private String disPosName;
        private String jobDesc;
        private String jobGenre;
        private String orgName;
        private String jobSerial;
        private String disEmpName;
        private String disEmpPhone;
        private String equipId;
        private String jobStatus;
        /**
         * Kept as a String rather than a boolean, so its meaning rests on the exact text; compare
         * with equals on a constant, since the field may be null and == on Strings compares
         * references, not content.
         */
        private String isDelay;
        /**
         * Lists are stored as given and may be null when never set; callers must handle both null
         * and empty.
         */
        private List<ImgDelayListBean> imgDelayList;
        private List<ImgFinishedListBean> imgFinishedList;
        private List<EmpListBean> empList;
        private List<ImgListBean> imgList;

        /**
         * Delay details sit apart from isDelay, and nothing here ties them together: any of them
         * may be set or null whatever isDelay holds.
         */
        private String requestTime;
        private String delayTime;
        private String delayDesc;
        private String delayEmpPhone;
        private String planOverTime;
        private String delayEmpName;
        private String delayEmpId;
        /**
         * Another String-valued flag, with the same equals-and-null care as isDelay.
         */
        private String isMine;

        public String getDelayDesc() {
            return delayDesc;
        }

        public void setDelayDesc(String delayDesc) {
            this.delayDesc = delayDesc;
        }

        public String getDelayEmpId() {
            return delayEmpId;
        }

        public void setDelayEmpId(String delayEmpId) {
            this.delayEmpId = delayEmpId;
        }

        public String getDelayEmpName() {
            return delayEmpName;
        }

        public void setDelayEmpName(String delayEmpName) {
            this.delayEmpName = delayEmpName;
        }

        public String getDelayEmpPhone() {
            return delayEmpPhone;
        }

        public void setDelayEmpPhone(String delayEmpPhone) {
            this.delayEmpPhone = delayEmpPhone;
        }

        public String getRequestTime() {
            return requestTime;
        }

        public void setRequestTime(String requestTime) {
            this.requestTime = requestTime;
        }

        public String getDelayTime() {
            return delayTime;
        }

        public void setDelayTime(String delayTime) {
            this.delayTime = delayTime;
        }

        public String getDisPosName() {
            return disPosName;
        }

        public void setDisPosName(String disPosName) {
            this.disPosName = disPosName;
        }

        public String getIsDelay() {
            return isDelay;
        }

        public void setIsDelay(String isDelay) {
            this.isDelay = isDelay;
        }

        public String getEmpId() {
            return empId;
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public String getJobStatus() {
            return jobStatus;
        }

        public void setJobStatus(String jobStatus) {
            this.jobStatus = jobStatus;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getDisEmpName() {
            return disEmpName;
        }

        public void setDisEmpName(String disEmpName) {
            this.disEmpName = disEmpName;
        }

        public String getJobGenre() {
            return jobGenre;
        }

        public void setJobGenre(String jobGenre) {
            this.jobGenre = jobGenre;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public String getOverTime() {
            return overTime;
        }

        public void setOverTime(String overTime) {
            this.overTime = overTime;
        }

        public String getJobDesc() {
            return jobDesc;
        }

        public void setJobDesc(String jobDesc) {
            this.jobDesc = jobDesc;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getJobSummary() {
            return jobSummary;
        }

        public void setJobSummary(String jobSummary) {
            this.jobSummary = jobSummary;
        }

        public String getJobSerial() {
            return jobSerial;
        }

        public void setJobSerial(String jobSerial) {
            this.jobSerial = jobSerial;
        }

        public String getEmpPhone() {
            return empPhone;
        }

        public void setEmpPhone(String empPhone) {
            this.empPhone = empPhone;
        }

        public String getEquipId() {
            return equipId;
        }

        public void setEquipId(String equipId) {
            this.equipId = equipId;
        }

        public String getEquipName() {
            return equipName;
        }

        public void setEquipName(String equipName) {
            this.equipName = equipName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDisEmpPhone() {
            return disEmpPhone;
        }

        public void setDisEmpPhone(String disEmpPhone) {
            this.disEmpPhone = disEmpPhone;
        }

        public String getEmpName() {
            return empName;
        }

        public void setEmpName(String empName) {
            this.empName = empName;
        }

        public String getPlanOverTime() {
            return planOverTime;
        }

        public void setPlanOverTime(String planOverTime) {
            this.planOverTime = planOverTime;
        }

        public String getIsMine() {
            return isMine;
        }

        public void setIsMine(String isMine) {
            this.isMine = isMine;
        }

        public String getJobType() {
            return jobType;
        }

        public void setJobType(String jobType) {
            this.jobType = jobType;
        }

        /**
         * Returns the same List object the bean holds, not a copy, so adding or removing through
         * the returned list changes this bean's contents too.
         */
        public List<ImgDelayListBean> getImgDelayList() {
            return imgDelayList;
        }

        /**
         * Keeps the caller's list reference; later changes the caller makes to that list show up
         * here.
         */
        public void setImgDelayList(List<ImgDelayListBean> imgDelayList) {
            this.imgDelayList = imgDelayList;
        }

        public List<ImgFinishedListBean> getImgFinishedList() {
            return imgFinishedList;
        }

        public void setImgFinishedList(List<ImgFinishedListBean> imgFinishedList) {
            this.imgFinishedList = imgFinishedList;
        }

        public List<EmpListBean> getEmpList() {
            return empList;
        }

        public void setEmpList(List<EmpListBean> empList) {
            this.empList = empList;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListBean> imgList) {
            this.imgList = imgList;
        }

        /**
         * ImgListBean, ImgFinishedListBean and ImgDelayListBean have the same two fields but are
         * separate types, so an element of one list cannot be put into another without copying it
         * into the other type.
         */
        public static class ImgListBean implements Serializable {

            private String imageUrl;
            /**
             * imgType is free text; no value is checked or mapped here.
             */
            private String imgType;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getImgType() {
                return imgType;
            }

            public void setImgType(String imgType) {
                this.imgType = imgType;
            }
        }

        /**
         * One employee entry of empList, with its own empId and empName distinct from the
         * ResultBean's; workStatus is held as a raw String without interpretation.
         */
        public static class EmpListBean implements Serializable {

            private String empId;
            private String empName;
            private String workStatus;
            private String empImg;

            public String getEmpId() {
                return empId;
            }

            public void setEmpId(String empId) {
                this.empId = empId;
            }

            public String getEmpImg() {
                return empImg;
            }

            public void setEmpImg(String empImg) {
                this.empImg = empImg;
            }

            public String getEmpName() {
                return empName;
            }

            public void setEmpName(String empName) {
                this.empName = empName;
            }

            public String getWorkStatus() {
                return workStatus;
            }

            public void setWorkStatus(String workStatus) {
                this.workStatus = workStatus;
            }
        }
        /**
         * Element type of imgFinishedList; static, so instances need no enclosing ResultBean.
         */
        public static class ImgFinishedListBean implements Serializable {

            private String imageUrl;
            private String imgType;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getImgType() {
                return imgType;
            }

            public void setImgType(String imgType) {
                this.imgType = imgType;
            }
        }
        /**
         * Element type of imgDelayList; same fields as the other two image beans but not
         * interchangeable with them in a typed list.
         */
        public static class ImgDelayListBean implements Serializable {

            private String imageUrl;
            private String imgType;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getImgType() {
                return imgType;
            }

            public void setImgType(String imgType) {
                this.imgType = imgType;
            }
        }


    }
}
