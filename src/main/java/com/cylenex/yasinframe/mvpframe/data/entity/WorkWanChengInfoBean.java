/*
 * Holds a work-completion response as plain mutable data: a message, an int status and a
 * ResultBean payload with the job's text fields, a typed image list and an untyped finished-image
 * list. Accessors store and return values unchanged, with no parsing or copying, and every nested
 * class is static and Serializable, so a response can be built and serialized piece by piece.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.io.Serializable;
import java.util.List;

public class WorkWanChengInfoBean implements Serializable {

    private String msg;
    private ResultBean result;
    /**
     * Primitive, so an unset status reads as 0, the same as an explicit 0.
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
     * Static nested, so it can be created without an enclosing WorkWanChengInfoBean; it has only
     * the default constructor and all fields start null.
     */
    public static class ResultBean implements Serializable {

        /**
         * Times are unparsed Strings; comparing them needs parsing by the caller.
         */
        private String createTime;
        private String overTime;

        private String jobGenre;
        private String disEmpName;
        private String disEmpPhone;
        private String planOverTime;
        private String jobDesc;
        private String jobStatus;
        private String disPosName;
        private String jobSummary;
        /**
         * Declared as List<?>, so every element comes back as Object and must be cast by the
         * caller. No element other than null can be added through this reference, while the setter
         * accepts a list of any element type.
         */
        private List<?> imgFinishedList;
        /**
         * Stored and returned as the same List object, so edits through the getter's result change
         * this bean, and the value is null when never set.
         */
        private List<ImgListBean> imgList;

        public String getJobStatus() {
            return jobStatus;
        }

        public void setJobStatus(String jobStatus) {
            this.jobStatus = jobStatus;
        }

        public String getDisEmpName() {
            return disEmpName;
        }

        public void setDisEmpName(String disEmpName) {
            this.disEmpName = disEmpName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getJobGenre() {
            return jobGenre;
        }

        public void setJobGenre(String jobGenre) {
            this.jobGenre = jobGenre;
        }

        public String getDisEmpPhone() {
            return disEmpPhone;
        }

        public void setDisEmpPhone(String disEmpPhone) {
            this.disEmpPhone = disEmpPhone;
        }

        public String getOverTime() {
            return overTime;
        }

        public void setOverTime(String overTime) {
            this.overTime = overTime;
        }

        public String getPlanOverTime() {
            return planOverTime;
        }

        public void setPlanOverTime(String planOverTime) {
            this.planOverTime = planOverTime;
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

        public String getDisPosName() {
            return disPosName;
        }

        public void setDisPosName(String disPosName) {
            this.disPosName = disPosName;
        }

        public List<?> getImgFinishedList() {
            return imgFinishedList;
        }

        public void setImgFinishedList(List<?> imgFinishedList) {
            this.imgFinishedList = imgFinishedList;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListBean> imgList) {
            this.imgList = imgList;
        }

        /**
         * Same two fields as the ImgListBean in WorkDetailInfoBean.ResultBean but a separate type,
         * so a list of one cannot be assigned to a field of the other.
         */
        public static class ImgListBean implements Serializable {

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
