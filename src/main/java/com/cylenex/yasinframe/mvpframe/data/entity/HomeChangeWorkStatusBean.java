package com.cylenex.yasinframe.mvpframe.data.entity;

public class HomeChangeWorkStatusBean extends MvpDataResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * The new work status: 1 at work, 0 off work.
     */
    public static class ResultBean {

        private int status;

        public int getStatus() {
            return status;
        }
    }
}
