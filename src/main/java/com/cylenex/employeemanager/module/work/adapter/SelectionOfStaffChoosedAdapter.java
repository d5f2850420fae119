/*
 * Shows the staff members already chosen, each as a round avatar with a name and a visible delete
 * badge. Tapping the badge reports the row's position to an OnDeleteClickListener set through
 * setOnDeletClickListener. The adapter removes nothing itself, so updating the list and the view
 * is up to that listener.
 */
package com.cylenex.employeemanager.module.work.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.SelectStaffListBean;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.List;

public class SelectionOfStaffChoosedAdapter extends BaseRecyclerAdapter<SelectStaffListBean.Staff> {

    /**
     * The List object given to the constructor; this class reads it only for its size in the log
     * line.
     */
    private final List<SelectStaffListBean.Staff> mDataList;

    public SelectionOfStaffChoosedAdapter(Context context, List<SelectStaffListBean.Staff> items) {
        super(context, items);
        this.mDataList = items;
    }

    @Override
    public void bindData(final RecyclerViewHolder holder, final int position, SelectStaffListBean.Staff item) {
        ImageView iv_yuangong_touxiang = (ImageView) holder.getView(R.id.iv_yuangong_touxiang);
        ImageView iv_touxiang_status = (ImageView) holder.getView(R.id.iv_touxiang_status);
        TextView tv_yuangong_name = (TextView) holder.getView(R.id.tv_yuangong_name);

        // mContext is not declared in this class, so this uses the base adapter's field. An empty
        // or null image URL falls back to the default avatar.
        Glide.with(mContext)
                .load(TextUtils.isEmpty(item.getEmpImage()) ? R.drawable.image_default_avatar :
                        item.getEmpImage())
                .centerCrop()
                .bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation(mContext))
                .crossFade()
                .into(iv_yuangong_touxiang);
        tv_yuangong_name.setText(item.getEmpName());

        iv_touxiang_status.setVisibility(View.VISIBLE);
        // A new listener is attached on every bind and captures position as it was at that bind.
        // It is not re-read at click time, so the index stays the same until the row is bound
        // again.
        iv_touxiang_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.e("position--" + position + "--mDataList--" + mDataList.size());
                // With no listener set, a tap only writes the log line.
                if (mdeletClickListener != null) {
                    mdeletClickListener.onDelete(position);
                }
            }
        });
    }


    private OnDeleteClickListener mdeletClickListener;

    public void setOnDeletClickListener(OnDeleteClickListener deletClickListener) {
        mdeletClickListener = deletClickListener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_work_choosedstaff;
    }

    public interface OnDeleteClickListener {
        void onDelete(int position);
    }
}
