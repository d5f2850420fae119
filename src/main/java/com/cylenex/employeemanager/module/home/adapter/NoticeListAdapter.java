/*
 * Binds notice items to rows of a recycler list, choosing one of two row layouts from the notify
 * type given at construction. Type "4" uses the company layout, which shows title, view count,
 * creator, time and an optional summary. Any other type uses the compact layout, which shows a
 * title, a time and status icons. getItemLayoutId and bindData branch on the same test, so the
 * views looked up in bindData are always present in the layout that was inflated.
 */
package com.cylenex.employeemanager.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.NoticeListBean;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.List;

public class NoticeListAdapter extends BaseRecyclerAdapter<NoticeListBean.ResultBean.ListBean> {

    private final List<NoticeListBean.ResultBean.ListBean> mDataList;
    /**
     * Fixed for the adapter's lifetime and must not be null, because getItemLayoutId and bindData
     * both call equals on it.
     */
    private final String mNotifyType;

    public NoticeListAdapter(Context context, List<NoticeListBean.ResultBean.ListBean> dataList, String notifyType) {
        super(context, dataList);
        this.mDataList = dataList;
        this.mNotifyType = notifyType;

    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (mNotifyType.equals("4")) {
            return R.layout.item_notification_of_company23;
        } else {
            return R.layout.item_notification23;
        }
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, NoticeListBean.ResultBean.ListBean item) {

        View vDivide = holder.getView(R.id.v_divide);

        // Only the row currently last hides its divider. The test uses the count at bind time, so
        // a row that was last needs rebinding, for example by notifyDataSetChanged, to show its
        // divider after more items are appended.
        if (position == getItemCount() - 1) {
            vDivide.setVisibility(View.GONE);
        } else {
            vDivide.setVisibility(View.VISIBLE);
        }

        if (mNotifyType.equals("4")) {
            TextView tvTitle = holder.getView(R.id.tv_title);
            TextView tvViews = holder.getView(R.id.tv_views);
            TextView tvUser = holder.getView(R.id.tv_user);
            TextView tvTime = holder.getView(R.id.tv_time);
            TextView tvDescription = holder.getView(R.id.tv_description);


            tvTitle.setText(item.getAlert());
            tvViews.setText(item.getViewNumber());
            tvUser.setText(item.getNoticeCreater());
            tvTime.setText(item.getCreatetime());


            // A null or empty summary collapses the description view instead of leaving a blank
            // line.
            if (TextUtils.isEmpty(item.getSummary())) {
                tvDescription.setVisibility(View.GONE);
            } else {
                tvDescription.setVisibility(View.VISIBLE);
                tvDescription.setText(item.getSummary());
            }

        } else {
            ImageView ivUnread = holder.getView(R.id.iv_unread);
            ImageView ivTimeOut = holder.getView(R.id.iv_time_out);
            TextView tvTitle = holder.getView(R.id.tv_title);
            TextView tvTime = holder.getView(R.id.tv_time);
            tvTime.setText(item.getCreatetime());
            // A timed-out notice shows only the time-out icon and hides the unread icon whatever
            // its read state. Otherwise the unread icon shows unless isRead is exactly "1", so a
            // null or empty isRead counts as unread.
            if (!TextUtils.isEmpty(item.getTimeout()) && item.getTimeout().equals("1")) {
                ivTimeOut.setVisibility(View.VISIBLE);
                ivUnread.setVisibility(View.GONE);
            } else {
                ivTimeOut.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(item.getIsRead()) && item.getIsRead().equals("1")) {
                    ivUnread.setVisibility(View.GONE);
                } else {
                    ivUnread.setVisibility(View.VISIBLE);
                }
            }

            tvTitle.setText(item.getAlert());
        }

    }
}
