/*
 * Holds a single room fee summary response: the outer object wraps one result whose fields are
 * room identifiers and three count values, all text, passed through setters and getters without
 * checks, so absent values stay null.
 */
package com.cylenex.yasinframe.mvpframe.data.entity.room;

import com.cylenex.yasinframe.mvpframe.data.entity.MvpDataResponse;

import java.io.Serializable;

public class RoomFeeBean extends MvpDataResponse implements Serializable{

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        /**
         * dCount, wyCount and sCount are Strings, so a caller must parse them before doing
         * arithmetic.
         */
        private String dCount;
        private String roomNo;
        private String wyCount;
        private String roomCode;
        private String comId;
        private String sCount;
        private String roomInfo;

        /**
         * Under JavaBean naming, getDCount and setDCount expose the property DCount, not dCount,
         * because the name after get starts with two capitals; the same applies to getSCount.
         */
        public String getDCount() {
            return dCount;
        }

        public void setDCount(String dCount) {
            this.dCount = dCount;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public void setRoomNo(String roomNo) {
            this.roomNo = roomNo;
        }

        public String getWyCount() {
            return wyCount;
        }

        public void setWyCount(String wyCount) {
            this.wyCount = wyCount;
        }

        public String getRoomCode() {
            return roomCode;
        }

        public void setRoomCode(String roomCode) {
            this.roomCode = roomCode;
        }

        public String getComId() {
            return comId;
        }

        public void setComId(String comId) {
            this.comId = comId;
        }

        public String getSCount() {
            return sCount;
        }

        public void setSCount(String sCount) {
            this.sCount = sCount;
        }

        public String getRoomInfo() {
            return roomInfo;
        }

        public void setRoomInfo(String roomInfo) {
            this.roomInfo = roomInfo;
        }
    }
}
