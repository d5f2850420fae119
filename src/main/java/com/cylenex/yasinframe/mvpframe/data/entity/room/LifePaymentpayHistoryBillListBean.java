/*
 * Models a response listing bills paid from prepayment or recharge history. Each ResultBean holds
 * one bill's amounts, period, subject, trade and company fields as strings. Getters return the
 * stored value with no default, so unset fields and an unset list read as null. Unlike
 * LifePaymentListBean.ListBean, these rows carry no selection flag, so the classes hold plain data
 * with no state of their own.
 */
package com.cylenex.yasinframe.mvpframe.data.entity.room;

import com.cylenex.yasinframe.mvpframe.data.entity.MvpDataResponse;

import java.io.Serializable;
import java.util.List;

public class LifePaymentpayHistoryBillListBean extends MvpDataResponse implements Serializable {

    /**
     * Returned as the same list object that was set, or null; callers check before iterating.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One bill row. Amount fields such as prestoreMoney, receivableMoney, discountMoney and
     * actualMoney are independent strings, and nothing here checks that they add up.
     */
    public static class ResultBean implements Serializable {
        private String billId;//": "299558",订单Id
        private String prestoreMoney;//": "381",存减金额
        private String receivableMoney;//": "0",应收金额
        private String billingCycle;//": "30",账期
        private String billingCycleMonth;//": "2018年09月",账单月份
        private String discountMoney;//": "100.00",优惠金额
        /**
         * A string flag, so tests against it must compare text, and a null value matches no flag
         * value at all.
         */
        private String isUsePrestore;//": "1",是否存减账单
        private String sourceSn;//": "YYSF2018102328",外部交易流水号（对应预存款记录表中的sourceSn）
        private String operateTime;//": "2018-10-11 14:42:48",操作时间
        private String tradeName;//": "微信",交易名称
        private String startDate;//": "2018-09-30 01:00:43",起始日期
        private String endDate;//": "2018-10-30 01:00:43",结束日期
        private String actualMoney;//": "100",实际应收
        private String subjectId;//":子科目Id
        private String prestoreSubject;//": "保洁费",子科目名称
        private String customerName;//客户名称
        private String itemTypeName;//": "杂费",父科目名称
        private String comName;//充值对象（单位名称）

        public String getSourceSn() {
            return sourceSn;
        }

        public void setSourceSn(String sourceSn) {
            this.sourceSn = sourceSn;
        }

        /**
         * Returned as stored text; this class does not compute it from receivableMoney minus
         * discountMoney or from any other field.
         */
        public String getActualMoney() {
            return actualMoney;
        }

        public void setActualMoney(String actualMoney) {
            this.actualMoney = actualMoney;
        }

        /**
         * Reads itemType, which is declared further down among the methods; its position does not
         * matter to Java.
         */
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

        /**
         * Set independently of itemTypeName; nothing keeps the two in step, and either can be
         * null.
         */
        private String itemType;//父科目Id

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        /**
         * Returned unparsed; ordering rows by this time needs the caller to parse or compare the
         * text itself.
         */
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

        /**
         * Returned as stored, with no link to isUsePrestore enforced here: a non-zero amount can
         * sit on a row flagged otherwise.
         */
        public String getPrestoreMoney() {
            return prestoreMoney;
        }

        public void setPrestoreMoney(String prestoreMoney) {
            this.prestoreMoney = prestoreMoney;
        }

        public String getStartDate() {
            return startDate;
        }

        /**
         * Dates are unparsed strings, so comparing startDate with endDate needs parsing by the
         * caller.
         */
        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
    }
}
