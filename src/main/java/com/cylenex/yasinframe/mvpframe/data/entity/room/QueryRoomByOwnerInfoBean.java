/*
 * Response model for rooms found by owner details: result is a list in which each row gives a room
 * id, a room number, a room description and the owner's name and phone.
 */
package com.cylenex.yasinframe.mvpframe.data.entity.room;

import com.cylenex.yasinframe.mvpframe.data.entity.MvpDataResponse;

import java.util.List;

public class QueryRoomByOwnerInfoBean extends MvpDataResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Every field is a string with only a getter, so rows are read-only once parsed.
     */
    public static class ResultBean {

        private String roomId;
        private String roomNo;
        private String roomInfo;
        private String ownerName;
        private String ownerPhone;

        public String getRoomId() {
            return roomId;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public String getRoomInfo() {
            return roomInfo;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getOwnerPhone() {
            return ownerPhone;
        }
    }
}
