/*
 * Response body for a paged list of jobs. result holds an isLastPage flag and the page's entries,
 * each with serial, code, description, status, isDelay and creation-time strings. There are no
 * setters: any field left unset stays null, or false for isLastPage.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

public class AllJobGenreBean extends MvpDataResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private boolean isLastPage;
        /**
         * Not initialised to an empty list, so it is null when the response carries none.
         */
        private List<ListBean> list;

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * All six fields are strings, isDelay included; callers compare or parse them themselves.
         */
        public static class ListBean {

            private String jobSerial;
            private String jobCode;
            private String jobDesc;
            private String jobStatus;
            private String isDelay;
            private String createTime;

            public String getJobSerial() {
                return jobSerial;
            }

            public String getJobCode() {
                return jobCode;
            }

            public String getJobDesc() {
                return jobDesc;
            }

            public String getJobStatus() {
                return jobStatus;
            }

            public String getIsDelay() {
                return isDelay;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
