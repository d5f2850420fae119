/*
 * Holds one page of messages: result carries isLastPage and the newsList for that page. Each
 * message is a set of strings from the response plus a boolean check that code can flip through
 * setCheck, so selection state lives on the same object as the message.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

public class MyMessageBean extends MvpDataResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Defaults to false when the response omits it, the same as an explicit false.
         */
        private boolean isLastPage;
        /**
         * Null rather than empty when absent, so a page with no messages and a missing list look
         * different to callers.
         */
        private List<NewsListBean> newsList;

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public List<NewsListBean> getNewsList() {
            return newsList;
        }

        public static class NewsListBean {

            private String id;
            private String type;
            private String dno;
            private String title;
            private String alert;
            private String times;
            private String url;
            /**
             * Spelled isread here but isRead in NoticeListBean, and kept as a string in both, so
             * the two beans do not share a field name.
             */
            private String isread;
            private String isMine;
            private String requestId;
            private String repairSend;
            private String repairStatus;
            /**
             * Defaults to false for every parsed message; its getter is named getCheck here, while
             * OrgTreeBean and RepairQueryEmpListBean use isCheck.
             */
            private boolean check;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getDno() {
                return dno;
            }

            public String getTitle() {
                return title;
            }

            public String getAlert() {
                return alert;
            }

            public String getTimes() {
                return times;
            }

            public String getUrl() {
                return url;
            }

            public String getIsread() {
                return isread;
            }

            public String getIsMine() {
                return isMine;
            }

            public String getRequestId() {
                return requestId;
            }

            public String getRepairSend() {
                return repairSend;
            }

            public String getRepairStatus() {
                return repairStatus;
            }

            public boolean getCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
