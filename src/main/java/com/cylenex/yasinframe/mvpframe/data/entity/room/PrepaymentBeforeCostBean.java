/*
 * Response model whose single result object carries only isDisplay, a flag delivered and returned
 * as a string.
 */
package com.cylenex.yasinframe.mvpframe.data.entity.room;

import com.cylenex.yasinframe.mvpframe.data.entity.MvpDataResponse;

public class PrepaymentBeforeCostBean extends MvpDataResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String isDisplay;

        public String getIsDisplay() {
            return isDisplay;
        }
    }
}
