package com.cylenex.yasinframe.mvpframe.data.entity;

/**
 * Signature image addresses of a work order: kh customer, wx repairer, wy property.
 */
public class SignInfoQueryBean extends MvpDataResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String kh;
        private String wx;
        private String wy;

        public String getKh() {
            return kh;
        }

        public String getWx() {
            return wx;
        }

        public String getWy() {
            return wy;
        }
    }
}
