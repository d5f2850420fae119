/*
 * Response model for the buildings of a community: result is an ArrayList of buildId and buildName
 * pairs. Because toString yields the name, the list can be handed straight to a picker.
 */
package com.cylenex.yasinframe.mvpframe.data.entity.room;

import com.cylenex.yasinframe.mvpframe.data.entity.MvpDataResponse;

import java.util.ArrayList;

public class BuildingByCommunityBean extends MvpDataResponse {

    private ArrayList<ResultBean> result;

    public ArrayList<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String buildId;
        private String buildName;

        public String getBuildId() {
            return buildId;
        }

        public String getBuildName() {
            return buildName;
        }

        /**
         * The option text when a list of these goes to OptionPicker.
         */
        @Override
        public String toString() {
            // Null if the response had no buildName.
            return buildName;
        }
    }
}
