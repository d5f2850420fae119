/*
 * Binds ReviewListBean list entries into rows of a review list, copying name, user type, phone,
 * address and creation time straight from each item. The checkStatus given at construction applies
 * to every row. A value of "1" hides the reviewer row and the status icon. Any other value shows
 * them with the reviewer name and a pass or refuse image.
 */
package com.cylenex.employeemanager.newVersion.reviewed.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.ReviewListBean;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.ArrayList;

/**
 * des:审核列表
 */
public class ReviewListAdapter extends BaseRecyclerAdapter<ReviewListBean.ResultBean.ListBean> {
    /**
     * Fixed for the adapter's life; bindData compares it with equals, so it must not be null.
     */
    protected String checkStatus;

    public ReviewListAdapter(Context context, ArrayList<ReviewListBean.ResultBean.ListBean> data, String checkStatus) {
        super(context, data);
        this.checkStatus = checkStatus;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_252_review_list;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, ReviewListBean.ResultBean.ListBean item) {
        TextView tv_name = holder.getTextView(R.id.tv_name);
        TextView tv_identity = holder.getTextView(R.id.tv_identity);
        TextView tv_phone = holder.getTextView(R.id.tv_phone);
        TextView tv_home = holder.getTextView(R.id.tv_home);
        TextView tv_time = holder.getTextView(R.id.tv_time);
        TextView tv_review_people = holder.getTextView(R.id.tv_review_people);

        ImageView iv_review_status = holder.getImageView(R.id.iv_review_status);
        LinearLayout ll_review_people = (LinearLayout) holder.getView(R.id.ll_review_people);

        tv_name.setText(item.getName());
        tv_identity.setText(item.getUserType());
        tv_phone.setText(item.getMobile());
        tv_home.setText(item.getAddress());
        tv_time.setText(item.getCreateTime());

        // Each branch sets both visibilities because holders are reused; setting them in only one
        // branch would leave a recycled row showing the previous row's state.
        if (checkStatus.equals("1")) {
            ll_review_people.setVisibility(View.GONE);
            iv_review_status.setVisibility(View.GONE);
        } else {
            ll_review_people.setVisibility(View.VISIBLE);
            iv_review_status.setVisibility(View.VISIBLE);

            tv_review_people.setText(item.getCheckName());
            // Only a result exactly equal to 通过 picks the pass image; every other non-null result,
            // such as an empty string, shows the refuse image.
            if (item.getResult().equals("通过")) {
                iv_review_status.setImageResource(R.drawable.image_review_pass);
            } else {
                iv_review_status.setImageResource(R.drawable.image_review_refuse);
            }
        }

    }
}
