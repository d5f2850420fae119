/*
 * Answer whose result is a list of entries given as comId and comName strings; the list stays null
 * when the response omits it.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

public class Query_position_Community_Bean extends MvpDataResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String comId;
        private String comName;

        public String getComId() {
            return comId;
        }

        public String getComName() {
            return comName;
        }
    }
}
