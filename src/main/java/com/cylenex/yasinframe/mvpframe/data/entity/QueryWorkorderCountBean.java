package com.cylenex.yasinframe.mvpframe.data.entity;

public class QueryWorkorderCountBean extends MvpDataResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int todoAmount;
        private int doingAmount;

        public int getTodoAmount() {
            return todoAmount;
        }

        public int getDoingAmount() {
            return doingAmount;
        }
    }
}
