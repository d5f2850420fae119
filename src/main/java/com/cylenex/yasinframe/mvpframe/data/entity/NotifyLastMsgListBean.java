/*
 * Wraps one ResultBean in an MvpDataResponse. The ResultBean holds six String values, each with a
 * plain getter and setter and no parsing or checks.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

public class NotifyLastMsgListBean extends MvpDataResponse {

    /**
     * Null until setResult runs, so callers check getResult() before reading any field.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created with new NotifyLastMsgListBean.ResultBean()
     * without an outer instance, unlike HomeOrderNumBean.ResultBean.
     */
    public static class ResultBean {

        /**
         * Every field is a String, so an unset one reads as null through its getter, not as an
         * empty string.
         */
        private String baogangtongzhi;
        private String gongzuotongzhi;
        private String kaoshitongzhi;
        private String tongzhigonggao;
        private String gongdantongzhi;
        private String xitongtongzhi;

        public String getBaogangtongzhi() {
            return baogangtongzhi;
        }

        public void setBaogangtongzhi(String baogangtongzhi) {
            this.baogangtongzhi = baogangtongzhi;
        }

        public String getGongzuotongzhi() {
            return gongzuotongzhi;
        }

        public void setGongzuotongzhi(String gongzuotongzhi) {
            this.gongzuotongzhi = gongzuotongzhi;
        }

        public String getKaoshitongzhi() {
            return kaoshitongzhi;
        }

        public void setKaoshitongzhi(String kaoshitongzhi) {
            this.kaoshitongzhi = kaoshitongzhi;
        }

        public String getTongzhigonggao() {
            return tongzhigonggao;
        }

        public void setTongzhigonggao(String tongzhigonggao) {
            this.tongzhigonggao = tongzhigonggao;
        }

        public String getGongdantongzhi() {
            return gongdantongzhi;
        }

        public void setGongdantongzhi(String gongdantongzhi) {
            this.gongdantongzhi = gongdantongzhi;
        }

        public String getXitongtongzhi() {
            return xitongtongzhi;
        }

        public void setXitongtongzhi(String xitongtongzhi) {
            this.xitongtongzhi = xitongtongzhi;
        }
    }
}
