/*
 * Holds one room's detail response: the outer object wraps a single result, the result pairs a
 * nested room record with four count values, and the room record carries identifiers, areas,
 * types, status, times and a note, all as text. Values pass through setters and getters unchanged,
 * so a missing part of the response shows up as null at whichever level it was absent. Each level
 * is a static nested class implementing Serializable, so the whole tree can be written with Java
 * serialization.
 */
package com.cylenex.yasinframe.mvpframe.data.entity.room;

import com.cylenex.yasinframe.mvpframe.data.entity.MvpDataResponse;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; any field change
 * here or in the nested classes makes previously serialized copies fail to load.
 */
public class RoomDetailBean extends MvpDataResponse implements Serializable {

    /**
     * Null when never assigned, so reading getResult().getRoomMap() needs a null check at each
     * step.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        /**
         * roomMap may be null even when the counts are set, because each field is assigned
         * independently.
         */
        private RoomMapBean roomMap;
        /**
         * The counts are Strings, not numbers: adding them needs parsing by the caller, and sorted
         * as text "10" comes before "9" because '1' precedes '9'.
         */
        private String carCount;
        private String repairCount;
        private String payCount;
        private String personCount;

        public String getCarCount() {
            return carCount;
        }

        public void setCarCount(String carCount) {
            this.carCount = carCount;
        }

        public String getRepairCount() {
            return repairCount;
        }

        public void setRepairCount(String repairCount) {
            this.repairCount = repairCount;
        }

        public String getPayCount() {
            return payCount;
        }

        public void setPayCount(String payCount) {
            this.payCount = payCount;
        }

        public RoomMapBean getRoomMap() {
            return roomMap;
        }

        public void setRoomMap(RoomMapBean roomMap) {
            this.roomMap = roomMap;
        }

        public String getPersonCount() {
            return personCount;
        }

        public void setPersonCount(String personCount) {
            this.personCount = personCount;
        }

        /**
         * Static nesting means a RoomMapBean holds no reference to ResultBean, so it can be
         * serialized or passed around on its own.
         */
        public static class RoomMapBean implements Serializable {

            /**
             * roomNo, roomCode and roomId are stored separately and no method keeps them
             * consistent; the same goes for buildId and comId.
             */
            private String roomNo;
            private String deliveryTime;
            /**
             * roomArea, usableArea and floorArea are text, so any area arithmetic or comparison
             * requires the caller to parse them first.
             */
            private String roomArea;
            private String roomInfo;
            private String roomCode;
            private String roomStatus;
            private String usableArea;
            private String stayTime;
            private String doorType;
            private String roomId;
            private String houseType;
            private String buildId;
            private String comId;
            private String note;
            private String roomType;
            private String floorArea;

            public String getRoomId() {
                return roomId;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public String getHouseType() {
                return houseType;
            }

            public void setHouseType(String houseType) {
                this.houseType = houseType;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getRoomNo() {
                return roomNo;
            }

            public void setRoomNo(String roomNo) {
                this.roomNo = roomNo;
            }

            public String getDeliveryTime() {
                return deliveryTime;
            }

            public void setDeliveryTime(String deliveryTime) {
                this.deliveryTime = deliveryTime;
            }

            public String getDoorType() {
                return doorType;
            }

            public void setDoorType(String doorType) {
                this.doorType = doorType;
            }

            public String getRoomArea() {
                return roomArea;
            }

            public void setRoomArea(String roomArea) {
                this.roomArea = roomArea;
            }

            public String getBuildId() {
                return buildId;
            }

            public void setBuildId(String buildId) {
                this.buildId = buildId;
            }

            public String getRoomCode() {
                return roomCode;
            }

            public void setRoomCode(String roomCode) {
                this.roomCode = roomCode;
            }

            public String getRoomInfo() {
                return roomInfo;
            }

            public void setRoomInfo(String roomInfo) {
                this.roomInfo = roomInfo;
            }

            public String getRoomStatus() {
                return roomStatus;
            }

            public void setRoomStatus(String roomStatus) {
                this.roomStatus = roomStatus;
            }

            public String getStayTime() {
                return stayTime;
            }

            public void setStayTime(String stayTime) {
                this.stayTime = stayTime;
            }

            public String getUsableArea() {
                return usableArea;
            }

            public void setUsableArea(String usableArea) {
                this.usableArea = usableArea;
            }

            public String getComId() {
                return comId;
            }

            public void setComId(String comId) {
                this.comId = comId;
            }


            public String getRoomType() {
                return roomType;
            }

            public void setRoomType(String roomType) {
                this.roomType = roomType;
            }

            public String getFloorArea() {
                return floorArea;
            }

            public void setFloorArea(String floorArea) {
                this.floorArea = floorArea;
            }
        }
    }
}
