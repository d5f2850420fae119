/*
 * Answer whose result is a list of entries given as buildId and buildName strings; the list stays
 * null when the response omits it.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

public class Query_position_Build_Bean extends MvpDataResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String buildId;
        private String buildName;

        public String getBuildId() {
            return buildId;
        }

        public String getBuildName() {
            return buildName;
        }
    }
}
