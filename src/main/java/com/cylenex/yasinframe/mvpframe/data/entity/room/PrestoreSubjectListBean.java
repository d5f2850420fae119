/*
 * Response model for a list of prestored subjects; each row pairs a customerPrestoreId with a
 * subject number and a balance, all as strings.
 */
package com.cylenex.yasinframe.mvpframe.data.entity.room;

import com.cylenex.yasinframe.mvpframe.data.entity.MvpDataResponse;

import java.util.List;

public class PrestoreSubjectListBean extends MvpDataResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String customerPrestoreId;
        private String subjectnumber;
        private String balance;

        public String getCustomerPrestoreId() {
            return customerPrestoreId;
        }

        public String getSubjectnumber() {
            return subjectnumber;
        }

        /**
         * The balance is returned as text exactly as received, so any arithmetic needs parsing
         * first.
         */
        public String getBalance() {
            return balance;
        }
    }
}
