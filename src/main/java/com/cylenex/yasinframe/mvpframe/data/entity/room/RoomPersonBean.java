/*
 * Response model for the people of a room: result is a list, each row giving name, mobile, user
 * type, sex, age, ID card number and an image address, all as strings.
 */
package com.cylenex.yasinframe.mvpframe.data.entity.room;

import com.cylenex.yasinframe.mvpframe.data.entity.MvpDataResponse;

import java.util.List;

public class RoomPersonBean extends MvpDataResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String name;
        private String mobile;
        private String userType;
        private String ownerSex;
        /**
         * Age is a string, not a number, so it needs parsing before any arithmetic.
         */
        private String ownerAge;
        private String uIdCard;
        private String imageUrl;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUserType() {
            return userType;
        }

        public String getOwnerSex() {
            return ownerSex;
        }

        public String getOwnerAge() {
            return ownerAge;
        }

        public String getUIdCard() {
            return uIdCard;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
