/*
 * Holds a payment history list returned as a response: the outer object wraps a single result, the
 * result wraps a list, and each list element carries one record's order numbers, amounts, times,
 * room, owner and invoice fields, all as text. Values go in through setters and come out through
 * getters unchanged, and no method computes, validates or converts anything, so a field the
 * response lacked stays null. The three levels are static nested classes that each implement
 * Serializable, so the whole tree can be written with Java serialization as long as the stored
 * list object is itself serializable.
 */
package com.cylenex.yasinframe.mvpframe.data.entity.room;

import com.cylenex.yasinframe.mvpframe.data.entity.MvpDataResponse;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and a copy serialized before that change then fails to read back
 * with InvalidClassException. The same holds for each nested class.
 */
public class LifePaymentpayHistoryListBean extends MvpDataResponse implements Serializable {

    /**
     * Null when never assigned, so callers reading getResult().getList() must check each step for
     * null.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nesting means a ResultBean keeps no reference to the outer response, so serializing
     * it alone writes only its own list.
     */
    public static class ResultBean implements Serializable {
        /**
         * setList keeps the caller's list reference rather than a copy, so later changes to that
         * list are visible through getList; a missing list reads as null, not as an empty list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Every field is a String with a plain getter and setter pair, including money amounts,
         * times and flags; arithmetic or comparison needs the caller to parse the text, and null
         * means the value was never set, which is distinct from an empty string or any flag value.
         */
        public static class ListBean implements Serializable {

            private String orderTradeNo;
            private String confirmReceiveNote;
            private String billOrderId;
            private String receiveMan;
            /**
             * billCycleStart and billCycleEnd are kept as text with no ordering check, so a start
             * later than the end is stored as given.
             */
            private String billCycleEnd;
            private String bills;
            private String billCycleStart;
            /**
             * receivableMoney and payMoney are separate fields with no relation enforced here; any
             * difference between them must be worked out by the caller after parsing both.
             */
            private String receivableMoney;
            private String payTypes;
            private String payMoney;
            private String receiveTime;
            private String outTradeNo;
            /**
             * isWxPay and isUsePrestore are text flags rather than booleans, so whoever reads them
             * compares strings.
             */
            private String isWxPay;
            private String createTime;
            private String sourceId;
            private String sourceSn;
            private String isUsePrestore;
            private String roomNo;
            private String roomInfo;
            /**
             * ownerName and customerName are stored independently; setting one never fills the
             * other.
             */
            private String ownerName;
            //应收发票
            private String receivableMoneyInvo;
            //发票状态
            private String invStatus;
            private String recordId;

            //是否开发票
            private String isInvoice;
            //是否允许开发票
            private String isInvoiceAllow;

            private String customerName;

            public String getReceivableMoneyInvo() {
                return receivableMoneyInvo;
            }

            public void setReceivableMoneyInvo(String receivableMoneyInvo) {
                this.receivableMoneyInvo = receivableMoneyInvo;
            }

            public String getInvStatus() {
                return invStatus;
            }

            public void setInvStatus(String invStatus) {
                this.invStatus = invStatus;
            }

            public String getRecordId() {
                return recordId;
            }

            public void setRecordId(String recordId) {
                this.recordId = recordId;
            }

            /**
             * isInvoice and isInvoiceAllow are set independently, and no check ties one to the
             * other.
             */
            public String getIsInvoice() {
                return isInvoice;
            }

            public void setIsInvoice(String isInvoice) {
                this.isInvoice = isInvoice;
            }

            public String getIsInvoiceAllow() {
                return isInvoiceAllow;
            }

            public void setIsInvoiceAllow(String isInvoiceAllow) {
                this.isInvoiceAllow = isInvoiceAllow;
            }

            public String getIsWxPay() {
                return isWxPay;
            }

            public void setIsWxPay(String isWxPay) {
                this.isWxPay = isWxPay;
            }

            public String getOutTradeNo() {
                return outTradeNo;
            }

            public void setOutTradeNo(String outTradeNo) {
                this.outTradeNo = outTradeNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getOrderTradeNo() {
                return orderTradeNo;
            }

            public void setOrderTradeNo(String orderTradeNo) {
                this.orderTradeNo = orderTradeNo;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getSourceSn() {
                return sourceSn;
            }

            public void setSourceSn(String sourceSn) {
                this.sourceSn = sourceSn;
            }

            public String getSourceId() {
                return sourceId;
            }

            public void setSourceId(String sourceId) {
                this.sourceId = sourceId;
            }

            public String getPayTypes() {
                return payTypes;
            }

            public void setPayTypes(String payTypes) {
                this.payTypes = payTypes;
            }

            public String getBillCycleEnd() {
                return billCycleEnd;
            }

            public void setBillCycleEnd(String billCycleEnd) {
                this.billCycleEnd = billCycleEnd;
            }

            public String getBillOrderId() {
                return billOrderId;
            }

            public void setBillOrderId(String billOrderId) {
                this.billOrderId = billOrderId;
            }

            public String getReceivableMoney() {
                return receivableMoney;
            }

            public void setReceivableMoney(String receivableMoney) {
                this.receivableMoney = receivableMoney;
            }

            public String getReceiveMan() {
                return receiveMan;
            }

            public void setReceiveMan(String receiveMan) {
                this.receiveMan = receiveMan;
            }

            public String getReceiveTime() {
                return receiveTime;
            }

            public void setReceiveTime(String receiveTime) {
                this.receiveTime = receiveTime;
            }

            public String getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(String payMoney) {
                this.payMoney = payMoney;
            }

            public String getConfirmReceiveNote() {
                return confirmReceiveNote;
            }

            public void setConfirmReceiveNote(String confirmReceiveNote) {
                this.confirmReceiveNote = confirmReceiveNote;
            }

            public String getBillCycleStart() {
                return billCycleStart;
            }

            public void setBillCycleStart(String billCycleStart) {
                this.billCycleStart = billCycleStart;
            }

            public String getBills() {
                return bills;
            }

            public void setBills(String bills) {
                this.bills = bills;
            }

            public String getIsUsePrestore() {
                return isUsePrestore;
            }

            public void setIsUsePrestore(String isUsePrestore) {
                this.isUsePrestore = isUsePrestore;
            }

            public String getRoomNo() {
                return roomNo;
            }

            public void setRoomNo(String roomNo) {
                this.roomNo = roomNo;
            }

            public String getRoomInfo() {
                return roomInfo;
            }

            public void setRoomInfo(String roomInfo) {
                this.roomInfo = roomInfo;
            }

            public String getOwnerName() {
                return ownerName;
            }

            public void setOwnerName(String ownerName) {
                this.ownerName = ownerName;
            }
        }
    }
}
