/*
 * Answer whose result is the list of employees itself, not wrapped as in RepairQueryEmpListBean,
 * with fields named employeeName, employeePhone and employeeImage rather than the emp-prefixed
 * names there.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.ArrayList;

public class RepairQueryManualEmpListBean extends MvpDataResponse {

    private ArrayList<ResultBean> result;

    public ArrayList<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String employeeName;
        private String employeePhone;
        private String employeeImage;
        private String posName;
        private boolean check;

        public String getEmployeeName() {
            return employeeName;
        }

        public String getEmployeePhone() {
            return employeePhone;
        }

        public String getEmployeeImage() {
            return employeeImage;
        }

        public String getPosName() {
            return posName;
        }

        /**
         * Boolean getter named getCheck; check defaults to false and setCheck is the only way it
         * changes after parsing.
         */
        public boolean getCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
