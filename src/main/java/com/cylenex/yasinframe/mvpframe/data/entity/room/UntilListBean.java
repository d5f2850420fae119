/*
 * Response model whose result is a list of rows, each holding a single untilCode string with a
 * getter and no setter.
 */
package com.cylenex.yasinframe.mvpframe.data.entity.room;

import com.cylenex.yasinframe.mvpframe.data.entity.MvpDataResponse;

import java.util.List;

public class UntilListBean extends MvpDataResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String untilCode;

        public String getUntilCode() {
            return untilCode;
        }
    }
}
