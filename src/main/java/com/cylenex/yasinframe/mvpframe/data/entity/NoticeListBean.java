/*
 * Holds one page of notices: result carries isLastPage and the list for that page, each notice
 * being thirteen strings from the response. isRead is the only field with a setter, so a parsed
 * notice can be marked read in place.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

/**
 * Its name matches the nested HomeImgBean.ResultBean.NoticeListBean, a different type holding only
 * an alert, so imports must pick the right one.
 */
public class NoticeListBean extends MvpDataResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Defaults to false when the response omits it.
         */
        private boolean isLastPage;
        private List<ListBean> list;

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String type;
            private String dno;
            private String mark;
            private String alert;
            private String summary;
            private String url;
            private String createtime;
            private String timeout;
            private String noticeCreater;
            /**
             * viewNumber arrives as text, so any count or sort on it needs a parse first.
             */
            private String viewNumber;
            private String isRead;
            private String isMine;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getDno() {
                return dno;
            }

            public String getMark() {
                return mark;
            }

            public String getAlert() {
                return alert;
            }

            public String getSummary() {
                return summary;
            }

            public String getUrl() {
                return url;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getTimeout() {
                return timeout;
            }

            public String getNoticeCreater() {
                return noticeCreater;
            }

            public String getViewNumber() {
                return viewNumber;
            }

            public String getIsRead() {
                return isRead;
            }

            /**
             * Takes the same string form the response uses; code comparing isRead has to use that
             * form, since the field is not a boolean.
             */
            public void setIsRead(String isRead) {
                this.isRead = isRead;
            }

            public String getIsMine() {
                return isMine;
            }
        }
    }
}
