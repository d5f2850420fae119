/*
 * Response for a paged list of inspection plans. Each plan entry has itemId, planName, a count
 * string and a nested eqList of equipment. Each equipment item carries name, area, doStatus,
 * costTime and cycleTime. Everything is read-only through getters, and unset lists are null.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

public class EqInspectListBean extends MvpDataResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private boolean isLastPage;
        private List<ListBean> list;

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String itemId;
            private String planName;
            /**
             * count is a string held separately from eqList; nothing here keeps it equal to the
             * list's size.
             */
            private String count;
            /**
             * null when the plan arrives without equipment, since no empty list is created.
             */
            private List<EqListBean> eqList;

            public String getItemId() {
                return itemId;
            }

            public String getPlanName() {
                return planName;
            }

            public String getCount() {
                return count;
            }

            public List<EqListBean> getEqList() {
                return eqList;
            }

            /**
             * A different class from the top-level EqListBean in this package; code that uses both
             * must name this one through its enclosing classes.
             */
            public static class EqListBean {

                private String equipName;
                private String equipArea;
                private String doStatus;
                private String costTime;
                /**
                 * costTime and cycleTime are raw strings with no unit handling here.
                 */
                private String cycleTime;

                public String getEquipName() {
                    return equipName;
                }

                public String getEquipArea() {
                    return equipArea;
                }

                public String getDoStatus() {
                    return doStatus;
                }

                public String getCostTime() {
                    return costTime;
                }

                public String getCycleTime() {
                    return cycleTime;
                }
            }
        }
    }
}
