/*
 * Answer whose result holds a list of notice entries, each carrying only an alert string; both
 * result and list stay null when the response omits them.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

public class HomeImgBean extends MvpDataResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<NoticeListBean> noticeList;

        public List<NoticeListBean> getNoticeList() {
            return noticeList;
        }

        public static class NoticeListBean {

            private String alert;

            public String getAlert() {
                return alert;
            }
        }
    }
}
