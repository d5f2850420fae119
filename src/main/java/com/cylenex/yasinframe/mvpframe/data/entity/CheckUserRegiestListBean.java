/*
 * Response whose result is a bare list of registration records with no paging flag. Each record
 * holds relationId, userId, roomId and comId, the person's name, mobile and userType, roomname,
 * the owner's name and phone, and creation and check times. Every field is a string with a getter
 * only.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

public class CheckUserRegiestListBean extends MvpDataResponse {

    /**
     * A list directly, unlike the paged beans that wrap theirs in an object with isLastPage; null
     * when absent.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String relationId;
        private String userId;
        private String roomId;
        private String comId;
        private String name;
        private String mobile;
        /**
         * userType stays a string; no codes are interpreted here.
         */
        private String userType;
        private String roomname;
        private String ownerName;
        private String ownerPhone;
        /**
         * Both times are kept as the raw strings received.
         */
        private String createTime;
        private String checkTime;

        public String getRelationId() {
            return relationId;
        }

        public String getUserId() {
            return userId;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getComId() {
            return comId;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUserType() {
            return userType;
        }

        public String getRoomname() {
            return roomname;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getOwnerPhone() {
            return ownerPhone;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCheckTime() {
            return checkTime;
        }
    }
}
