/*
 * Response model for a list of communities, each a comId and comName pair. toString gives the
 * name, so the ArrayList from getResult can be passed to a picker as it is.
 */
package com.cylenex.yasinframe.mvpframe.data.entity.room;

import com.cylenex.yasinframe.mvpframe.data.entity.MvpDataResponse;

import java.util.ArrayList;

public class CommunityByEmpIdBean extends MvpDataResponse {

    private ArrayList<ResultBean> result;

    public ArrayList<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String comId;
        private String comName;

        public String getComId() {
            return comId;
        }

        public String getComName() {
            return comName;
        }

        /**
         * The option text when a list of these goes to OptionPicker.
         */
        @Override
        public String toString() {
            // Null when the response omits comName.
            return comName;
        }
    }
}
