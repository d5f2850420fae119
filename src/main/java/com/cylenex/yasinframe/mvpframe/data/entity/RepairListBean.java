/*
 * Holds one page of repair work orders: result carries isLastPage and the list for that page. Each
 * order is fourteen read-only strings, among them workorderCode, contact name and phone, image,
 * category, statusName, times, and comName, buildName, unitName and roomName, the same names the
 * Query_position beans return.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

public class RepairListBean extends MvpDataResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Defaults to false when the response omits it.
         */
        private boolean isLastPage;
        /**
         * Null rather than empty when absent.
         */
        private List<ListBean> list;

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String workorderCode;
            private String name;
            private String phone;
            private String image;
            private String detail;
            private String categoryName;
            private String statusName;
            private String workEvent;
            /**
             * startTime and haveTime are text as sent; nothing here parses them, so any date math
             * needs its own parsing.
             */
            private String startTime;
            private String haveTime;
            /**
             * The four location fields match the name fields of the Query_position community,
             * build, unit and room beans, though this list carries names only, no ids.
             */
            private String comName;
            private String buildName;
            private String unitName;
            private String roomName;

            public String getWorkorderCode() {
                return workorderCode;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getImage() {
                return image;
            }

            public String getDetail() {
                return detail;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getStatusName() {
                return statusName;
            }

            public String getWorkEvent() {
                return workEvent;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getHaveTime() {
                return haveTime;
            }

            public String getComName() {
                return comName;
            }

            public String getBuildName() {
                return buildName;
            }

            public String getUnitName() {
                return unitName;
            }

            public String getRoomName() {
                return roomName;
            }
        }
    }
}
