/*
 * Response model for the vehicles of a room: result is a list, each row giving plate, plate
 * colour, car type and car colour as strings.
 */
package com.cylenex.yasinframe.mvpframe.data.entity.room;

import com.cylenex.yasinframe.mvpframe.data.entity.MvpDataResponse;

import java.util.List;

public class RoomCarBean extends MvpDataResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Getters only; nothing in this class fills or changes the four fields.
     */
    public static class ResultBean {

        private String plate;
        private String plateColor;
        private String carType;
        private String carColor;

        public String getPlate() {
            return plate;
        }

        public String getPlateColor() {
            return plateColor;
        }

        public String getCarType() {
            return carType;
        }

        public String getCarColor() {
            return carColor;
        }
    }
}
