/*
 * Response for one equipment item's maintenance detail page. result carries an isLastPage flag and
 * three independent lists. sbbyList holds work-order summaries (code, detail, area, status text,
 * creation time). byjhList holds plan entries (planId, detail, area, nextTime). list holds work
 * orders with id, code, operator, and creation and over times. Only list can be replaced after
 * construction.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

public class EqInfoDetailMaintainListBean extends MvpDataResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Read through isIsLastPage; false when absent.
         */
        private boolean isLastPage;
        /**
         * sbbyList and byjhList have getters only, so they keep whatever the response held.
         */
        private List<SbbyListBean> sbbyList;
        private List<ByjhListBean> byjhList;
        /**
         * The only list with a setter, so a caller can swap in different entries while the other
         * two lists stay as received.
         */
        private List<ListBean> list;

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public List<SbbyListBean> getSbbyList() {
            return sbbyList;
        }

        public List<ByjhListBean> getByjhList() {
            return byjhList;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Carries only a workorderCode, with no id, plus a status description rather than a status
         * code.
         */
        public static class SbbyListBean {

            private String workorderCode;
            private String workorderDetail;
            private String equipArea;
            private String statusDesc;
            private String createTime;

            public String getWorkorderCode() {
                return workorderCode;
            }

            public String getWorkorderDetail() {
                return workorderDetail;
            }

            public String getEquipArea() {
                return equipArea;
            }

            public String getStatusDesc() {
                return statusDesc;
            }

            public String getCreateTime() {
                return createTime;
            }
        }

        /**
         * nextTime is a raw string; nothing here parses or orders it.
         */
        public static class ByjhListBean {

            private String planId;
            private String detail;
            private String equipArea;
            private String nextTime;

            public String getPlanId() {
                return planId;
            }

            public String getDetail() {
                return detail;
            }

            public String getEquipArea() {
                return equipArea;
            }

            public String getNextTime() {
                return nextTime;
            }
        }

        /**
         * Holds both workorderId and workorderCode, unlike SbbyListBean, which has only the code.
         */
        public static class ListBean {

            private String workorderId;
            private String workorderCode;
            private String operatorName;
            private String createTime;
            /**
             * overTime sits beside createTime as a separate raw string; no relation between the
             * two is enforced.
             */
            private String overTime;

            public String getWorkorderId() {
                return workorderId;
            }

            public String getWorkorderCode() {
                return workorderCode;
            }

            public String getOperatorName() {
                return operatorName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getOverTime() {
                return overTime;
            }
        }
    }
}
