package com.cylenex.yasinframe.mvpframe.data.entity;

public class EqInfoDetailMaintainListBean extends MvpDataResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private boolean isLastPage;

        public boolean isIsLastPage() {
            return isLastPage;
        }
    }
}
