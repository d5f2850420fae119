/*
 * Holds a titled list response: the outer object wraps one result, the result holds showTitle and
 * a list, and each list element describes one entry with money amounts, dates, readings and
 * identifiers as text plus a boolean isCheck. Setters store and getters return values unchanged;
 * only isCheck is a primitive, so it reads false when never set while every other field reads
 * null. Each level is a static nested class implementing Serializable, so the tree can be
 * serialized if the stored list is serializable.
 */
package com.cylenex.yasinframe.mvpframe.data.entity.room;

import com.cylenex.yasinframe.mvpframe.data.entity.MvpDataResponse;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; any field change in
 * this class or its nested classes makes copies serialized earlier unreadable.
 */
public class RoomFeeListBean extends MvpDataResponse implements Serializable{

    /**
     * Null when never assigned; getResult returns it without a check.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable{

        private String showTitle;
        /**
         * setList stores the caller's list itself rather than a copy, so elements changed through
         * setCheck on that list are seen by every holder of the same reference.
         */
        private List<ListBean> list;




        public String getShowTitle() {
            return showTitle;
        }

        public void setShowTitle(String showTitle) {
            this.showTitle = showTitle;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }



        public static class ListBean implements Serializable{
            /**
             * Defaults to false, and among the methods only setCheck assigns it; its accessors are
             * isCheck and setCheck, so under JavaBean naming the property is check, not isCheck.
             */
            private boolean isCheck;
            /**
             * discountMoney and receivableMoney are independent strings; no method here computes a
             * total from them or from the checked entries.
             */
            private String discountMoney;
            private String receivableMoney;
            private String customerName;
            private String startDate;
            private String billingCycleMonth;
            private String billingCycle;
            private String billId;
            private String itemTypeName;
            private String endDate;
            private String comName;
            private String currentNumber;
            /**
             * lastNumber and currentNumber are plain text with no ordering check.
             */
            private String lastNumber;
            private String subjectId;
            private String itemType;
            private String sourceSn;
            /**
             * customerPrestoreId is stored separately from subjectId and sourceSn, and nothing
             * here links them.
             */
            private String customerPrestoreId;

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            public String getSourceSn() {
                return sourceSn;
            }

            public void setSourceSn(String sourceSn) {
                this.sourceSn = sourceSn;
            }

            public String getItemType() {
                return itemType;
            }

            public void setItemType(String itemType) {
                this.itemType = itemType;
            }

            public String getCustomerPrestoreId() {
                return customerPrestoreId;
            }

            public void setCustomerPrestoreId(String customerPrestoreId) {
                this.customerPrestoreId = customerPrestoreId;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getDiscountMoney() {
                return discountMoney;
            }

            public void setDiscountMoney(String discountMoney) {
                this.discountMoney = discountMoney;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public String getReceivableMoney() {
                return receivableMoney;
            }

            public void setReceivableMoney(String receivableMoney) {
                this.receivableMoney = receivableMoney;
            }

            public String getBillingCycleMonth() {
                return billingCycleMonth;
            }

            public void setBillingCycleMonth(String billingCycleMonth) {
                this.billingCycleMonth = billingCycleMonth;
            }

            public String getBillingCycle() {
                return billingCycle;
            }

            public void setBillingCycle(String billingCycle) {
                this.billingCycle = billingCycle;
            }

            public String getBillId() {
                return billId;
            }

            public void setBillId(String billId) {
                this.billId = billId;
            }

            public String getItemTypeName() {
                return itemTypeName;
            }

            public void setItemTypeName(String itemTypeName) {
                this.itemTypeName = itemTypeName;
            }

            public String getComName() {
                return comName;
            }

            public void setComName(String comName) {
                this.comName = comName;
            }

            public String getCurrentNumber() {
                return currentNumber;
            }

            public void setCurrentNumber(String currentNumber) {
                this.currentNumber = currentNumber;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getLastNumber() {
                return lastNumber;
            }

            public void setLastNumber(String lastNumber) {
                this.lastNumber = lastNumber;
            }
        }
    }
}
