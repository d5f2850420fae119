/*
 * Response model for a building's room grid: result holds the building name and a list of floors,
 * and each floor holds its floor number and its rooms. The data runs three levels deep, from
 * ResultBean to ListBean to RoomsBean, so a reader walks the floors first and then the rooms
 * within each floor.
 */
package com.cylenex.yasinframe.mvpframe.data.entity.room;

import com.cylenex.yasinframe.mvpframe.data.entity.MvpDataResponse;

import java.util.List;

public class RoomListByBuildBean extends MvpDataResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String buildName;
        private List<ListBean> list;

        public String getBuildName() {
            return buildName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String floorNum;
            private List<RoomsBean> rooms;

            public String getFloorNum() {
                return floorNum;
            }

            public List<RoomsBean> getRooms() {
                return rooms;
            }

            public static class RoomsBean {

                private String roomId;
                private String roomName;
                private String isArrears;

                public String getRoomId() {
                    return roomId;
                }

                public String getRoomName() {
                    return roomName;
                }

                /**
                 * The arrears flag is kept as a raw string, with no conversion here.
                 */
                public String getIsArrears() {
                    return isArrears;
                }
            }
        }
    }
}
