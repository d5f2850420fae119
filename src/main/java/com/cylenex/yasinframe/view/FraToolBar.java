/*
 * Custom Toolbar that inflates a fixed title-bar layout as its child and exposes its parts: a back
 * text with a left compound icon, a left icon, a title, a right text, a right icon and a bottom
 * divider line. Construction inflates the layout first, then applies the FraToolBar XML attributes
 * through the same public setters that callers use afterwards, so every setter assumes the child
 * views already exist. Each setter changes the visibility, text, color, icon or click listener of
 * one child, and the getters hand out the child views for direct changes.
 */
package com.cylenex.yasinframe.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylenex.yasinframee.R;

/**
 * # ToolBar 控件
 * # 包含backTextView,backIconView,rightTextView,rightIcon,titleTextView,leftIcon
 */
public class FraToolBar extends Toolbar {

    /**
     * setIsBackTextVisable falls back to this label when it shows the back text.
     */
    private String backText;//  返回按钮上的文字

    /**
     * A non-null value means the child views have been found and added, which keeps initView from
     * inflating the layout twice.
     */
    private View rootView;

    private ImageView iv_left;//  左边图标
    private ImageView iv_right;// 右边 图标
    private TextView tv_left;// 左边 本文框
    private TextView tv_title;//  标题
    private TextView tv_right;// 右边文字
    private View v_BottomLine;// 底部横线

    private View rightTextView;
    private int titleTextViewColor;

    public FraToolBar(Context context) {
        this(context, null);
    }

    public FraToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before initAttr because every setter that initAttr calls dereferences the
     * child views.
     */
    public FraToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initAttr(context, attrs);

    }

    /**
     * Attribute defaults: the back view, title, right text and bottom line are shown, while the
     * back text, left icon and right icon are hidden. The right icon defaults to icon_delete, the
     * back icon to back_black, and both colors to white. The TypedArray is recycled before any
     * value is applied.
     */
    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FraToolBar);
        backText = typedArray.getString(R.styleable.FraToolBar_backText);
        boolean isBackVisable = typedArray.getBoolean(R.styleable.FraToolBar_isTvBackShow, true);
        boolean isTvBackTextVisable = typedArray.getBoolean(R.styleable.FraToolBar_isTvBackTextShow, false);
        boolean isIvLeftVisable = typedArray.getBoolean(R.styleable.FraToolBar_isIvLeftShow, false);
        boolean isRightIconViberable = typedArray.getBoolean(R.styleable.FraToolBar_isRightIconShow, false);
        boolean isTitleTextVisable = typedArray.getBoolean(R.styleable.FraToolBar_isTitleTextShow, true);
        boolean isShowRightTextView = typedArray.getBoolean(R.styleable.FraToolBar_isShowRightTextView, true);
        boolean isShowBottomDivideLine = typedArray.getBoolean(R.styleable.FraToolBar_isShowBottomDivideLine, true);
        String rightText = typedArray.getString(R.styleable.FraToolBar_rightText);
        int rightIcon = typedArray.getResourceId(R.styleable.FraToolBar_rightIcon, R.drawable.icon_delete);
        int backIcon = typedArray.getResourceId(R.styleable.FraToolBar_backIcon, R.drawable.back_black);
        int titleTextViewColor = typedArray.getColor(R.styleable.FraToolBar_titleTextViewColor, Color.WHITE);
        int rightTextViewColor = typedArray.getColor(R.styleable.FraToolBar_rightTextViewColor, Color.WHITE);
        typedArray.recycle();
        setBackTextViewVisable(isBackVisable);
        setIsBackTextVisable(isTvBackTextVisable);
        setIvLeftVisable(isIvLeftVisable);
        setRightIconVisable(isRightIconViberable);
        setTitleTextVisable(isTitleTextVisable);
        setRightTextViewVisible(isShowRightTextView);
        // This runs after setIsBackTextVisable, so the final back label is backText as given, or
        // empty when backText is unset, whatever isTvBackTextShow says.
        setBackText(backText);
        setRightText(rightText);
        setRightIcon(rightIcon);
        setBackIconResource(backIcon);
        setTitleTextViewColor(titleTextViewColor);
        setRightTextViewColor(rightTextViewColor);
        v_BottomLine.setVisibility(isShowBottomDivideLine ? VISIBLE : GONE);

    }

    /**
     * 初始化控件
     */
    private void initView() {
        if (rootView == null) {
            // The root view is passed only so the layout's root params can be resolved;
            // attachToRoot is false, and addView below supplies full-width, wrap-content params
            // instead.
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_common_title_layout, (ViewGroup) getRootView(), false);
            iv_left = rootView.findViewById(R.id.iv_left);
            iv_right = rootView.findViewById(R.id.iv_right);
            tv_left = rootView.findViewById(R.id.tv_left);
            tv_title = rootView.findViewById(R.id.tv_title);
            tv_right = rootView.findViewById(R.id.tv_right);
            v_BottomLine = rootView.findViewById(R.id.v_BottomLine);

            addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }
    }

    @Override
    public void setTitle(int resId) {

        // Resolves the string and delegates, so both overloads write to the custom title view
        // rather than the Toolbar's own title.
        String title = getResources().getString(resId);
        setTitle(title);

    }

    @Override
    public void setTitle(CharSequence title) {
        // Calls initView in case setTitle runs before the constructor body has inflated the
        // layout; the null check in initView makes a second call harmless.
        initView();
        // A null or empty title becomes an empty string.
        tv_title.setText(TextUtils.isEmpty(title) ? "" : title);

    }


    /**
     * 设置左边 文字
     *
     * @param text
     */
    public void setBackText(String text) {
        tv_left.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    /**
     * 设置 左边文字是否显示
     *
     * @param isVisable
     */
    public void setBackTextViewVisable(boolean isVisable) {
        tv_left.setVisibility(isVisable ? VISIBLE : GONE);
    }

    /**
     * 设置左边 文字是否显示
     *
     * @param isVisable
     */
    public void setIsBackTextVisable(boolean isVisable) {
        // Hiding only clears the text, and the view keeps its visibility and compound icon.
        // Showing uses backText, or the default back label when backText is null or empty.
        if (!isVisable) {
            tv_left.setText("");
        } else {
            tv_left.setText(TextUtils.isEmpty(backText) ? "返回" : backText);

        }
    }

    public void setIvLeftVisable(boolean isVisable) {
        iv_left.setVisibility(isVisable ? VISIBLE : GONE);
    }

    public void setRightIconVisable(boolean isVisable) {
        iv_right.setVisibility(isVisable ? VISIBLE : GONE);
    }

    public void setTitleTextVisable(boolean isVisable) {
        tv_title.setVisibility(isVisable ? VISIBLE : GONE);
    }

    /**
     * 设置左边图标
     *
     * @param resId
     */
    public void setLeftIcon(int resId) {
        iv_left.setImageResource(resId);
    }

    /**
     * 设置右边图标
     *
     * @param resId
     */
    public void setRightIcon(int resId) {
        iv_right.setImageResource(resId);
    }

    /**
     * Returns the left icon, the same view that setMenuOnClickListener targets.
     */
    public ImageView getMenuImageView() {
        return iv_left;
    }

    public ImageView getRightIconView() {
        return iv_right;
    }

    public TextView getBackTextView() {
        return tv_left;
    }

    public TextView getTitleTextView() {
        return tv_title;
    }

    public void setMenuOnClickListener(OnClickListener listener) {
        iv_left.setOnClickListener(listener);

    }

    public void setBackOnClickListener(OnClickListener listener) {
        tv_left.setOnClickListener(listener);
    }

    public void setRightTextViewClickListener(OnClickListener listener) {
        tv_right.setOnClickListener(listener);
    }

    public void setRightIconOnCLickListener(OnClickListener listener) {

        iv_right.setOnClickListener(listener);
    }

    public void setTitleTextViewColor(int titleTextViewColor) {
        tv_title.setTextColor(titleTextViewColor);
    }

    public void setRightTextViewVisible(boolean isShow) {
        tv_right.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setRightText(String text) {
        tv_right.setText(text);

    }

    public void setRightTextViewColor(int color) {
        tv_right.setTextColor(color);
    }

    public void setBackIconResource(int backIcon) {
        // 将Drawable添加到TextView中
        Drawable drawable = getResources().getDrawable(backIcon);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size, and the icon is placed at the left of the back text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_left.setCompoundDrawables(drawable, null, null, null);
    }

    public TextView getRightTextView() {

        return tv_right;
    }

    /**
     * Has the same effect as setBackIconResource.
     */
    public void setLeftTextViewDrawableResources(int backIcon) {
        // 将Drawable添加到TextView中
        Drawable drawable = getResources().getDrawable(backIcon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_left.setCompoundDrawables(drawable, null, null, null);
    }

    public void setRightTextViewDrawableResources(int backIcon) {
        // 将Drawable添加到TextView中
        Drawable drawable = getResources().getDrawable(backIcon);
        // The drawable goes on the left side of the right text, not the right side.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_right.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Layout params are raw pixels, so the right icon becomes 100 by 60 pixels on every screen
     * density, with its image centered and not scaled.
     */
    public void setRightSize() {
        iv_right.setScaleType(ImageView.ScaleType.CENTER);
        ViewGroup.LayoutParams layoutPara = iv_right.getLayoutParams();
        layoutPara.height = 60;// 控件的高强制设成60
        layoutPara.width = 100;// 控件的宽强制设成100
        iv_right.setLayoutParams(layoutPara);
    }

    /**
     * Disables the right text rather than hiding it; a disabled view does not deliver clicks to
     * the listener set by setRightTextViewClickListener.
     */
    public void setRightTextViewClickable(boolean isClickable) {
        tv_right.setEnabled(isClickable);
    }
}
