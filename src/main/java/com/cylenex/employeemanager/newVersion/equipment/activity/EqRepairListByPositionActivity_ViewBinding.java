/*
 * Connects EqRepairListByPositionActivity's view fields and click handling to its inflated layout.
 * The constructor looks up each view by id, casts it to the field's type and writes it straight
 * into the activity's package-private fields. The three clickable views, the type header, the
 * status header and the panel background, get listeners that all forward to the activity's single
 * onClick, which dispatches on the view id. unbind reverses this by clearing every field and
 * detaching those listeners, and it may succeed only once.
 */
package com.cylenex.employeemanager.newVersion.equipment.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.cylenex.employeemanager.R;

public class EqRepairListByPositionActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, so a null here marks the binding as already released.
     */
    private EqRepairListByPositionActivity activity;

    /**
     * These references are kept only so unbind can remove the click listeners attached here.
     */
    private View tvTypeView;
    private View tvStatusView;
    private View llChooseView;

    /**
     * findRequiredView fails with an error naming the field when an id is missing from the layout,
     * so the layout must contain every id used here.
     */
    public EqRepairListByPositionActivity_ViewBinding(final EqRepairListByPositionActivity target, View source) {
        activity = target;

        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.vDivide = Utils.findRequiredView(source, R.id.v_divide, "field 'vDivide'");

        // Looked up as a plain View first so that the same reference can be cast into the field
        // and can also receive the click listener.
        View view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
        target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
        tvTypeView = view;
        // DebouncingOnClickListener drops rapid repeated taps before forwarding to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onClick'");
        target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        tvStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", LinearLayout.class);
        target.rvEqOrderList = Utils.findRequiredViewAsType(source, R.id.rv_eq_order_list, "field 'rvEqOrderList'", RecyclerView.class);
        target.ivEmptyStatus = Utils.findRequiredViewAsType(source, R.id.iv_empty_status, "field 'ivEmptyStatus'", ImageView.class);
        target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
        target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
        target.rvChooseType = Utils.findRequiredViewAsType(source, R.id.rv_choose_type, "field 'rvChooseType'", RecyclerView.class);
        target.rvChooseStatus = Utils.findRequiredViewAsType(source, R.id.rv_choose_status, "field 'rvChooseStatus'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.ll_choose, "field 'llChoose' and method 'onClick'");
        target.llChoose = Utils.castView(view, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
        llChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        EqRepairListByPositionActivity target = activity;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        // Nulling the fields releases the views held by the activity. Any activity code that
        // touches them after this sees null.
        target.tvLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.vDivide = null;
        target.tvType = null;
        target.tvStatus = null;
        target.rlFilter = null;
        target.rvEqOrderList = null;
        target.ivEmptyStatus = null;
        target.tvEmptyTips = null;
        target.rlEmptyContent = null;
        target.refresh = null;
        target.rvChooseType = null;
        target.rvChooseStatus = null;
        target.llChoose = null;

        // Each listener captures target, so it is removed to keep the activity from staying
        // reachable through these views.
        tvTypeView.setOnClickListener(null);
        tvTypeView = null;
        tvStatusView.setOnClickListener(null);
        tvStatusView = null;
        llChooseView.setOnClickListener(null);
        llChooseView = null;
    }
}
