/*
 * Response holding a single count, result.num, stored as a string, so callers parse it to get a
 * number.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

public class CountTeamWorkOrderNumBean extends MvpDataResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String num;

        public String getNum() {
            return num;
        }
    }
}
