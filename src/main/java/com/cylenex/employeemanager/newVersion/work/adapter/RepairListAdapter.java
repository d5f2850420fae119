/*
 * Shows repair orders as rows of a RecyclerView, each row filled from one ListBean of the list
 * given to the constructor. onCreateViewHolder inflates item_repair_list, and the ViewHolder gets
 * its view fields through ButterKnife. onBindViewHolder copies the item's fields into those views,
 * hides optional labels whose text is empty, loads the photo with Glide as a circle, and attaches
 * handlers for dialling and for opening the item. The list is stored by reference, and
 * getItemCount reads its size on each call.
 */
package com.cylenex.employeemanager.newVersion.work.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cylenex.employeemanager.Jchat.pickerimage.utils.DensityUtil;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.app.EmployeeApplication;
import com.cylenex.employeemanager.common.utils.baseadapter.OnItemClickListener;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.RepairListBean;
import com.cylenex.yasinframe.utils.ActivityUtils;
import com.cylenex.yasinframe.utils.ToastUtils;

import java.util.List;

public class RepairListAdapter extends RecyclerView.Adapter<RepairListAdapter.ViewHolder> {

    /**
     * Set through setOnItemClickListener, and called with the bound item and position when a row's
     * content is tapped, so it must be set before any row is tapped.
     */
    private OnItemClickListener<RepairListBean.ResultBean.ListBean> onItemClickListener;
    private final LayoutInflater inflater;
    private final Context mContext;
    private final List<RepairListBean.ResultBean.ListBean> repairListBean;

    public RepairListAdapter(Context context, List<RepairListBean.ResultBean.ListBean> repairListBean) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.repairListBean = repairListBean;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvType;
        TextView tvWarn;
        TextView tvStatus;
        ImageView ivPhoto;
        TextView tvName;
        TextView tvPhone;
        ImageView ivPhone;
        TextView tvContent;
        TextView tvLocation;
        TextView tvTime;
        RelativeLayout rlTime;
        LinearLayout llContent;
        TextView tvHaveTiime;

        ViewHolder(View v) {
            super(v);
            // ButterKnife.bind finds RepairListAdapter$ViewHolder_ViewBinding by name, and that
            // class's constructor fills the fields above from v.
            ButterKnife.bind(this, v);
        }
    }


    @Override
    public RepairListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the item view itself, while parent
        // is still used to resolve the root's layout params.
        return new ViewHolder(inflater.inflate(R.layout.item_repair_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RepairListAdapter.ViewHolder holder, final int position) {
        final RepairListBean.ResultBean.ListBean item = repairListBean.get(position);
        holder.tvType.setText(item.getCategoryName());
        // Each optional label is set both ways, gone or visible, on every bind because holders are
        // reused; without this, a row that once showed a warning would keep it for an item without
        // one.
        if (TextUtils.isEmpty(item.getWorkEvent())) {
            holder.tvWarn.setVisibility(View.GONE);
        } else {
            // The warning gets a white pill background with 10 dp corners, a 0.5 dp orange outline
            // and orange text.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(DensityUtil.dpToPx(10));
            gradientDrawable.setColor(mContext.getResources().getColor(R.color.white));
            gradientDrawable.setStroke(DensityUtil.dpToPx(0.5f), mContext.getResources().getColor(R.color.orange));
            holder.tvWarn.setBackground(gradientDrawable);
            holder.tvWarn.setTextColor(mContext.getResources().getColor(R.color.orange));
            holder.tvWarn.setVisibility(View.VISIBLE);
            holder.tvWarn.setText(item.getWorkEvent());
        }

        // Empty or null remaining time hides the label; otherwise the label shows the fixed prefix
        // followed by the raw value.
        if (TextUtils.isEmpty(item.getHaveTime())) {
            holder.tvHaveTiime.setVisibility(View.GONE);
        } else {
            holder.tvHaveTiime.setVisibility(View.VISIBLE);
            holder.tvHaveTiime.setText("剩余：" + item.getHaveTime());
        }


        if (TextUtils.isEmpty(item.getStatusName())) {
            holder.tvStatus.setVisibility(View.GONE);
        } else {
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(item.getStatusName());
        }
        holder.tvPhone.setText(item.getPhone());
        holder.ivPhone.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The number is read back from tvPhone at click time rather than from item, and an
                // empty text shows a toast instead of dialling.
                if (TextUtils.isEmpty(holder.tvPhone.getText())) {
                    ToastUtils.showToast("该业主并没有留下电话号码");
                } else {
                    ActivityUtils.callPhone(EmployeeApplication.getInstance(), holder.tvPhone.getText().toString());
                }
            }
        });

        // An empty image URL falls back to the default avatar resource; centerCrop and then
        // CropCircleTransformation turn the image into a circle.
        Glide.with(mContext)
                .load(TextUtils.isEmpty(item.getImage()) ? R.drawable.image_default_avatar : item.getImage())
                .centerCrop()
                .bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation(mContext))
                .crossFade()
                .into(holder.ivPhoto);
        holder.tvName.setText(item.getName());
        holder.tvContent.setText(item.getDetail());
        // The address joins the community, building, unit and room names with no separator, and
        // string concatenation turns any null part into the text "null".
        holder.tvLocation.setText(item.getComName() + item.getBuildName() + item.getUnitName() + item.getRoomName());
        // The whole time row, not just tvTime, is hidden when there is no start time.
        if (TextUtils.isEmpty(item.getStartTime())) {
            holder.rlTime.setVisibility(View.GONE);
        } else {
            holder.rlTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(item.getStartTime());
        }

        holder.llContent.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Uses the position captured when this row was bound.
                onItemClickListener.onItemClick(item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return repairListBean.size();
    }


    public void setOnItemClickListener(OnItemClickListener<RepairListBean.ResultBean.ListBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
