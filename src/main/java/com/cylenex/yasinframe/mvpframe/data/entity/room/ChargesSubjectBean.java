/*
 * Response model for a list of charge subjects, each with a picker id, picker text and an
 * isReadingMeter flag kept as a string. toString returns the picker text, so the list can feed a
 * picker directly.
 */
package com.cylenex.yasinframe.mvpframe.data.entity.room;

import com.cylenex.yasinframe.mvpframe.data.entity.MvpDataResponse;

import java.util.ArrayList;

public class ChargesSubjectBean extends MvpDataResponse {

    private ArrayList<ResultBean> result;

    public ArrayList<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String pickerViewId;
        private String pickerViewText;
        private String isReadingMeter;

        public String getPickerViewId() {
            return pickerViewId;
        }

        public String getPickerViewText() {
            return pickerViewText;
        }

        /**
         * Returned as the raw string from the response, with no conversion to boolean.
         */
        public String getIsReadingMeter() {
            return isReadingMeter;
        }

        /**
         * The option text when a list of these goes to OptionPicker.
         */
        @Override
        public String toString() {
            return pickerViewText;
        }
    }
}
