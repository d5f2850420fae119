/*
 * Answer whose result holds two separate lists: knowLedge entries with a name, URL, view count and
 * creation time, and exam entries with a name, an h5Address, a use count and creation time. Either
 * list may be null on its own when the response omits it, and every count arrives as a string.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

public class SearchKnowledgeBean extends MvpDataResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<KnowLedgeBean> knowLedge;
        private List<ExamBean> exam;

        public List<KnowLedgeBean> getKnowLedge() {
            return knowLedge;
        }

        public List<ExamBean> getExam() {
            return exam;
        }

        public static class KnowLedgeBean {

            private String repostName;
            private String urlAddress;
            /**
             * viewNumber is text, so sorting or summing by it needs a parse first.
             */
            private String viewNumber;
            private String createTime;

            public String getRepostName() {
                return repostName;
            }

            public String getUrlAddress() {
                return urlAddress;
            }

            public String getViewNumber() {
                return viewNumber;
            }

            public String getCreateTime() {
                return createTime;
            }
        }

        public static class ExamBean {

            private String examName;
            private String h5Address;
            /**
             * useTimes is text as well, the exam-side counterpart of viewNumber.
             */
            private String useTimes;
            private String createTime;

            public String getExamName() {
                return examName;
            }

            public String getH5Address() {
                return h5Address;
            }

            public String getUseTimes() {
                return useTimes;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
