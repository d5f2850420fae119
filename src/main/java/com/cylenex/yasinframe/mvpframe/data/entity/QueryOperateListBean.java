/*
 * Answer whose result has two parts: left, with an int id and a name, and right, with an int id, a
 * name and a list of entries. The entries use string ids, so left and right ids and list ids are
 * not the same type and cannot be compared directly.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.ArrayList;

public class QueryOperateListBean extends MvpDataResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private LeftBean left;
        private RightBean right;

        public LeftBean getLeft() {
            return left;
        }

        public RightBean getRight() {
            return right;
        }

        public static class LeftBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class RightBean {

            private int id;
            private String name;
            private ArrayList<ListBean> list;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public ArrayList<ListBean> getList() {
                return list;
            }
        }

        /**
         * Declared in ResultBean, not in RightBean, though only RightBean holds a list of it; its
         * id is a String while LeftBean and RightBean use int.
         */
        public static class ListBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
