/*
 * Response model for one payment order: result is a single object, not a list, carrying the order
 * number, the amount as a string and a remark.
 */
package com.cylenex.yasinframe.mvpframe.data.entity.room;

import com.cylenex.yasinframe.mvpframe.data.entity.MvpDataResponse;

public class NewLifePayOrderDetailsDataBean extends MvpDataResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String orderNo;
        private String realMoney;
        private String remark;

        public String getOrderNo() {
            return orderNo;
        }

        /**
         * The amount stays a string; no parsing happens here.
         */
        public String getRealMoney() {
            return realMoney;
        }

        public String getRemark() {
            return remark;
        }
    }
}
