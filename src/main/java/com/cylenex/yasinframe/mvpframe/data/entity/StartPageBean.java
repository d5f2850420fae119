/*
 * Response model for a list of start-page images: result holds pageList, and each entry carries
 * only an image address. Nothing in these classes sets the fields, so every value comes from the
 * parsed response.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

public class StartPageBean extends MvpDataResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<PageListBean> pageList;

        public List<PageListBean> getPageList() {
            return pageList;
        }

        public static class PageListBean {

            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
