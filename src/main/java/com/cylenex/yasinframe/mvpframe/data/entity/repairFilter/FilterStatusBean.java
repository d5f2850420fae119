package com.cylenex.yasinframe.mvpframe.data.entity.repairFilter;

import com.cylenex.yasinframe.mvpframe.data.entity.MvpDataResponse;

import java.util.List;

public class FilterStatusBean extends MvpDataResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One row of the status list (statusId/statusName) or of the event list (eventId/eventName).
     */
    public static class ResultBean {

        private String statusId;
        private String statusName;
        private String eventId;
        private String eventName;

        public String getStatusId() {
            return statusId;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getEventId() {
            return eventId;
        }

        public String getEventName() {
            return eventName;
        }

        /**
         * The option text when a list of these goes to OptionPicker.
         */
        @Override
        public String toString() {
            return statusName != null ? statusName : eventName;
        }
    }
}
