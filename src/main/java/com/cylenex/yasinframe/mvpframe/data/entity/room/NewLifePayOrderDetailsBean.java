/*
 * Carries the details of one order as a response: the outer object wraps a single result, and the
 * result holds the order's names, money amounts, billing cycle, dates, readings and prestore
 * fields, all as text. Values go in through setters and out through getters with no computation or
 * checks, so any absent field stays null. Both levels are Serializable, and the result is a static
 * nested class, so it can be serialized on its own without the outer response.
 */
package com.cylenex.yasinframe.mvpframe.data.entity.room;

import com.cylenex.yasinframe.mvpframe.data.entity.MvpDataResponse;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; changing any field
 * of this class or of ResultBean makes earlier serialized copies unreadable.
 */
public class NewLifePayOrderDetailsBean extends MvpDataResponse implements Serializable {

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

    /**
     * Shares its field names with QueryCloudPayListBean.ListBean except for subjectId, totalNumber
     * and paYee, but the two types are unrelated, so one cannot be passed where the other is
     * expected and values must be copied field by field.
     */
    public static class ResultBean implements Serializable {

        private String tradeName;
        /**
         * discountMoney, receivableMoney and actualMoney are independent strings; no method
         * derives one from the others, so a caller wanting receivable minus discount must parse
         * both and subtract itself.
         */
        private String discountMoney;
        private String receivableMoney;
        private String customerName;
        private String billingCycle;
        private String billingCycleMonth;
        private String billId;
        private String itemTypeName;
        private String comName;
        /**
         * lastNumber and currentNumber are plain text with no ordering check, so a current value
         * lower than the last one is stored as given.
         */
        private String lastNumber;
        private String currentNumber;
        private String startDate;
        private String endDate;
        private String operateTime;
        private String actualMoney;

        private String itemType;
        private String sourceSn;
        /**
         * isUsePrestore is a text flag rather than a boolean, and prestoreMoney and
         * prestoreSubject are stored whatever its value is.
         */
        private String isUsePrestore;
        private String prestoreMoney;
        private String prestoreSubject;

        public String getLastNumber() {
            return lastNumber;
        }

        public void setLastNumber(String lastNumber) {
            this.lastNumber = lastNumber;
        }

        public String getCurrentNumber() {
            return currentNumber;
        }

        public void setCurrentNumber(String currentNumber) {
            this.currentNumber = currentNumber;
        }

        public String getPrestoreMoney() {
            return prestoreMoney;
        }

        public void setPrestoreMoney(String prestoreMoney) {
            this.prestoreMoney = prestoreMoney;
        }

        public String getPrestoreSubject() {
            return prestoreSubject;
        }

        public void setPrestoreSubject(String prestoreSubject) {
            this.prestoreSubject = prestoreSubject;
        }

        public String getIsUsePrestore() {
            return isUsePrestore;
        }

        public void setIsUsePrestore(String isUsePrestore) {
            this.isUsePrestore = isUsePrestore;
        }

        public String getSourceSn() {
            return sourceSn;
        }

        public void setSourceSn(String sourceSn) {
            this.sourceSn = sourceSn;
        }

        public String getActualMoney() {
            return actualMoney;
        }

        public void setActualMoney(String actualMoney) {
            this.actualMoney = actualMoney;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getOperateTime() {
            return operateTime;
        }

        public void setOperateTime(String operateTime) {
            this.operateTime = operateTime;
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

        public String getTradeName() {
            return tradeName;
        }

        public void setTradeName(String tradeName) {
            this.tradeName = tradeName;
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

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
    }
}
