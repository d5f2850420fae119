/*
 * Holds the details of one delay entry: msg, an int status and a ResultBean with delay fields, job
 * text fields and two image lists. imgList holds ImgListBean entries, each pairing an image URL
 * string with a String imgType, while imgDelayList is a list of unknown element type. Every level
 * implements Serializable, but Java serialization succeeds only if the lists and their elements
 * are serializable at run time. All values are stored as given, with no parsing or checks.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.io.Serializable;
import java.util.List;

public class WorkDelayDetailInfoBean implements Serializable{

    private String msg;
    private ResultBean result;
    /**
     * Primitive int, so 0 is returned when it was never set.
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

    public static class ResultBean implements Serializable {

        /**
         * Each String here starts as null and is stored without trimming or checks.
         */
        private String delayDesc;
        private String delayEmpId;
        private String delayEmpName;
        private String delayEmpPhone;
        /**
         * delayTime, requestTime and planOverTime are plain Strings; nothing here parses them, so
         * comparing them requires parsing each value first.
         */
        private String delayTime;
        private String orgName;
        private String jobDesc;
        private String jobType;
        private String jobSerial;
        private String jobTitle;
        private String jobGenre;
        private String requestTime;
        private String jobSummary;
        private List<ImgListBean> imgList;
        private String planOverTime;
        /**
         * An int here, while ImgListBean declares imgType as a String; the two are separate
         * values, and this one reads 0 until set.
         */
        private int imgType;

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getDelayEmpName() {
            return delayEmpName;
        }

        public void setDelayEmpName(String delayEmpName) {
            this.delayEmpName = delayEmpName;
        }

        public String getJobGenre() {
            return jobGenre;
        }

        public void setJobGenre(String jobGenre) {
            this.jobGenre = jobGenre;
        }


        /**
         * Declared as List<?>, so elements can be read only as Object and must be cast by the
         * caller, and nothing but null can be added through this reference.
         */
        private List<?> imgDelayList;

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

        public String getJobTitle() {
            return jobTitle;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public String getDelayEmpPhone() {
            return delayEmpPhone;
        }

        public void setDelayEmpPhone(String delayEmpPhone) {
            this.delayEmpPhone = delayEmpPhone;
        }



        public String getJobDesc() {
            return jobDesc;
        }

        public void setJobDesc(String jobDesc) {
            this.jobDesc = jobDesc;
        }

        public String getJobSummary() {
            return jobSummary;
        }

        public void setJobSummary(String jobSummary) {
            this.jobSummary = jobSummary;
        }
        public String getRequestTime() {
            return requestTime;
        }

        public void setRequestTime(String requestTime) {
            this.requestTime = requestTime;
        }
        public String getJobSerial() {
            return jobSerial;
        }

        public void setJobSerial(String jobSerial) {
            this.jobSerial = jobSerial;
        }

        public String getPlanOverTime() {
            return planOverTime;
        }

        public void setPlanOverTime(String planOverTime) {
            this.planOverTime = planOverTime;
        }

        public String getDelayTime() {
            return delayTime;
        }

        public void setDelayTime(String delayTime) {
            this.delayTime = delayTime;
        }

        public String getJobType() {
            return jobType;
        }

        public void setJobType(String jobType) {
            this.jobType = jobType;
        }

        public int getImgType() {
            return imgType;
        }

        public void setImgType(int imgType) {
            this.imgType = imgType;
        }

        /**
         * Returns the stored list itself, so changes made through it change this bean; null until
         * setImgList is called.
         */
        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListBean> imgList) {
            this.imgList = imgList;
        }

        public List<?> getImgDelayList() {
            return imgDelayList;
        }

        public void setImgDelayList(List<?> imgDelayList) {
            this.imgDelayList = imgDelayList;
        }

        /**
         * One image entry holding a URL string and a text imgType; static and Serializable, so it
         * serializes along with the enclosing list when that list is serializable.
         */
        public static class ImgListBean implements Serializable {

            private String imgType;
            private String imageUrl;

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
