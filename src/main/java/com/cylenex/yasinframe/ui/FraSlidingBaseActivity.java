/*
 * The whole content of this activity is a SlidingMenu built in onCreate. The menu is configured
 * (mode 0, touch mode 2, offset, shadow, a 0.35 fade) and set as the content view. It is then
 * filled with the subclass's home view and left menu view, and only after that does
 * onSlidingCreated run.
 */
package com.cylenex.yasinframe.ui;

import android.os.Bundle;
import android.view.View;

import com.cylenex.yasinframe.widget.sildingmenu.SlidingMenu;
import com.cylenex.yasinframee.R;

/**
 * 带侧滑菜单的Activity基类
 */
public abstract class FraSlidingBaseActivity extends FraBaseActivity {

    public SlidingMenu mSlidingMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSlidingMenu = new SlidingMenu(this);
        // These setters pass straight through to mSlidingMenu, so they work only after the menu is
        // built on the line above.
        setSlidingMode(0);
        setSlidingTouchModeAbove(2);
        mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        mSlidingMenu.setShadowDrawable(R.drawable.shadow);
        mSlidingMenu.setFadeDegree(0.35f);
        setContentView(mSlidingMenu);

        // The subclass's views are requested before onSlidingCreated, so anything set up there is
        // not yet available to setContentHomeView or setLeftContentView.
        initContentView();
        onSlidingCreated(savedInstanceState);
    }

    protected void initContentView() {
        //设置主页面和侧滑menu的布局
        mSlidingMenu.setContent(setContentHomeView());
        mSlidingMenu.setMenu(setLeftContentView());
    }


    public abstract void onSlidingCreated(Bundle savedInstanceState);

    /**
     * 定义主页面的布局
     */
    public abstract View setContentHomeView();

    /**
     * 定义向左滑动的界面，主要是用来扩展主页面的Menu
     */
    public abstract View setLeftContentView();


    /**
     * 全局获取menu方法
     */
    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    /**
     * 设置sliding类型编号
     * Sliding有很多控制的属性，具体的可以见SlidingMenu的注释
     */
    public void setSlidingMode(int sliding) {
        mSlidingMenu.setMode(sliding);
    }

    /**
     * 设置Sliding的触发模式
     */
    public void setSlidingTouchModeAbove(int touchmode) {
        mSlidingMenu.setTouchModeAbove(touchmode);
    }

    /**
     * 设置向右滑动界面的布局，即滑动界面右侧扩展menu
     */
    public void getRigthContentView(View view) {
        // Sets the given view as the secondary menu; it returns nothing.
        mSlidingMenu.setSecondaryMenu(view);
    }
}
