/*
 * A two-level drop-down filter: tapping the header row opens a panel with a category list on the
 * left and that category's sub-items on the right, shown over a dimmed mask. setFliterData must
 * run before anything else: until then filterData is null, clicks are ignored, and both adapters
 * hold no data. Choosing a category refreshes the right list. Choosing a sub-item marks it, sets
 * the header to "category > sub", notifies the item listener and closes the panel. Selection lives
 * in the isSelected flags of the caller's beans, which both adapters render. Opening and closing
 * animate the mask's alpha, the panel's vertical position and the arrow's rotation.
 */
package com.cylenex.employeemanager.module.repository.widget;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.repository.adapter.FilterLeftAdapter;
import com.cylenex.employeemanager.module.repository.adapter.FilterRightAdapter;
import com.cylenex.yasinframe.mvpframe.data.entity.FilterDataBean;
import com.cylenex.yasinframe.widget.toolsfinal.adapter.OnItemClickListener;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;

public class FilterView extends LinearLayout implements View.OnClickListener {
    /**
     * These view fields are filled in by FilterView_ViewBinding during init and are null before
     * that.
     */
    TextView tyType;
    ImageView ivArrow;
    LinearLayout llType;
    View viewMaskBg;
    RecyclerView rvLeft;
    RecyclerView rvRight;
    PercentLinearLayout llContentRv;
    private Context mContext;

    /**
     * Tracks whether the panel is open; onClick uses it to toggle, and updateArrow uses it to pick
     * the rotation direction.
     */
    private boolean isShowing = false;
    private int animDuration = 200;
    /**
     * Only ever set to 0, the single header row, and passed to filterClickListener.
     */
    private int typeSelectedIndex = -1;

    private FilterLeftAdapter leftAdapter;
    private FilterRightAdapter rightAdapter; //右边adapter
    /**
     * -1 means no category is chosen yet; setFliterData sets it to 0.
     */
    private int selectedLeftIndex =-1; //左边选择的position
    private FilterDataBean selectedBean; //当前选中的左边FilterBean
    /**
     * The same list object as selectedBean.subs, so flag changes made through it show up in
     * filterData as well.
     */
    private ArrayList<FilterDataBean.SubsBean> subItems;

    /**
     * Measured on the first layout after show; hide slides the panel up by this amount, so it is 0
     * until the panel has been shown once.
     */
    private int contentHeight;
    private OnFilterClickListener filterClickListener;
    private OnItemFilterClickListener itemFilterClickListener;
    public void setOnFilterClickListener(OnFilterClickListener filterClickListener) {
        this.filterClickListener = filterClickListener;
    }
    public void setOnItemFilterClickListener(OnItemFilterClickListener itemFilterClickListener) {
        this.itemFilterClickListener = itemFilterClickListener;
    }

    private ArrayList<FilterDataBean> filterData; //总的数据
    public FilterView(Context context) {
        this(context,null);
    }
    public FilterView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }
    public FilterView(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        init(context);
    }
    private void init(Context context) {
        this.mContext = context;
        // Inflating with this view as the root attaches the layout's children, and bind then fills
        // the view fields, which initView and initListener need.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_filter_layout, this));
        initView();
        initListener();
    }

    private void initView() {
        viewMaskBg.setVisibility(GONE);
        llContentRv.setVisibility(GONE);
    }

    private void initListener() {
        llType.setOnClickListener(this);
        viewMaskBg.setOnClickListener(this);
        // Consumes any touch that reaches the panel itself, so it is not passed on to views behind
        // it, such as the mask that would close the panel.
        llContentRv.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // 基本参数设置
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // filterData is still null here; the real list arrives later through setLeftDataList.
        leftAdapter = new FilterLeftAdapter(mContext, filterData);
        rvLeft.setLayoutManager(layoutManager);
        rvLeft.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        rvLeft.setHasFixedSize(true);
        rvLeft.setItemAnimator(new DefaultItemAnimator());
        rvLeft.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new OnItemClickListener<FilterDataBean>() {
            @Override
            public void onItemClick(FilterDataBean bean, int position) {
                selectLeft(bean,position);
            }

            public void selectLeft(FilterDataBean bean, int position) {
                // subItems and selectedBean are updated even on a repeat click, so a later
                // right-side pick always refers to the tapped category.
                subItems = bean.subs;
                selectedBean = bean; //记录当前选中的左边FilterBean对象
                // Tapping the category that is already selected leaves the right list and its
                // selection as they are.
                if(selectedLeftIndex != position){
                    setLeftSelectedPosition(position); //更新左边的选中状态
                    selectedLeftIndex = position;
                    setRightDataList(subItems); //右边的数据更新
                }
            }
        });


        // 基本参数设置
        RecyclerView.LayoutManager rightlayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // subItems is also null at this point and is supplied later through setRightDataList.
        rightAdapter = new FilterRightAdapter(mContext, subItems);
        rvRight.setLayoutManager(rightlayoutManager);
        rvRight.setHasFixedSize(true);
        rvRight.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        rvRight.setItemAnimator(new DefaultItemAnimator());
        rvRight.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new OnItemClickListener<FilterDataBean.SubsBean>() {
            @Override
            public void onItemClick(FilterDataBean.SubsBean bean, int position) {
                selectRight(bean,position);
            }

            public void selectRight(FilterDataBean.SubsBean bean, int position) {
                //更新标题
                setTypeText(selectedBean.title,bean.title);
                setRightSelectedPosition(position); //更新右边的选中状态

                if(itemFilterClickListener != null){
                    // In that example the listener receives (the Dept bean, 0, the HR bean, 1).
                    itemFilterClickListener.onItemFilterClick(selectedBean,selectedLeftIndex,bean,position);
                }
                hide();
            }
        });
    }

    /**
     * Does nothing when the position is already selected; an out-of-range position leaves every
     * category unmarked. This needs filterData to be set.
     */
    public void setLeftSelectedPosition(int position){
        if(position != selectedLeftIndex) {
            for (int i = 0; i < filterData.size(); i++) {
                if(i == position){
                    filterData.get(i).isSelected = true;
                }else {
                    filterData.get(i).isSelected = false;
                }
            }
            leftAdapter.setDataList(filterData);
        }
    }

    public void setRightSelectedPosition(int position){
        // Clears the sub-item flags in every category, so only one sub-item in the whole tree
        // stays marked; categories with null subs are skipped.
        for (FilterDataBean filterDataBean : filterData) {
            if (filterDataBean.subs == null) continue;
            for (FilterDataBean.SubsBean subsBean:filterDataBean.subs) {
                subsBean.isSelected = false;
            }
        }
        // subItems is the sub-list of the currently shown category, so the new mark always lands
        // there.
        for (int i = 0; i <subItems.size() ; i++) {
            if(i == position){
                subItems.get(i).isSelected = true;
            }else {
                subItems.get(i).isSelected = false;
            }
        }
        rightAdapter.setDataList(subItems);
    }
    @Override
    public void onClick(View view) {
        // Clicks are ignored until non-empty data has been set, so the panel cannot open empty.
        if (filterData!=null&&filterData.size()>0) {
            switch (view.getId()) {
                case R.id.ll_type:
                    typeSelectedIndex = 0;
                    if (filterClickListener != null) {
                        filterClickListener.onFilterClick(typeSelectedIndex);
                    }
                    // The header toggles the panel; a tap on the mask always closes it.
                    if (isShowing) {
                        hide();
                    } else {
                        show();
                    }
                    break;
                case R.id.view_mask_bg:
                    hide();
                    break;
            }
        }
    }

    private void show() {
        isShowing = true;
        updateArrow();
        // The mask becomes visible before its fade-in starts, so the animation can be seen.
        viewMaskBg.setVisibility(VISIBLE);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(viewMaskBg, "alpha", 0f, 1f);
        alphaAnimator.setDuration(animDuration);
        alphaAnimator.start();
        llContentRv.setVisibility(VISIBLE);
        // The panel's height is only known after it is laid out as VISIBLE. The listener waits for
        // that pass, then removes itself so it fires once per show, and slides the panel down from
        // -height to 0.
        llContentRv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llContentRv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //获取内容的高度
                contentHeight = llContentRv.getHeight();
                ObjectAnimator.ofFloat(llContentRv, "translationY", -contentHeight, 0f).setDuration(animDuration).start();
            }
        });
    }

    private void hide() {
        isShowing = false;
        updateArrow();
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(viewMaskBg, "alpha", 1f, 0f);
        alphaAnimator.setDuration(animDuration);
        alphaAnimator.start();
        // When the fade-out ends, the mask is set to GONE so it stops catching taps while the
        // panel is closed.
        alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                viewMaskBg.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Uses the height measured by the most recent show.
        ObjectAnimator.ofFloat(llContentRv, "translationY", 0f, -contentHeight).setDuration(animDuration).start();
    }

    /**
     * Opening turns the arrow from 0 to 180 degrees, and closing turns it from 180 to 360, which
     * looks the same as 0, so the next opening starts without a jump.
     */
    private void updateArrow(){
        if(isShowing){
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(ivArrow, "rotation", 0f, 180f);
            rotationAnimator.setDuration(animDuration);
            rotationAnimator.start();
        }else {
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(ivArrow, "rotation", 180f, 360f);
            rotationAnimator.setDuration(animDuration);
            rotationAnimator.start();
        }
    }

    public interface OnFilterClickListener{
        void onFilterClick(int index);
    }
    public interface OnItemFilterClickListener{
        void onItemFilterClick(FilterDataBean filterBean,int leftPosition,FilterDataBean.SubsBean subsBean,int rightPosition);
    }

    // 设置过虑的数据
    public void setFliterData(ArrayList<FilterDataBean> dataList) {
        // Null or empty input is ignored and the previous data stays.
        if (dataList != null && dataList.size() > 0) {
            // The caller's list and beans are stored directly, not copied, so the selection flags
            // are written into the caller's objects.
            dataList.get(0).isSelected = true;
            filterData = dataList;
            setLeftDataList(filterData);
            selectedLeftIndex = 0; //默认选择第一个
            selectedBean = filterData.get(0);
            subItems = filterData.get(0).subs;
            // When the first category has no sub-items, the header shows only the category title.
            if(subItems!=null && subItems.size()>0){
                subItems.get(0).isSelected = true;
                setRightDataList(subItems); //设置adapter选中
                //更新标题
                FilterDataBean.SubsBean subsBean = subItems.get(0);
                setTypeText(selectedBean.title,subsBean.title);
            }else {
                setTypeText(selectedBean.title,null);
            }
        }
    }

    //更新分类的text
    public void setTypeText(String text,String leftText) {
        // ("Dept", "HR") gives "Dept > HR", ("Dept", null) gives "Dept", and an empty first
        // argument gives "" whatever the second one is.
        if(TextUtils.isEmpty(text)){
            tyType.setText("");
        }else {
            if(TextUtils.isEmpty(leftText)){
                tyType.setText(text);
            }else {
                tyType.setText(text+" > "+leftText);
            }
        }
    }

    private void setLeftDataList(ArrayList<FilterDataBean> dataList) {
        leftAdapter.setDataList(dataList);
    }

    private void setRightDataList(ArrayList<FilterDataBean.SubsBean> dataList) {
        rightAdapter.setDataList(dataList);
    }
}
