/*
 * Response for a paged repair history. result holds an isLastPage flag and repairList, whose
 * entries each have a repair code, class, description, status and time, all as strings with
 * getters only.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

public class HistoryRepairBean extends MvpDataResponse {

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
         * Named repairList, unlike the list field of the other paged beans here; null when the
         * response has none.
         */
        private List<RepairListBean> repairList;

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public List<RepairListBean> getRepairList() {
            return repairList;
        }

        public static class RepairListBean {

            private String repairCode;
            private String repairClass;
            private String repairDesc;
            private String repairStatus;
            /**
             * repairTime is the raw string received; nothing here parses it.
             */
            private String repairTime;

            public String getRepairCode() {
                return repairCode;
            }

            public String getRepairClass() {
                return repairClass;
            }

            public String getRepairDesc() {
                return repairDesc;
            }

            public String getRepairStatus() {
                return repairStatus;
            }

            public String getRepairTime() {
                return repairTime;
            }
        }
    }
}
