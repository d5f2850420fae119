/*
 * Holds one page of records: result carries isLastPage and a list of records, each nine strings
 * including a face image, contact details, checkName and a result. Only the record type is
 * Serializable, so a single record can be passed on by Java serialization while the page wrapper
 * cannot.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.io.Serializable;
import java.util.List;

public class ReviewListBean extends MvpDataResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private boolean isLastPage;
        private List<ListBean> list;

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serializable with String fields only, so every field is written when a record is
         * serialized.
         */
        public static class ListBean implements Serializable {

            private String faceId;
            private String faceImage;
            private String name;
            private String mobile;
            private String address;
            private String userType;
            private String checkName;
            private String createTime;
            /**
             * This result is a string inside one record, separate from the page-level result of
             * the envelope.
             */
            private String result;

            public String getFaceId() {
                return faceId;
            }

            public String getFaceImage() {
                return faceImage;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAddress() {
                return address;
            }

            public String getUserType() {
                return userType;
            }

            public String getCheckName() {
                return checkName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getResult() {
                return result;
            }
        }
    }
}
