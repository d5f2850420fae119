/*
 * Answer whose result is a list of entries given as roomId and roomName strings; the list stays
 * null when the response omits it.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

public class Query_position_Room_Bean extends MvpDataResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String roomId;
        private String roomName;

        public String getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }
    }
}
