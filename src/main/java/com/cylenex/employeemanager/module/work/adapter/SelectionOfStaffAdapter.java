/*
 * Binds staff members to selectable rows. Each row shows a round avatar, the name, the
 * organisation, an optional work status with an icon, and a selected or unselected marker taken
 * from the staff member's isSelect flag. The adapter only displays that flag; getmDataList hands
 * back the same list, so other code can read or change the selection and rebind.
 */
package com.cylenex.employeemanager.module.work.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.SelectStaffListBean;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.BaseRecyclerAdapter;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.List;

public class SelectionOfStaffAdapter extends BaseRecyclerAdapter<SelectStaffListBean.Staff> {
    /**
     * Keeps the List object given to the constructor; getmDataList returns this reference rather
     * than a copy.
     */
    private final List<SelectStaffListBean.Staff> mDataList;
    private Context mContext;

    public List<SelectStaffListBean.Staff> getmDataList() {
        return mDataList;
    }

    public SelectionOfStaffAdapter(Context context, List<SelectStaffListBean.Staff> items) {
        super(context, items);
        this.mContext = context;
        this.mDataList = items;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, SelectStaffListBean.Staff staff) {
        ImageView iv_touxiang = (ImageView) holder.getView(R.id.iv_touxiang);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_job_name = (TextView) holder.getView(R.id.tv_job_name);
        TextView tv_status = (TextView) holder.getView(R.id.tv_status);
        ImageView iv_select_status = (ImageView) holder.getView(R.id.iv_select_status);

        // TextUtils.isEmpty treats both null and "" as empty, so a staff member with no image URL
        // gets the default avatar resource. Either source is centre-cropped and clipped to a
        // circle.
        Glide.with(mContext)
                .load(TextUtils.isEmpty(staff.getEmpImage()) ? R.drawable.image_default_avatar :
                        staff.getEmpImage())
                .centerCrop()
                .bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation(mContext))
                .crossFade()
                .into(iv_touxiang);

        tv_name.setText(staff.getEmpName());
        tv_job_name.setText(staff.getOrgName());

        // An empty or null status hides the label. "1" shows the working text and icon, and any
        // other value, such as "0" or "2", shows the resting ones.
        if (TextUtils.isEmpty(staff.getWorkStatus())) {
            tv_status.setVisibility(View.GONE);
        } else {
            tv_status.setVisibility(View.VISIBLE);
            // getWorkStatus() is not null here, because the empty check above has already excluded
            // null.
            if (staff.getWorkStatus().equals("1")) {
                tv_status.setText("工作中");
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.image_work_status_working);
                // setCompoundDrawables draws with the drawable's own bounds, which start empty, so
                // they are set to its minimum size first; without this, the icon would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_status.setCompoundDrawables(drawable, null, null, null);
            } else {
                tv_status.setText("休息中");
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.image_work_status_rest);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_status.setCompoundDrawables(drawable, null, null, null);
            }
        }

        // Every bind sets one of the two markers, so a reused row never keeps the previous staff
        // member's selection image.
        if (staff.isSelect()) {
            iv_select_status.setImageResource(R.drawable.image_staff_select);
        } else {
            iv_select_status.setImageResource(R.drawable.image_staff_unselect);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_work_select_staff;
    }
}
