/*
 * Holds one page of a list response: the outer object wraps a single result, the result carries
 * paging values next to the list, and each list element describes one entry with names, money
 * amounts, billing cycle, dates, readings, prestore values and a payee, all as text. Setters store
 * and getters return values unchanged, so nothing here checks that the list length fits pageSize
 * or that isLastPage matches the data. Each level is a static nested class implementing
 * Serializable, so the tree can be serialized provided the list object stored in it is
 * serializable too.
 */
package com.cylenex.yasinframe.mvpframe.data.entity.room;

import com.cylenex.yasinframe.mvpframe.data.entity.MvpDataResponse;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, Java derives one from the class shape, so changing fields
 * here or in the nested classes breaks reading copies serialized earlier.
 */
public class QueryCloudPayListBean extends MvpDataResponse implements Serializable {

    /**
     * Null when never assigned; callers must check it before reading the paging values.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        /**
         * Primitive fields take defaults when never set: isLastPage reads false and pageSize and
         * startPage read 0, so a response missing them cannot be told apart from one that sent
         * those values.
         */
        private boolean isLastPage;
        private int pageSize;
        private int startPage;
        private List<ListBean> list;

        public int getStartPage() {
            return startPage;
        }

        public void setStartPage(int startPage) {
            this.startPage = startPage;
        }

        /**
         * Named isIsLastPage and setIsLastPage, so under JavaBean naming rules the property they
         * expose is isLastPage, matching the field; renaming the getter to isLastPage would change
         * the property to lastPage.
         */
        public boolean isIsLastPage() {
            return isLastPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Returns the stored reference, which is null if setList was never called and otherwise is
         * the caller's own list, since setList makes no copy.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * All fields are Strings with plain accessors, so amounts such as actualMoney,
         * receivableMoney and discountMoney must be parsed by the caller, and null marks a value
         * that was never set.
         */
        public static class ListBean implements Serializable{

            private String actualMoney;
            private String customerName;
            private String isUsePrestore;
            private String receivableMoney;
            private String tradeName;
            private String billingCycle;
            private String billingCycleMonth;
            private String billId;
            private String itemTypeName;
            private String comName;
            private String startDate;
            private String endDate;
            /**
             * subjectId and prestoreSubject are separate strings and nothing here links them.
             */
            private String subjectId;
            private String itemType;
            private String prestoreSubject;
            private String prestoreMoney;
            private String operateTime;
            /**
             * totalNumber, lastNumber and currentNumber are kept independently; no method checks
             * or derives one from the others.
             */
            private String totalNumber;
            private String lastNumber;
            private String currentNumber;
            private String sourceSn;
            private String discountMoney;
            private String paYee;
            public String getTotalNumber() {
                return totalNumber;
            }

            public void setTotalNumber(String totalNumber) {
                this.totalNumber = totalNumber;
            }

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
            /**
             * getPaYee and setPaYee pair with the field paYee, giving the JavaBean property name
             * paYee.
             */
            public String getPaYee() {
                return paYee;
            }

            public void setPaYee(String paYee) {
                this.paYee = paYee;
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

            public String getPrestoreSubject() {
                return prestoreSubject;
            }

            public void setPrestoreSubject(String prestoreSubject) {
                this.prestoreSubject = prestoreSubject;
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

            public String getIsUsePrestore() {
                return isUsePrestore;
            }

            public void setIsUsePrestore(String isUsePrestore) {
                this.isUsePrestore = isUsePrestore;
            }

            public String getPrestoreMoney() {
                return prestoreMoney;
            }

            public void setPrestoreMoney(String prestoreMoney) {
                this.prestoreMoney = prestoreMoney;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }
        }
    }
}
