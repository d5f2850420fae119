/*
 * Answer whose result is a list of invalidId and invalidName string pairs; the list is null when
 * the response omits it.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

public class QueryInvalidBean extends MvpDataResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String invalidId;
        private String invalidName;

        public String getInvalidId() {
            return invalidId;
        }

        public String getInvalidName() {
            return invalidName;
        }
    }
}
