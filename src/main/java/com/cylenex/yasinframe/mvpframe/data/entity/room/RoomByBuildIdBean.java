/*
 * Response model for the rooms of a building, as an ArrayList of pickerViewId and pickerViewText
 * pairs. toString returns the text, so the list can be shown in a picker.
 */
package com.cylenex.yasinframe.mvpframe.data.entity.room;

import com.cylenex.yasinframe.mvpframe.data.entity.MvpDataResponse;

import java.util.ArrayList;

public class RoomByBuildIdBean extends MvpDataResponse {

    private ArrayList<ResultBean> result;

    public ArrayList<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String pickerViewId;
        private String pickerViewText;

        public String getPickerViewId() {
            return pickerViewId;
        }

        public String getPickerViewText() {
            return pickerViewText;
        }

        /**
         * The option text when a list of these goes to OptionPicker.
         */
        @Override
        public String toString() {
            // Null when pickerViewText is absent from the response.
            return pickerViewText;
        }
    }
}
