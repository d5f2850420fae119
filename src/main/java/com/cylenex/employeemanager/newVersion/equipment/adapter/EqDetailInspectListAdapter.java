/*
 * Shows one equipment's inspection data as a single scrolling list made of three sections, each
 * read from one ResultBean: tasks from sbxjList, plans from xjjhList and records from list.
 * getItemViewType maps a position to its section using running counts, and onBindViewHolder
 * subtracts the earlier sections' sizes to index into the right list. Every row uses the same
 * layout; binding shows one of its three blocks, and shows the section title only on the section's
 * first row, with a divider on the rows after it. Tapping a task row asks for storage and camera
 * permissions. If they are granted, it copies the task into the static chooseEq and opens
 * CaptureActivity.
 */
package com.cylenex.employeemanager.newVersion.equipment.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.ZXing.activity.CaptureActivity;
import com.cylenex.yasinframe.mvpframe.data.entity.EqInfoDetailInspectListBean;
import com.cylenex.yasinframe.mvpframe.data.entity.EqInspectListDetailBean;
import com.cylenex.yasinframe.utils.ToastUtils;

import rx.functions.Action1;

import java.util.ArrayList;

public class EqDetailInspectListAdapter extends RecyclerView.Adapter<EqDetailInspectListAdapter.ViewHolder> {
    public static final String TAG = "EqDetailInspectListAdapter";
    /**
     * Used to inflate rows, to ask for permissions and to start CaptureActivity.
     */
    private final Activity activity;
    /**
     * Holds all three lists. When it is null the adapter has no rows, because getItemCount returns
     * 0.
     */
    private EqInfoDetailInspectListBean.ResultBean resultBean;

    /**
     * These values are negative, so none of them can equal the non-negative position returned by
     * the fallback branch of getItemViewType.
     */
    private static final int ITEMTYPE_SBXJ = -1; //设备巡检
    private static final int ITEMTYPE_XJJH = -2; //巡检计划
    private static final int ITEMTYPE_XJJL = -3; //巡检记录
    /**
     * Public and static, and replaced on every granted tap of a task row. It holds only the most
     * recently chosen task.
     */
    public static EqInspectListDetailBean.ResultBean.ListBean chooseEq;

    public EqDetailInspectListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because each section lives in the same layout. Passing false for
        // attach lets RecyclerView add the row to the parent itself.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_270_eq_detail_inspect, parent, false));
        return holder;
    }

    /**
     * Setting the bean to null makes getItemCount 0, so the refresh empties the list.
     */
    public void clear() {
        resultBean = null;
        notifyDataSetChanged();
    }

    /**
     * Replaces all three sections at once and redraws every row.
     */
    public void setData(EqInfoDetailInspectListBean.ResultBean resultBean) {
        this.resultBean = resultBean;
        notifyDataSetChanged();
    }

    /**
     * Appends only the incoming records (list); its sbxjList and xjjhList are not used. It depends
     * on an earlier setData with a bean whose list is non-null, because it adds into
     * this.resultBean's list.
     */
    public void addAll(EqInfoDetailInspectListBean.ResultBean resultBean) {
        if (resultBean != null) {
            // A null incoming list is swapped for an empty one, so the addAll below adds nothing
            // instead of receiving null.
            if (resultBean.getList() == null) {
                resultBean.setList(new ArrayList<EqInfoDetailInspectListBean.ResultBean.ListBean>());
            }
            this.resultBean.getList().addAll(resultBean.getList());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Sum of the three section sizes, with a null list counted as 0. For example, sizes 2, 3
        // and 4 give 9 rows.
        int count = 0;
        if (resultBean != null) {
            int count1 = resultBean.getSbxjList() == null ? 0 : resultBean.getSbxjList().size();
            int count2 = resultBean.getXjjhList() == null ? 0 : resultBean.getXjjhList().size();
            int count3 = resultBean.getList() == null ? 0 : resultBean.getList().size();
            count = count1 + count2 + count3;
        }
        return count;
    }

    /**
     * Unlike getItemCount, these helpers read resultBean without a null check. They are only
     * called while binding or typing rows, which happens only when the count is above 0.
     */
    private int sbxjCount() {
        return resultBean.getSbxjList() == null ? 0 : resultBean.getSbxjList().size();
    }

    private int xjjhCount() {
        return resultBean.getXjjhList() == null ? 0 : resultBean.getXjjhList().size();
    }

    /**
     * Rows form one flat list: sbxjList first, then xjjhList, then list. With sizes 2, 3 and 4,
     * positions 0-1 are tasks, 2-4 are plans and 5-8 are records. A null list counts as empty, as
     * in getItemCount.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < sbxjCount()) {
            return ITEMTYPE_SBXJ;
        } else if (position < (xjjhCount() + sbxjCount())) {
            return ITEMTYPE_XJJH;
        } else if (position < getItemCount()) {
            return ITEMTYPE_XJJL;
        } else {
            // Only reached for a position at or past getItemCount. Its value matches no case in
            // onBindViewHolder, so such a row is left unbound.
            return position;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each case sets the visibility of all three blocks, so a reused holder does not keep the
        // layout of the section it showed before.
        switch (getItemViewType(position)) {
            case ITEMTYPE_SBXJ:
                holder.llMaintainOrder.setVisibility(View.VISIBLE);
                holder.llEqDetailMaintainRecord.setVisibility(View.GONE);
                holder.llMaintainPlan.setVisibility(View.GONE);
                holder.tvTitle.setText("巡检任务");
                // Position 0 is the first task row, so it shows the "巡检任务" header in place of a
                // divider.
                if (position == 0) {
                    holder.llTitle.setVisibility(View.VISIBLE);
                    holder.vEqDetailInspectOrderDivide.setVisibility(View.GONE);
                } else if (position < resultBean.getSbxjList().size()) {
                    holder.llTitle.setVisibility(View.GONE);
                    holder.vEqDetailInspectOrderDivide.setVisibility(View.VISIBLE);
                }

                // Tasks start at position 0, so the position indexes sbxjList directly.
                final EqInfoDetailInspectListBean.ResultBean.SbxjListBean sbxj = resultBean.getSbxjList().get(position);
                holder.tvEqId.setText(sbxj.getEquipId());
                holder.tvOrderStatus.setText(sbxj.getStatusDesc());
                holder.tvOrderStatus.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(sbxj.getEquipArea());
                holder.tvTime.setText(sbxj.getPlanStart());

                // Only task rows get a click listener in this method.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //检测权限
                        RxPermissions rxPermissions = new RxPermissions(activity);
                        // RxPermissions emits true only when all three permissions are granted,
                        // and false otherwise.
                        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(final Boolean aBoolean) {
                                        if (aBoolean) {
                                            // A fresh ListBean is built on each granted tap. Its
                                            // createTime is filled from the task's planStart.
                                            chooseEq = new EqInspectListDetailBean.ResultBean.ListBean();
                                            chooseEq.setEquipName(sbxj.getEquipName());
                                            chooseEq.setEquipId(sbxj.getEquipId());
                                            chooseEq.setEquipArea(sbxj.getEquipArea());
                                            chooseEq.setCreateTime(sbxj.getPlanStart());
                                            chooseEq.setOrgName(sbxj.getOrgName());
                                            chooseEq.setRecordId(sbxj.getRecordId());
                                            chooseEq.setEquipModel(sbxj.getEquipModel());
                                            // The "fromActivity" extra tells CaptureActivity which
                                            // screen opened it.
                                            activity.startActivity(new Intent(activity, CaptureActivity.class).putExtra("fromActivity", "EqDetailInspectListAdapter"));
                                        } else
                                            ToastUtils.showToast("您没有授权访问相机权限，请在设置中打开授权");
                                    }
                                });
                    }
                });
                break;
            case ITEMTYPE_XJJH:
                holder.llMaintainPlan.setVisibility(View.VISIBLE);
                holder.llMaintainOrder.setVisibility(View.GONE);
                holder.llEqDetailMaintainRecord.setVisibility(View.GONE);
                holder.tvTitle.setText("巡检计划");
                // The first plan row sits right after the last task row. With 2 tasks, position 2
                // shows the "巡检计划" header.
                if (position == sbxjCount()) {
                    holder.llTitle.setVisibility(View.VISIBLE);
                    holder.vEqDetailInspectPlanDivide.setVisibility(View.GONE);
                } else {
                    holder.llTitle.setVisibility(View.GONE);
                    holder.vEqDetailInspectPlanDivide.setVisibility(View.VISIBLE);
                }

                // Offsets by the task count. With 2 tasks, position 3 reads xjjhList index 1.
                final EqInfoDetailInspectListBean.ResultBean.XjjhListBean xjjh = resultBean.getXjjhList().get(position - sbxjCount());
                holder.tvOrderEqName.setVisibility(View.GONE);
                holder.tvEqCycle.setText(xjjh.getCycleNum());
                // Shows the plan window as begin and end joined by "~".
                holder.tvEqTimeAround.setText(xjjh.getBeginTime() + "~" + xjjh.getEndTime());
                break;
            case ITEMTYPE_XJJL:
                holder.llMaintainPlan.setVisibility(View.GONE);
                holder.llMaintainOrder.setVisibility(View.GONE);
                holder.llEqDetailMaintainRecord.setVisibility(View.VISIBLE);
                holder.tvTitle.setText("巡检记录");
                // The first record row follows all tasks and plans. With 2 and 3 of them, position
                // 5 shows the header.
                if (position == sbxjCount() + xjjhCount()) {
                    holder.llTitle.setVisibility(View.VISIBLE);
                    holder.vEqDetailInspectRecordDivide.setVisibility(View.GONE);
                } else {
                    holder.llTitle.setVisibility(View.GONE);
                    holder.vEqDetailInspectRecordDivide.setVisibility(View.VISIBLE);
                }

                // Offsets by both earlier sections. With sizes 2 and 3, position 6 reads list
                // index 1.
                final EqInfoDetailInspectListBean.ResultBean.ListBean xjjl = resultBean.getList().get(position - sbxjCount() - xjjhCount());
                holder.tvRecordEqName.setVisibility(View.GONE);
                holder.tvInspectTime.setText(xjjl.getActualTime());
                holder.tvRepairManName.setText(xjjl.getEmployeeName());
                holder.tvEqStatus.setText(xjjl.getEqStatusDesc());
                holder.tvEqRunStatus.setText(xjjl.getDetail());
                break;
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.v_eq_detail_inspect_order_divide)
        View vEqDetailInspectOrderDivide;
        @BindView(R.id.tv_eq_id)
        TextView tvEqId;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_maintain_order)
        LinearLayout llMaintainOrder;
        @BindView(R.id.v_eq_detail_inspect_plan_divide)
        View vEqDetailInspectPlanDivide;
        @BindView(R.id.tv_order_eq_name)
        TextView tvOrderEqName;
        @BindView(R.id.tv_eq_cycle)
        TextView tvEqCycle;
        @BindView(R.id.tv_eq_time_around)
        TextView tvEqTimeAround;
        @BindView(R.id.ll_maintain_plan)
        LinearLayout llMaintainPlan;
        @BindView(R.id.v_eq_detail_inspect_record_divide)
        View vEqDetailInspectRecordDivide;
        @BindView(R.id.tv_record_eq_name)
        TextView tvRecordEqName;
        @BindView(R.id.tv_inspect_time)
        TextView tvInspectTime;
        @BindView(R.id.tv_repair_man_name)
        TextView tvRepairManName;
        @BindView(R.id.tv_eq_status)
        TextView tvEqStatus;
        @BindView(R.id.tv_eq_run_status)
        TextView tvEqRunStatus;
        @BindView(R.id.ll_eq_detail_maintain_record)
        LinearLayout llEqDetailMaintainRecord;

        ViewHolder(View view) {
            super(view);
            // Fills every @BindView field from this row's view through
            // EqDetailInspectListAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
