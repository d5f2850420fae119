package com.cylenex.yasinframe.widget.magicindicator.buildins.commonnavigator.abs;

/**
 * One title of a CommonNavigator. Besides being told which title is selected, a title hears the
 * pager's scroll between two pages: the page being left and the page being entered, with how far
 * (0..1) the scroll has gone.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent);

    void onEnter(int index, int totalCount, float enterPercent);
}
