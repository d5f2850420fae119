/*
 * Binds CheckUserRegiestListBean results into rows of the registration review list and reports
 * taps on a row's review button through ReviewActionListener. bindData turns the numeric user type
 * into a label and uses that label to decide whether the owner row is shown. It then fills the
 * room and creation time. The adapter-wide checkStatus picks the layout: "0" shows the review
 * button, and any other value shows the check time and status icon instead.
 */
package com.cylenex.employeemanager.newVersion.reviewed.adapter;

import android.content.Context;
import android.view.View;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.CheckUserRegiestListBean;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.ArrayList;

/**
 * des:注册审核申报列表
 */
public class ReviewRegisterListAdapter extends BaseRecyclerAdapter<CheckUserRegiestListBean.ResultBean> {

    /**
     * Null until setReview_action_Click is called; the click handler reads it at click time, so a
     * listener set after binding still receives clicks, and with none set a click does nothing.
     */
    private ReviewActionListener review_action_click;
    protected String checkStatus;
    //声明一个接口

    public interface ReviewActionListener {
        void onReviewAction(CheckUserRegiestListBean.ResultBean resultBean);
    }

    public ReviewRegisterListAdapter(Context context, ArrayList<CheckUserRegiestListBean.ResultBean> data, String checkStatus) {
        super(context, data);
        this.checkStatus = checkStatus;
    }

    //添加接口的方法
    public void setReview_action_Click(ReviewActionListener ReviewAction_click) {
        this.review_action_click = ReviewAction_click;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_30_review_register_list;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, CheckUserRegiestListBean.ResultBean item) {
        // Name and phone share one text view, separated by two spaces.
        holder.setText(R.id.tv_name, item.getName() + "  " + item.getMobile());
        String identity;
        // Maps user type codes to labels: for example, "2" becomes 家属, and an unknown code such as
        // "4" becomes an empty label.
        switch (item.getUserType()) {
            case "1":
                identity = "业主";
                break;
            case "2":
                identity = "家属";
                break;
            case "3":
                identity = "租户";
                break;
            default:
                identity = "";
                break;
        }
        // This switch matches the labels set above, so the two sets of strings must stay
        // identical. An empty label clears tv_identity and hides ll_yuanyonghu.
        switch (identity) {
            case "业主":
                // Only owners show the owner row, with the owner's name and phone; every other
                // branch hides it explicitly so a recycled holder does not keep the row from an
                // earlier owner item.
                holder.getView(R.id.ll_yuanyonghu).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_yuanyonghu, item.getOwnerName() + "  " + item.getOwnerPhone());
                holder.setText(R.id.tv_identity, "业主");
                break;
            case "租户":
                holder.getView(R.id.ll_yuanyonghu).setVisibility(View.GONE);
                holder.setText(R.id.tv_identity, "租户");
                break;
            case "家属":
                holder.getView(R.id.ll_yuanyonghu).setVisibility(View.GONE);
                holder.setText(R.id.tv_identity, "家属");
                break;
            default:
                holder.getView(R.id.ll_yuanyonghu).setVisibility(View.GONE);
                holder.setText(R.id.tv_identity, "");
                break;
        }
        holder.setText(R.id.tv_home, item.getRoomname());
        holder.setText(R.id.tv_time, item.getCreateTime());

        // Both branches set all three views because the holder may have been bound in the other
        // state before.
        if (checkStatus.equals("0")) {
            holder.getView(R.id.ll_review_time).setVisibility(View.GONE);
            holder.getView(R.id.iv_review_status).setVisibility(View.GONE);
            holder.getView(R.id.ll_review_action).setVisibility(View.VISIBLE);
            // The listener is replaced on every bind so it captures this position's item, not the
            // item the recycled holder showed earlier.
            holder.getView(R.id.btn_review_action).setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    if (review_action_click != null) {
                        review_action_click.onReviewAction(item);
                    }
                }
            });

        } else {
            holder.getView(R.id.ll_review_action).setVisibility(View.GONE);
            holder.getView(R.id.ll_review_time).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_review_status).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_review_time, item.getCheckTime());
        }

    }
}
