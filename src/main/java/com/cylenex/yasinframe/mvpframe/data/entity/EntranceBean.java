/*
 * Holds one entry's display data: a name, an optional count text, and int values for icon,
 * background and text color. Each of the three constructors sets a different subset of fields.
 * Fields a constructor skips keep their defaults: null for Strings and 0 for ints.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

public class EntranceBean {
    private String entranceName; //入口名称
    private String entranceCount;//条目数目
    private int entranceIcon;//对应入口图标
    private int entrancebg;
    private int entranceTextColor;


    public int getEntranceTextColor() {
        return entranceTextColor;
    }
    public void setEntranceTextColor(int entranceTextColor) {
        this.entranceTextColor = entranceTextColor;
    }

    public int getEntrancebg() {
        return entrancebg;
    }

    public void setEntrancebg(int entrancebg) {
        this.entrancebg = entrancebg;
    }

    public int getEntranceIcon() {
        return entranceIcon;
    }

    public void setEntranceIcon(int entranceIcon) {
        this.entranceIcon = entranceIcon;
    }


    /**
     * Leaves entranceCount null, and entrancebg and entranceTextColor at 0.
     */
    public EntranceBean(String entranceName, int entranceIcon) {
        this.entranceName = entranceName;
        this.entranceIcon = entranceIcon;
    }

    /**
     * Adds the count text, while background and text color stay at 0.
     */
    public EntranceBean(String entranceName, String entranceCount, int entranceIcon) {
        this.entranceName = entranceName;
        this.entranceCount = entranceCount;
        this.entranceIcon = entranceIcon;
    }

    /**
     * Sets every field except entranceCount, which stays null unless setEntranceCount is called.
     */
    public EntranceBean(String entranceName, int entranceIcon, int entrancebg ,int entranceTextColor) {
        this.entranceName = entranceName;
        this.entranceIcon = entranceIcon;
        this.entrancebg = entrancebg;
        this.entranceTextColor=entranceTextColor;
    }

    public String getEntranceName() {
        return entranceName;
    }

    public void setEntranceName(String entranceName) {
        this.entranceName = entranceName;
    }

    public String getEntranceCount() {
        return entranceCount;
    }

    public void setEntranceCount(String entranceCount) {
        this.entranceCount = entranceCount;
    }


}
