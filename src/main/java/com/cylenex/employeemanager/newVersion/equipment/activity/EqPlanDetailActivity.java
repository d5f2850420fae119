/*
 * Shows one equipment plan's details as either a repair plan or a maintenance plan. Callers open
 * it through start, which puts the item id and plan type into the intent. initData binds the
 * views, reads both extras back and asks EqModel for the plan. On success, showDetail fills the
 * fields and chooses the labels and visible rows from the plan type; on failure, only a toast with
 * the error text is shown.
 */
package com.cylenex.employeemanager.newVersion.equipment.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.callback.ResultCallback;
import com.cylenex.employeemanager.newVersion.model.EqModel;
import com.cylenex.yasinframe.mvpframe.data.entity.EqPlanDetailBean;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;

public class EqPlanDetailActivity extends BaseActivity {
    TextView tvEqName;
    TextView tvEqNum;
    TextView tvEqProject;
    TextView tvPosition;
    TextView tvDuty;
    TextView tvDoTime;
    RelativeLayout rlDoTime;
    TextView tvPlanStarttime;
    RelativeLayout rlPlanStarttime;
    TextView tvPlanEndtime;
    RelativeLayout rlPlanEndtime;
    RelativeLayout rlPlanCycle;
    TextView tvWayName;
    TextView tvWay;
    TextView tvFee;
    TextView tvContentName;
    TextView tvContent;
    TextView tvPlanCycle;
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    LinearLayout llFee;

    private String itemId;
    private EqPlanActivity_252.PlanType planType;

    /**
     * initData reads both extras back under these same "itemId" and "planType" keys, so the keys
     * must stay in step. The enum travels as a Serializable.
     */
    public static void start(Activity activity, EqPlanActivity_252.PlanType planType, String itemId){
        activity.startActivity(new Intent(activity,EqPlanDetailActivity.class)
                .putExtra("itemId",itemId)
                .putExtra("planType",planType));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_25_eq_plan_detail;
    }

    @Override
    protected void initData() {
        // Must run before any view field is used; until it does, every view field above is null.
        ButterKnife.bind(this);

        itemId = getIntent().getStringExtra("itemId");
        // Without a "planType" extra this is null, and showDetail then treats the plan like any
        // non-repair type and shows the maintenance layout.
        planType = (EqPlanActivity_252.PlanType) getIntent().getSerializableExtra("planType");

        tvTitle.setText("计划详情");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The success callback casts data to EqPlanDetailBean, so getPlanDetail must deliver that
        // type. On error the views keep their layout defaults.
        new EqModel().getPlanDetail(this, itemId, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                EqPlanDetailBean planDetailBean = (EqPlanDetailBean) data;

                showDetail(planDetailBean);
            }

            @Override
            public void onError(String desc) {

                ToastUtils.showToast(desc);
            }
        });
    }

    private void showDetail(EqPlanDetailBean planDetailBean){
        tvEqNum.setText(planDetailBean.getResult().getEquipId());
        tvEqName.setText(planDetailBean.getResult().getEquipName());
        tvDuty.setText(planDetailBean.getResult().getPosName());
        tvEqProject.setText(planDetailBean.getResult().getOrgName());
        tvPosition.setText(planDetailBean.getResult().getEquipArea());
        tvWay.setText(planDetailBean.getResult().getDealType());
        tvContent.setText(planDetailBean.getResult().getDetail());
        // A budget of exactly zero hides the whole fee row. Any other value shows the row, and
        // concatenating with an empty string turns the number into the text passed to setText.
        if(planDetailBean.getResult().getBudget() == 0){
            llFee.setVisibility(View.GONE);
        }else{
            llFee.setVisibility(View.VISIBLE);
            tvFee.setText(planDetailBean.getResult().getBudget()+"");

        }

        // This method only ever sets rows to VISIBLE, so the rows of the branch not taken keep the
        // visibility the layout gives them. A repair plan fills the do-time row from the start
        // time; any other type fills the begin, end and cycle rows.
        if(planType == EqPlanActivity_252.PlanType.WEIXIU){
            tvWayName.setText("维修方式:");
            tvContentName.setText("维修内容:");

            rlDoTime.setVisibility(View.VISIBLE);
            tvDoTime.setText(planDetailBean.getResult().getStartTime());
        }else{
            tvWayName.setText("保养方式:");
            tvContentName.setText("保养内容:");

            rlPlanStarttime.setVisibility(View.VISIBLE);
            rlPlanEndtime.setVisibility(View.VISIBLE);
            tvPlanStarttime.setText(planDetailBean.getResult().getBeginTime());
            tvPlanEndtime.setText(planDetailBean.getResult().getEndTime());
            rlPlanCycle.setVisibility(View.VISIBLE);
            tvPlanCycle.setText(planDetailBean.getResult().getCycle());

        }
    }
}
