/*
 * Holds the choices of a multi-criteria filter in thirteen slots, each a FilterBean pairing an id
 * with a name, read and written through plain getters and setters. Every slot getter substitutes a
 * new empty FilterBean when the slot is null. FilterBean's own getters substitute an empty string
 * for a null id or name. So a caller can chain getTimeBean().getId() without null checks and gets
 * "" for anything unset. Both classes are Serializable, so the whole selection can be passed along
 * as one object.
 */
package com.cylenex.yasinframe.mvpframe.data.entity.repairFilter;

import java.io.Serializable;

public class MoreFilterBean implements Serializable {
    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so an unset slot prints as
        // null here even though its getter would return an empty FilterBean.
        return "MoreFilterBean{" +
                "timeBean=" + timeBean +
                ", typeBean=" + typeBean +
                ", statusBean=" + statusBean +
                ", yicahgncaozuoBean=" + yicahgncaozuoBean +
                ", comBean=" + comBean +
                ", buildBean=" + buildBean +
                ", unitBean=" + unitBean +
                ", roomBean=" + roomBean +
                ", warnBean=" + warnBean +
                ", pauseBean=" + pauseBean +
                ", evaluateBean=" + evaluateBean +
                ", childNameBean=" + childNameBean +
                ", fixClassBean=" + fixClassBean +
                '}';
    }

    private FilterBean yicahgncaozuoBean;
    public FilterBean getYicahgncaozuoBean() {
        // The empty default is created on each call and never stored back. Two calls on an unset
        // slot therefore return different objects, and setting an id on the returned one leaves
        // this slot null. Use the setter to keep a choice; the same rule holds for every slot
        // getter below.
        return yicahgncaozuoBean==null? new MoreFilterBean.FilterBean():yicahgncaozuoBean;
    }

    public void setYicahgncaozuoBean(FilterBean yicahgncaozuoBean) {
        this.yicahgncaozuoBean = yicahgncaozuoBean;
    }

    //维修大类
    private FilterBean fixClassBean;
    public FilterBean getFixClassBean() {
        return fixClassBean==null? new MoreFilterBean.FilterBean():fixClassBean;
    }

    public void setFixClassBean(FilterBean fixClassBean) {
        this.fixClassBean = fixClassBean;
    }
    //维修预警
    private FilterBean warnBean;
    public FilterBean getWarnBean() {
        return warnBean==null? new MoreFilterBean.FilterBean():warnBean;
    }
    public void setWarnBean(FilterBean warnBean) {
        this.warnBean = warnBean;
    }
    //暂停服务
    private FilterBean pauseBean;
    public FilterBean getPauseBean() {
        return pauseBean==null? new MoreFilterBean.FilterBean():pauseBean;
    }

    public void setPauseBean(FilterBean pauseBean) {
        this.pauseBean = pauseBean;
    }
    //维修评价
    private FilterBean evaluateBean;
    public FilterBean getEvaluateBean() {
        return evaluateBean==null? new MoreFilterBean.FilterBean():evaluateBean;
    }

    public void setEvaluateBean(FilterBean evaluateBean) {
        this.evaluateBean = evaluateBean;
    }

    //子户名称
    private FilterBean childNameBean;
    public FilterBean getChildNameBean() {
        return childNameBean==null? new MoreFilterBean.FilterBean():childNameBean;
    }

    public void setChildNameBean(FilterBean childNameBean) {
        this.childNameBean = childNameBean;
    }

    //时间
    private FilterBean timeBean;
    public FilterBean getTimeBean() {
        return timeBean==null? new MoreFilterBean.FilterBean():timeBean;
    }

    public void setTimeBean(FilterBean timeBean) {
        this.timeBean = timeBean;
    }
    //维修分类
    private FilterBean typeBean;
    public FilterBean getTypeBean() {
        return typeBean==null? new MoreFilterBean.FilterBean():typeBean;
    }

    public void setTypeBean(FilterBean typeBean) {
        this.typeBean = typeBean;
    }
    //派单轨迹
    private FilterBean statusBean;
    public FilterBean getStatusBean() {
        return statusBean==null? new MoreFilterBean.FilterBean():statusBean;
    }

    public void setStatusBean(FilterBean statusBean) {
        this.statusBean = statusBean;
    }

    //物业公司
    private FilterBean comBean;
    public FilterBean getComBean() {
        return comBean==null? new MoreFilterBean.FilterBean():comBean;
    }

    public void setComBean(FilterBean comBean) {
        this.comBean = comBean;
    }

    //楼宇
    private FilterBean buildBean;

    public FilterBean getBuildBean() {
        return buildBean==null? new MoreFilterBean.FilterBean():buildBean;
    }

    public void setBuildBean(FilterBean buildBean) {
        this.buildBean = buildBean;
    }
    //单元
    private FilterBean unitBean;

    public FilterBean getUnitBean() {
        return unitBean==null? new MoreFilterBean.FilterBean():unitBean;
    }

    public void setUnitBean(FilterBean unitBean) {
        this.unitBean = unitBean;
    }
    //房号
    private FilterBean roomBean;

    public FilterBean getRoomBean() {
        return roomBean==null? new MoreFilterBean.FilterBean():roomBean;
    }

    public void setRoomBean(FilterBean roomBean) {
        this.roomBean = roomBean;
    }

    /**
     * One selected option as an id and name pair. Both fields can still be null internally, since
     * the setters and the two-argument constructor store whatever they are given, including null.
     */
    public static class FilterBean implements Serializable {
        @Override
        public String toString() {
            // Like the outer toString, prints the raw fields, so a null shows as null rather than
            // the empty string the getters return.
            return "FilterBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }

        /**
         * Leaves id and name null; this is also the object every unset slot getter of the outer
         * class hands back.
         */
        public FilterBean() {
        }

        public FilterBean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        //选择id、name
        private String id;
        private String name;

        public String getId() {
            // Null becomes "", so an option never given an id and one given an empty id read the
            // same, and a caller cannot tell them apart through this getter.
            return id==null? "":id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name==null? "":name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
