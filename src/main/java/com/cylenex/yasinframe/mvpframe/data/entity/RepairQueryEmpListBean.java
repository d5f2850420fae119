/*
 * Answer whose result wraps a list of employees, each with name, phone, image, position and work
 * status strings plus a check flag that defaults to false and can be set in code.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

public class RepairQueryEmpListBean extends MvpDataResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String empName;
            private String empPhone;
            private String empImage;
            private String posName;
            /**
             * workStatus is a string here, as in LoginInfoBean, not the int that
             * HomeChangeWorkStatusBean uses.
             */
            private String workStatus;
            private boolean check;

            public String getEmpName() {
                return empName;
            }

            public String getEmpPhone() {
                return empPhone;
            }

            public String getEmpImage() {
                return empImage;
            }

            public String getPosName() {
                return posName;
            }

            public String getWorkStatus() {
                return workStatus;
            }

            public boolean isCheck() {
                return check;
            }

            /**
             * The only setter, so check is the one field code can change after parsing.
             */
            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
