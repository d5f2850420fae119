/*
 * Holds the answer to a repair-detail request: the inherited status and msg plus one result
 * object, which carries the repair's text fields, a list of image strings and a list of log
 * entries. Nothing is computed here, and no field has a setter, so callers only read the getters
 * once the response has been filled in.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

public class HistoryRepairDetailBean extends MvpDataResponse {

    /**
     * Stays null when the response omits it, so callers check it before reading any detail.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String repairCode;
        private String createTime;
        private String repairClass;
        private String proName;
        private String repairDesc;
        /**
         * Image entries are plain strings; the list is null, not empty, when the field is absent.
         */
        private List<String> images;
        private List<LogListBean> logList;

        public String getRepairCode() {
            return repairCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRepairClass() {
            return repairClass;
        }

        public String getProName() {
            return proName;
        }

        public String getRepairDesc() {
            return repairDesc;
        }

        public List<String> getImages() {
            return images;
        }

        public List<LogListBean> getLogList() {
            return logList;
        }

        /**
         * One step in the repair's history; its repairCode and createTime reuse the outer field
         * names but belong to this entry alone.
         */
        public static class LogListBean {

            private String repairCode;
            private String repairStatus;
            private String repairStatusdesc;
            private String employeeName;
            private String employeePhone;
            private String createTime;

            public String getRepairCode() {
                return repairCode;
            }

            public String getRepairStatus() {
                return repairStatus;
            }

            public String getRepairStatusdesc() {
                return repairStatusdesc;
            }

            public String getEmployeeName() {
                return employeeName;
            }

            public String getEmployeePhone() {
                return employeePhone;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
