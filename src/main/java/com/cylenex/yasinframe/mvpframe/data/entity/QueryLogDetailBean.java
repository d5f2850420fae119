/*
 * Holds the detail of one log entry as a single result: nine text fields, three booleans, four
 * lists of strings for pictures, video, radioList and files, and a list of approvers with name and
 * phone. Callers only read it, as none of its fields has a setter.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.ArrayList;
import java.util.List;

public class QueryLogDetailBean extends MvpDataResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String headText;
        private String detail;
        private String attach;
        private String attachReason;
        private String unifiedSpeech;
        private String finalResult;
        private String completionTime;
        private String treatmentPlan;
        private String acceptanceCriteria;
        /**
         * explain, understand and voucher default to false when the response omits them, so a
         * missing field reads the same as an explicit false.
         */
        private boolean explain;
        private boolean understand;
        private boolean voucher;
        /**
         * Each of the four media lists is null, not empty, when absent, so iterate only after a
         * null check.
         */
        private List<String> picList;
        private List<String> videoList;
        private List<String> radioList;
        private List<String> fileList;
        /**
         * Declared as ArrayList, unlike the other lists, so the getter returns that concrete type
         * directly.
         */
        private ArrayList<ApproverListBean> approverList;

        public String getHeadText() {
            return headText;
        }

        public String getDetail() {
            return detail;
        }

        public String getAttach() {
            return attach;
        }

        public String getAttachReason() {
            return attachReason;
        }

        public String getUnifiedSpeech() {
            return unifiedSpeech;
        }

        public String getFinalResult() {
            return finalResult;
        }

        public String getCompletionTime() {
            return completionTime;
        }

        public String getTreatmentPlan() {
            return treatmentPlan;
        }

        public String getAcceptanceCriteria() {
            return acceptanceCriteria;
        }

        public boolean isExplain() {
            return explain;
        }

        public boolean isUnderstand() {
            return understand;
        }

        public boolean isVoucher() {
            return voucher;
        }

        public List<String> getPicList() {
            return picList;
        }

        public List<String> getVideoList() {
            return videoList;
        }

        public List<String> getRadioList() {
            return radioList;
        }

        public List<String> getFileList() {
            return fileList;
        }

        public ArrayList<ApproverListBean> getApproverList() {
            return approverList;
        }

        /**
         * One approver, read-only: a name and a phone string.
         */
        public static class ApproverListBean {

            private String name;
            private String phone;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
