/*
 * Answer carrying one order status as a string inside result; result and orderStatus stay null
 * when the response omits them.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

public class LifePayPayStatusDataBean extends MvpDataResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String orderStatus;

        public String getOrderStatus() {
            return orderStatus;
        }
    }
}
