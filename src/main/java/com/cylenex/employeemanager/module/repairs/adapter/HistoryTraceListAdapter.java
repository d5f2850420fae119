/*
 * Shows a repair order's log entries as a vertical timeline in a RecyclerView, one row per entry.
 * getItemViewType sorts each position into first, last, middle or only entry, and onBindViewHolder
 * uses that to hide the connector line above or below the dot before ViewHolder.bindHolder fills
 * in the texts. bindHolder turns the entry's repair status code into a title and message. For some
 * codes it makes a trailing keyword clickable, and tapping it opens a dialog with the entry's
 * status description.
 */
package com.cylenex.employeemanager.module.repairs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.HistoryRepairDetailBean;
import com.cylenex.yasinframe.utils.spannablestring.SpannableUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryTraceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The four type values are only compared with each other, so all that matters is that they are
     * distinct.
     */
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_TOP = 0;
    private static final int TYPE_BOTTOM = 100;
    private static final int TYPE_ONLY = 101;
    /**
     * The constructor replaces this list with the caller's list object rather than a copy, so the
     * caller's later changes show once the adapter is notified.
     */
    private List<HistoryRepairDetailBean.ResultBean.LogListBean> traceList = new ArrayList<>();
    /**
     * Used as the dialog context in showDialog, so it has to stay valid as long as rows can be
     * tapped.
     */
    protected Context mmContext;
    private LayoutInflater inflater;

    public HistoryTraceListAdapter(Context mContext, List<HistoryRepairDetailBean.ResultBean.LogListBean> traceList) {
        inflater = LayoutInflater.from(mContext);
        this.mmContext = mContext;
        this.traceList = traceList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout. The type only decides which connector lines
        // are hidden in onBindViewHolder, and attachToRoot is false because RecyclerView attaches
        // the row itself.
        View view = inflater.inflate(R.layout.item_history_trace, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHoder = (ViewHolder) holder;
        mHoder.llTimeline.setBackgroundResource(R.color.white);
        // With 3 entries, positions 0, 1 and 2 map to TYPE_TOP, TYPE_NORMAL and TYPE_BOTTOM, so
        // the line above the first dot and the line below the last dot are hidden.
        if (getItemViewType(position) == TYPE_ONLY) {
            mHoder.tvTopLine.setVisibility(View.INVISIBLE);
            mHoder.tvBottomLine.setVisibility(View.INVISIBLE);
        } else if (getItemViewType(position) == TYPE_TOP) {
            mHoder.tvTopLine.setVisibility(View.INVISIBLE);
        } else if (getItemViewType(position) == TYPE_BOTTOM) {
            mHoder.tvBottomLine.setVisibility(View.INVISIBLE);
        } else if (getItemViewType(position) == TYPE_NORMAL) {
            mHoder.tvTopLine.setVisibility(View.VISIBLE);
        }
        // The text binding runs after the line visibility is set and does not touch the timeline
        // lines.
        mHoder.bindHolder(traceList.get(position));
    }

    @Override
    public int getItemCount() {
        return traceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This check comes first so that a single entry, which is both first and last, hides both
        // lines instead of being reported as TYPE_TOP.
        if (traceList.size() == 1) {
            return TYPE_ONLY;
        }
        if (position == 0) {
            return TYPE_TOP;
        }
        if (position == traceList.size() - 1) {
            return TYPE_BOTTOM;
        }

        return TYPE_NORMAL;
    }

    /**
     * Looks up the row's child views once per inflated row so that rebinding only sets texts and
     * visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View tvTopLine;
        private TextView tvDot;
        private TextView tvBottomLine;
        private RelativeLayout rlCenter;
        private LinearLayout llTimeline;
        private TextView tvRepairStatus;
        private TextView tvContent;
        private TextView tvContent2;
        private TextView tvCreateTime;

        public ViewHolder(View itemView) {
            super(itemView);
            // The top line is kept as a plain View because only its visibility is changed.
            tvTopLine = itemView.findViewById(R.id.tvTopLine);
            tvDot = (TextView) itemView.findViewById(R.id.tvDot);
            tvBottomLine = (TextView) itemView.findViewById(R.id.tvBottomLine);
            tvCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            rlCenter = (RelativeLayout) itemView.findViewById(R.id.rlCenter);
            llTimeline = (LinearLayout) itemView.findViewById(R.id.llTimeline);
            tvRepairStatus = (TextView) itemView.findViewById(R.id.tv_repair_status);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvContent2 = (TextView) itemView.findViewById(R.id.tv_content2);
        }

        /**
         * Sets a default title and message first, then the status code string picks overrides. A
         * code matching no branch keeps the defaults and leaves the time and second-line
         * visibility as they were.
         */
        public void bindHolder(HistoryRepairDetailBean.ResultBean.LogListBean model) {
            // A null time clears whatever text a recycled holder showed before.
            if (model.getCreateTime() != null) {
                tvCreateTime.setText(model.getCreateTime());
            } else {
                tvCreateTime.setText("");
            }
            tvRepairStatus.setText("创建成功");
            tvContent.setText("工单创建成功，我们将尽快安排人员为您服务！");
            // Status "1" hides the time and shows the second line. The repair code is appended
            // only when present, otherwise the default creation message stays.
            if (model.getRepairStatus().equals("1")) {
                tvCreateTime.setVisibility(View.GONE);
                tvContent2.setVisibility(View.VISIBLE);
                tvRepairStatus.setText("提交成功");
                if (model.getRepairCode() != null) {
                    tvContent.setText("您的报修信息已提交成功，工单编号为" + model.getRepairCode());
                }
                tvContent2.setText("我们正在安排维修人员处理，请耐心等待！");
            } else if (model.getRepairStatus().equals("2")) {
                //待处理
                tvCreateTime.setVisibility(View.VISIBLE);
                tvContent2.setVisibility(View.VISIBLE);
                tvRepairStatus.setText("待处理");
                // Java string concatenation shows a null name or phone as the text "null".
                tvContent.setText("工单已指派给维修人员" + model.getEmployeeName() + ",联系电话：" + model.getEmployeePhone());
                tvContent2.setText("请耐心等待工作人员上门服务");
            } else if (model.getRepairStatus().equals("90")) {
                tvCreateTime.setVisibility(View.VISIBLE);
                tvContent2.setVisibility(View.GONE);
                tvRepairStatus.setText("无法处理");
                // The message ends with the keyword passed to textSpanClick, so the highlighted
                // part is the tail of the sentence.
                tvContent.setText("您的维修工单" + model.getEmployeeName() + "(" + model.getEmployeePhone() + ")无法处理。无法处理原因");
                // The text just set is read back from the view so the span covers exactly what is
                // displayed.
                textSpanClick(tvContent.getText().toString(), "无法处理原因", model);
            } else if (model.getRepairStatus().equals("70")) {
                tvCreateTime.setVisibility(View.VISIBLE);
                tvContent2.setVisibility(View.GONE);
                tvRepairStatus.setText("超时未接");
                tvContent.setText("工单因超时未接已上报给主管，主管将尽快安排其他人为您服务");
            } else if (model.getRepairStatus().equals("3")) {
                tvCreateTime.setVisibility(View.VISIBLE);
                tvContent2.setVisibility(View.GONE);
                tvRepairStatus.setText("处理中");
                tvContent.setText("工作人员已接受工单，并开始处理");
            } else if (model.getRepairStatus().equals("99")) {
                tvCreateTime.setVisibility(View.VISIBLE);
                tvContent2.setVisibility(View.GONE);
                tvRepairStatus.setText("暂停处理");
                tvContent.setText("工作人员暂停了维修。暂停原因");
                textSpanClick(tvContent.getText().toString(), "暂停原因", model);
            } else if (model.getRepairStatus().equals("7")) {
                tvCreateTime.setVisibility(View.VISIBLE);
                tvContent2.setVisibility(View.GONE);
                tvRepairStatus.setText("待支付");
                tvContent.setText("工作人员核算了维修费用，请支付维修费用。去支付");
            } else if (model.getRepairStatus().equals("4")) {
                tvCreateTime.setVisibility(View.VISIBLE);
                tvContent2.setVisibility(View.GONE);
                tvRepairStatus.setText("处理完成");
                tvContent.setText("已处理完成，您是否满意，请对我们的服务进行评价。查看处理详情");
                textSpanClick(tvContent.getText().toString(), "查看处理详情", model);
            } else if (model.getRepairStatus().equals("5")) {
                tvCreateTime.setVisibility(View.VISIBLE);
                tvContent2.setVisibility(View.GONE);
                tvRepairStatus.setText("已评价");
                tvContent.setText("感谢您的热心参与，欢迎不断监督我们的服务！");
            } else if (model.getRepairStatus().equals("6")) {
                tvCreateTime.setVisibility(View.VISIBLE);
                tvContent2.setVisibility(View.GONE);
                tvRepairStatus.setText("已评价");
                tvContent.setText("感谢您的热心参与，欢迎不断监督我们的服务！");
            } else if (model.getRepairStatus().equals("100")) {
                tvCreateTime.setVisibility(View.VISIBLE);
                tvContent2.setVisibility(View.GONE);
                tvRepairStatus.setText("已关闭");
                tvContent.setText("您的维修工单已被关闭。关闭原因");
                textSpanClick(tvContent.getText().toString(), "关闭原因", model);
            }
        }

        // Highlights the keyword in the content and shows the status description when it is tapped
        private void textSpanClick(String content, String keyword, HistoryRepairDetailBean.ResultBean.LogListBean model) {
            try {
                // Without LinkMovementMethod, TextView does not pass taps to clickable spans, and
                // the highlighted keyword would not respond.
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                // SpannableUtil colours the keyword in the content using the RGB colour (129, 195,
                // 211) and calls the listener when it is tapped.
                SpannableString spannableString = SpannableUtil.highlightPattern(Color.rgb(129, 195, 211), content, keyword, new SpannableUtil.SpanClickListener() {
                    @Override
                    public void onSpanClick(Object item) {
                        // Every caller passes one of these four keywords, so a tap opens the
                        // dialog with the entry's status description.
                        if (keyword.equals("无法处理原因") || keyword.equals("暂停原因") || keyword.equals("关闭原因") || keyword.equals("查看处理详情")) {
                            showDialog(model.getRepairStatusdesc());
                        }
                    }
                });
                tvContent.setText(spannableString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void showDialog(String reason) {

            // The dialog is built fresh on each tap with only a message and no buttons.
            AlertDialog.Builder builder = new AlertDialog.Builder(mmContext);
            builder.setMessage(reason);
            //显示
            builder.create().show();
        }
    }

}
