/*
 * Models a detail response for one recharge or prepayment record: a single ResultBean rather than
 * a list. Its string fields cover payment amounts, invoice state, billing period, room, people and
 * payment-channel numbers. Every getter returns the stored value unchanged, so any field never set
 * reads as null. Status-like fields such as invStatus and isUsePrestore are strings and must be
 * compared as text. Nothing relates the fields to each other; receivableMoney and
 * receivableMoneyInvo, for example, are set and read independently.
 */
package com.cylenex.yasinframe.mvpframe.data.entity.room;

import com.cylenex.yasinframe.mvpframe.data.entity.MvpDataResponse;

import java.io.Serializable;

public class LifePaymentPrepayHistoryListDetailBean extends MvpDataResponse implements Serializable {

    /**
     * Null until set; getResult applies no default, so callers check it before reading any field.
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
         * Kept separate from receivableMoney further down; setting one does not change the other.
         */
        private String receivableMoneyInvo;//	实付款 对应发票金额时

        public String getReceivableMoneyInvo() {
            return receivableMoneyInvo;
        }

        public void setReceivableMoneyInvo(String receivableMoneyInvo) {
            this.receivableMoneyInvo = receivableMoneyInvo;
        }

        /**
         * The accessors for invStatus sit above its declaration. Java allows a field to be
         * declared after the methods that use it, so the order has no effect.
         */
        public String getInvStatus() {
            return invStatus;
        }

        public void setInvStatus(String invStatus) {
            this.invStatus = invStatus;
        }

        /**
         * Held as a string with no validation. The setter accepts any text or null, so checks
         * against the codes listed here must use string equality and handle null.
         */
        private String invStatus;//	发票状态 -1 支付未提交申请  0未回复  0单字段空或N-申请不开票  1单字段1或Y-可开发票（是否可申请开票）
        private String recordId;//	充值单Id
        private String isInvoice;//	是否显示（可以开据发票）
        private String isInvoiceAllow;//	可申请开票天数
        private String sourceSn;//	存减单编号
        private String sourceId;//	存减Id
        private String payTypes;//	充值方式
        private String billCycleEnd;//	账期结束时间
        private String billOrderId;//	订单Id
        private String customerName;//	客户名
        private String receivableMoney;//用于 发票 实付款金额
        private String receiveMan;//	经手人
        private String receiveTime;//	充值时间
        private String payMoney;//	充值金额
        private String confirmReceiveNote;//	充值备注
        private String billCycleStart;//	账期起始时间
        private String bills;//	账单名称
        /**
         * A string flag, not a boolean: compare with equals, and expect null when it was never
         * set, since no default is applied.
         */
        private String isUsePrestore;//	（存减、充值类型）  0  非存减，1 存减
        private String roomNo;//	房间号
        private String roomInfo;//	楼层房间信息
        private String createTime;//	交易时间
        /**
         * Both channel numbers are stored as given; a null here simply means none was set.
         */
        private String outTradeNo;//	微信- 流水号 （可以判断是否微信充值）
        private String orderTradeNo;//	微信订单号
        private String ownerName;//	所有人（房客）

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getIsInvoice() {
            return isInvoice;
        }

        public void setIsInvoice(String isInvoice) {
            this.isInvoice = isInvoice;
        }

        /**
         * Returned exactly as set; this class derives nothing from it and does not relate it to
         * isInvoice or invStatus.
         */
        public String getIsInvoiceAllow() {
            return isInvoiceAllow;
        }

        public void setIsInvoiceAllow(String isInvoiceAllow) {
            this.isInvoiceAllow = isInvoiceAllow;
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

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        /**
         * Returns the stored text with no rounding or conversion, so "100" and "100.00" stay
         * distinct strings.
         */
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

        /**
         * Stored as text like every amount here, so sums across records need each value parsed
         * first, with null handled by the caller.
         */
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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public String getOrderTradeNo() {
            return orderTradeNo;
        }

        public void setOrderTradeNo(String orderTradeNo) {
            this.orderTradeNo = orderTradeNo;
        }

        /**
         * Like every other accessor here, returns null for an unset field.
         */
        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }
    }
}
