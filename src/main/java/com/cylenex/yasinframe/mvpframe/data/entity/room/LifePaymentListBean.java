/*
 * Models a response carrying a list of payment groups, each ResultBean holding a recharge limit,
 * subject fields and its own list of ListBean bill items. Amounts, dates, readings and ids are all
 * kept as strings, so any arithmetic or comparison needs parsing by the caller. The only
 * defaulting is in ResultBean.getLimitNum and in ListBean's selection flag; every other getter
 * returns the stored value, null included. Each item starts selected and changes only through
 * setSelectValue.
 */
package com.cylenex.yasinframe.mvpframe.data.entity.room;

import android.text.TextUtils;

import com.cylenex.yasinframe.mvpframe.data.entity.MvpDataResponse;

import java.io.Serializable;
import java.util.List;

public class LifePaymentListBean extends MvpDataResponse implements Serializable {

    /**
     * No default is applied: getResult returns null when no list was set, so callers must check
     * before iterating.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One group of payable items. Its itemType, subjectNumber and subName fields reuse names also
     * found on each ListBean, and nothing here keeps the two levels in step.
     */
    public static class ResultBean implements Serializable {
        private String itemType;
        /**
         * Starts at "0", but the setter can still overwrite it with null or "", which is why the
         * getter checks again.
         */
        private String limitNum ="0";//充值限制额
        private String subjectNumber;//": 4,子科目id
        private String subName;//": "保洁费",父科目名称
        private List<ListBean> list;

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getLimitNum() {
            // TextUtils.isEmpty is true for both null and a zero-length string, so
            // setLimitNum(null) and setLimitNum("") both make this return "0". Values such as " "
            // or "abc" pass through unchanged and are left for the caller to parse.
            return TextUtils.isEmpty(limitNum)?"0":limitNum;
        }

        public void setLimitNum(String limitNum) {
            this.limitNum = limitNum;
        }

        public String getSubjectNumber() {
            return subjectNumber;
        }

        public void setSubjectNumber(String subjectNumber) {
            this.subjectNumber = subjectNumber;
        }

        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }

        public List<ListBean> getList() {
            // May return null. The list is handed out as the same reference that was stored, so
            // changes a caller makes to it are seen through this bean.
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A single bill line within a group, carrying amounts, billing period and meter readings
         * as strings alongside the selection flag.
         */
        public static class ListBean implements Serializable {

            //选中状态
            private boolean selectValue =true;

            /**
             * Returns true for a newly constructed item because the field starts as true; it
             * becomes false only through setSelectValue(false).
             */
            public boolean isSelectValue() {
                return selectValue;
            }

            public void setSelectValue(boolean selectValue) {
                this.selectValue = selectValue;
            }

            private String sourceSn;//": "YYSF2018102243",//订单编号
            private String itemType;// 4,科目类型（如：1=租客类型，2=租金，3=押金，4=杂费）
            private String customerPrestoreId;//": 5,//预存款记录Id
            private String endDate;//": "2018-09-30 01:00:43",//结束时间
            private String discountMoney;//": "0",//优惠金额
            private String customerName;//客户名称
            private String subjectId;
            private String receivableMoney;//": "900",//应收金额
            private String billingCycleMonth;//": "2018年09月", 账期月份
            private String subjectNumber;// 子科目ID
            private String subName;//": "保洁费",科目名称
            private String billingCycle;//" 账期天数
            private String billId;//": "423446",//订单id
            private String comName;//公司名称
            private String comId;//公司id
            private String currentNumber;// 本次读数
            private String startDate;//开始时间
            private String lastNumber;// 上次读数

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

            /**
             * Returned as stored; the amount may be null or any text, and this class keeps no link
             * between it and discountMoney.
             */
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

            public String getSubjectNumber() {
                return subjectNumber;
            }

            public void setSubjectNumber(String subjectNumber) {
                this.subjectNumber = subjectNumber;
            }

            public String getSubName() {
                return subName;
            }

            public void setSubName(String subName) {
                this.subName = subName;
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

            public String getComName() {
                return comName;
            }

            public void setComName(String comName) {
                this.comName = comName;
            }

            public String getComId() {
                return comId;
            }

            public void setComId(String comId) {
                this.comId = comId;
            }

            /**
             * Both this and lastNumber are stored as given, with no check that they are numbers or
             * that this reading is the larger one.
             */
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
