/*
 * Models a two-level selectable list: each FilterDataBean carries an ID, title and isSelected flag
 * plus a subs list of SubsBean children, and both levels implement Serializable.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 二级列表数据
 */
public class FilterDataBean implements Serializable{

    public int ID;
    public String title;
    public String dCreateTime;
    public int iPropertyCompanyID;
    public boolean isSelected = false;
    public int iParentID;
    public int iLevel;
    public ArrayList<SubsBean> subs;

    public static class SubsBean implements Serializable {

        public int ID;
        public String title;
        /**
         * Here subs is a String, not a list, so nesting stops at SubsBean.
         */
        public String subs;
        public String dCreateTime;
        public int iPropertyCompanyID;
        public boolean isSelected = false;
        public int iParentID;
        public int iLevel;
    }
}
