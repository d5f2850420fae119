/*
 * Holds a newer work-detail response that extends MvpDataResponse and adds one Result payload with
 * the job's text fields, audit and delay details, and lists of nested records for images, files,
 * videos and auditors. Unlike the static nested beans in WorkDetailInfoBean, Result and all its
 * element classes are inner, non-static classes. Each element instance is therefore bound to an
 * enclosing Result, which is bound to an enclosing WorkDetailInfoBean_new, and code that creates
 * one directly needs that outer instance. Every accessor stores or returns its value unchanged,
 * with no checks or copies.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so the serialized form's identifier is derived from the class
 * shape and changes whenever fields change. If MvpDataResponse is not itself Serializable, its
 * fields are skipped on serialization, and deserialization needs it to have an accessible no-arg
 * constructor.
 */
public class WorkDetailInfoBean_new extends MvpDataResponse implements Serializable {


    /**
     * Public as well as wrapped by getResult and setResult, so code can write it directly and
     * bypass the setter; both paths share the same reference, which stays null until assigned.
     */
    public Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Inner rather than static: from outside, an instance is created as response.new Result(), and
     * each Result keeps a hidden reference to its outer response, which Java serialization writes
     * out along with it.
     */
    public class Result implements Serializable {

        /**
         * posName and the disPosName, auditerPosName and disEmpName fields are independent
         * Strings; none is derived from another.
         */
        private String posName;
        /**
         * jobStatus and isDelay are kept as raw Strings, so callers must compare text with equals
         * and allow for null.
         */
        private String jobStatus;
        private String jobDesc;
        /**
         * Times are held as unparsed Strings; any ordering or arithmetic on them is left to the
         * caller.
         */
        private String createTime;
        private String orgName;
        private String requestTime;
        private String overTime;
        private String isDelay;
        private String planOverTime;
        private String jobSummary;
        private String jobSerial;
        private String empPhone;
        /**
         * The single-auditor fields here exist alongside auditerList, and nothing keeps them
         * consistent with its entries, so each source has to be read on its own.
         */
        private String auditerOrgName;
        private String disEmpName;
        private String jobType;
        private String auditerPhone;
        private String disPosName;
        private String empName;
        private String auditerName;
        private String auditerPosName;
        private String disEmpPhone;
        private String delayTime;
        private String delayDesc;
        /**
         * Each element uses auditerEmpName for the person's name, where this class uses
         * auditerName, so code that maps one onto the other must switch field names.
         */
        private List<AuditerListBean> auditerList;
        /**
         * Every list may be null when never set and is returned as the same object the bean holds,
         * so edits through a getter's result change this Result.
         */
        private List<ImgFinishedListBean> imgFinishedList;

        /**
         * File entries hold fileName and jobSerial plus a field named imageUrl; the name alone
         * does not restrict what that String holds.
         */
        private List<FileFinishedListBean> fileFinishedList;
        private List<FileListBean> fileList;
        private List<ImgListBean> imgList;

        /**
         * Video entries share the imageUrl and jobSerial shape of the image entries but are
         * distinct types, so a video element cannot sit in an image list.
         */
        private List<VideoFinishedListBean> videoFinishedList;
        /**
         * The only list whose element type carries imgType instead of jobSerial; see
         * ImgDelayListBean below.
         */
        private List<ImgDelayListBean> imgDelayList;
        private List<ImgAuditListBean> imgAuditList;
        private List<VideoListBean> videoList;
        /**
         * createOrgName is separate from orgName and auditerOrgName, with no value carried between
         * them here.
         */
        private String createOrgName;

        public List<ImgDelayListBean> getImgDelayList() {
            return imgDelayList;
        }

        public void setImgDelayList(List<ImgDelayListBean> imgDelayList) {
            this.imgDelayList = imgDelayList;
        }

        public String getOverTime() {
            return overTime;
        }

        public void setOverTime(String overTime) {
            this.overTime = overTime;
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

        public String getDelayDesc() {
            return delayDesc;
        }

        public void setDelayDesc(String delayDesc) {
            this.delayDesc = delayDesc;
        }

        public String getJobType() {
            return jobType;
        }

        public void setJobType(String jobType) {
            this.jobType = jobType;
        }

        public String getIsDelay() {
            return isDelay;
        }

        public void setIsDelay(String isDelay) {
            this.isDelay = isDelay;
        }

        public String getCreateOrgName() {
            return createOrgName;
        }

        public void setCreateOrgName(String createOrgName) {
            this.createOrgName = createOrgName;
        }

        /**
         * Inner class of Result: creating one needs an existing Result, written result.new
         * VideoFinishedListBean(), and serializing one also serializes that Result.
         */
        public class VideoFinishedListBean implements Serializable {
            private String imageUrl;
            private String jobSerial;

            public String getJobSerial() {
                return jobSerial;
            }

            public void setJobSerial(String jobSerial) {
                this.jobSerial = jobSerial;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }


        /**
         * Same three fields as FileListBean but a separate type, so entries have to be copied
         * field by field to move between fileList and fileFinishedList.
         */
        public class FileFinishedListBean implements Serializable {
            private String fileName;
            private String imageUrl;
            private String jobSerial;

            public String getJobSerial() {
                return jobSerial;
            }

            public void setJobSerial(String jobSerial) {
                this.jobSerial = jobSerial;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }


            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }
        }

        /**
         * Identical in shape to VideoFinishedListBean; kept as a separate inner type, so the two
         * lists cannot share elements.
         */
        public class VideoListBean implements Serializable {
            private String imageUrl;
            private String jobSerial;

            public String getJobSerial() {
                return jobSerial;
            }

            public void setJobSerial(String jobSerial) {
                this.jobSerial = jobSerial;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }

        /**
         * Element type of fileList; like every element class here it is bound to an enclosing
         * Result instance.
         */
        public class FileListBean implements Serializable {
            private String fileName;
            private String imageUrl;
            private String jobSerial;

            public String getJobSerial() {
                return jobSerial;
            }

            public void setJobSerial(String jobSerial) {
                this.jobSerial = jobSerial;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }


            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }
        }

        /**
         * Element type of imgList. It has a jobSerial field where WorkDetailInfoBean's ImgListBean
         * has imgType, so the two are not interchangeable.
         */
        public class ImgListBean implements Serializable {
            private String imageUrl;
            private String jobSerial;

            public String getJobSerial() {
                return jobSerial;
            }

            public void setJobSerial(String jobSerial) {
                this.jobSerial = jobSerial;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }

        /**
         * Element type of imgAuditList; holds the same two Strings as ImgListBean but is a
         * distinct type.
         */
        public class ImgAuditListBean implements Serializable {
            private String imageUrl;
            private String jobSerial;

            public String getJobSerial() {
                return jobSerial;
            }

            public void setJobSerial(String jobSerial) {
                this.jobSerial = jobSerial;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }

        public String getJobStatus() {
            return jobStatus;
        }

        public void setJobStatus(String jobStatus) {
            this.jobStatus = jobStatus;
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

        public String getDisEmpName() {
            return disEmpName;
        }

        public void setDisEmpName(String disEmpName) {
            this.disEmpName = disEmpName;
        }

        public String getAuditerOrgName() {
            return auditerOrgName;
        }

        public void setAuditerOrgName(String auditerOrgName) {
            this.auditerOrgName = auditerOrgName;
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

        public String getAuditerPhone() {
            return auditerPhone;
        }

        public void setAuditerPhone(String auditerPhone) {
            this.auditerPhone = auditerPhone;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getAuditerName() {
            return auditerName;
        }

        public void setAuditerName(String auditerName) {
            this.auditerName = auditerName;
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

        public String getAuditerPosName() {
            return auditerPosName;
        }

        public void setAuditerPosName(String auditerPosName) {
            this.auditerPosName = auditerPosName;
        }

        public String getPlanOverTime() {
            return planOverTime;
        }

        public void setPlanOverTime(String planOverTime) {
            this.planOverTime = planOverTime;
        }

        public List<ImgFinishedListBean> getImgFinishedList() {
            return imgFinishedList;
        }

        public void setImgFinishedList(List<ImgFinishedListBean> imgFinishedList) {
            this.imgFinishedList = imgFinishedList;
        }

        public List<AuditerListBean> getAuditerList() {
            return auditerList;
        }

        public void setAuditerList(List<AuditerListBean> auditerList) {
            this.auditerList = auditerList;
        }

        public List<ImgAuditListBean> getImgAuditList() {
            return imgAuditList;
        }

        public void setImgAuditList(List<ImgAuditListBean> imgAuditList) {
            this.imgAuditList = imgAuditList;
        }


        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListBean> imgList) {
            this.imgList = imgList;
        }

        public List<FileListBean> getFileList() {
            return fileList;
        }

        public void setFileList(List<FileListBean> fileList) {
            this.fileList = fileList;
        }

        public List<VideoListBean> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<VideoListBean> videoList) {
            this.videoList = videoList;
        }

        public List<FileFinishedListBean> getFileFinishedList() {
            return fileFinishedList;
        }

        public void setFileFinishedList(List<FileFinishedListBean> fileFinishedList) {
            this.fileFinishedList = fileFinishedList;
        }

        public List<VideoFinishedListBean> getVideoFinishedList() {
            return videoFinishedList;
        }

        public void setVideoFinishedList(List<VideoFinishedListBean> videoFinishedList) {
            this.videoFinishedList = videoFinishedList;
        }

        /**
         * One entry of auditerList; all four fields are raw Strings with no check, and any may be
         * null.
         */
        public class AuditerListBean implements Serializable {

            private String auditerOrgName;
            private String auditerEmpName;
            private String auditerPhone;
            private String auditerPosName;

            public String getAuditerPhone() {
                return auditerPhone;
            }

            public void setAuditerPhone(String auditerPhone) {
                this.auditerPhone = auditerPhone;
            }

            public String getAuditerPosName() {
                return auditerPosName;
            }

            public void setAuditerPosName(String auditerPosName) {
                this.auditerPosName = auditerPosName;
            }

            public String getAuditerOrgName() {
                return auditerOrgName;
            }

            public void setAuditerOrgName(String auditerOrgName) {
                this.auditerOrgName = auditerOrgName;
            }

            public String getAuditerEmpName() {
                return auditerEmpName;
            }

            public void setAuditerEmpName(String auditerEmpName) {
                this.auditerEmpName = auditerEmpName;
            }
        }

        /**
         * Element type of imgFinishedList, carrying jobSerial with each imageUrl; distinct from
         * the static ImgFinishedListBean in WorkDetailInfoBean.
         */
        public class ImgFinishedListBean implements Serializable {

            private String imageUrl;
            private String jobSerial;

            public String getJobSerial() {
                return jobSerial;
            }

            public void setJobSerial(String jobSerial) {
                this.jobSerial = jobSerial;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }

        /**
         * The only element class in Result with imgType rather than jobSerial. Its shape matches
         * the delay-image bean in WorkDetailInfoBean, but the types are unrelated and neither can
         * be assigned to the other.
         */
        public class ImgDelayListBean implements Serializable {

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
