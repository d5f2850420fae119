/*
 * Answer whose result is a three-level tree of id and name nodes: each ResultBean holds ItemBeanX
 * children, and each of those holds ItemBean leaves.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.ArrayList;
import java.util.List;

public class QueryRepairTypeBean extends MvpDataResponse {

    /**
     * An ArrayList at the top and plain Lists at the two lower levels; any level may be null when
     * the response omits it.
     */
    private ArrayList<ResultBean> result;

    public ArrayList<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String name;
        private List<ItemBeanX> item;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ItemBeanX> getItem() {
            return item;
        }

        public static class ItemBeanX {

            private String id;
            private String name;
            private List<ItemBean> item;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ItemBean> getItem() {
                return item;
            }

            /**
             * Leaf level: id and name only, with no further item list.
             */
            public static class ItemBean {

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
}
