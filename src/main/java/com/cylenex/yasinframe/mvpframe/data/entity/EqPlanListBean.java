/*
 * Response for a paged list of equipment plans. Each entry holds itemId, equipId, equipment name
 * and area, orgName, the employee name, operatePhone, planStatus and startTime, all as strings
 * with getters only.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

public class EqPlanListBean extends MvpDataResponse {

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
         * null when the response has no list.
         */
        private List<ListBean> list;

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * itemId identifies the plan entry, while equipId identifies the equipment it covers.
             */
            private String itemId;
            private String equipId;
            private String equipName;
            private String equipArea;
            private String orgName;
            private String employeeName;
            private String operatePhone;
            /**
             * planStatus is a raw string; no status codes are mapped here.
             */
            private String planStatus;
            private String startTime;

            public String getItemId() {
                return itemId;
            }

            public String getEquipId() {
                return equipId;
            }

            public String getEquipName() {
                return equipName;
            }

            public String getEquipArea() {
                return equipArea;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getEmployeeName() {
                return employeeName;
            }

            public String getOperatePhone() {
                return operatePhone;
            }

            public String getPlanStatus() {
                return planStatus;
            }

            public String getStartTime() {
                return startTime;
            }
        }
    }
}
