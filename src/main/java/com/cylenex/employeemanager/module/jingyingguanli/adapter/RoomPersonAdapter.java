/*
 * Shows the residents of a room in item_30_room_person rows: avatar, gender icon, name, resident
 * type, age, ID number and phone, plus a dial button. onCreateViewHolder inflates a PicHeadHolder,
 * which binds its views and gives the type label an orange-bordered white background once.
 * bindPicHolder then fills that holder from the RoomPersonBean.ResultBean at its position.
 * Optional fields hide their view when empty and show it otherwise, because rows are reused. The
 * phone button's listener captures the bean it was bound with.
 */
package com.cylenex.employeemanager.module.jingyingguanli.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.utils.GlideUtils;
import com.cylenex.yasinframe.mvpframe.SafeClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.room.RoomPersonBean;
import com.cylenex.yasinframe.utils.ActivityUtils;
import com.cylenex.yasinframe.widget.toolsfinal.adapter.BaseAdapter;

import java.util.ArrayList;

public class RoomPersonAdapter extends BaseAdapter<RoomPersonBean.ResultBean> {

    public RoomPersonAdapter(Context context, ArrayList<RoomPersonBean.ResultBean> mDataList) {
        super(context, mDataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PicHeadHolder holder = new PicHeadHolder(inflater.inflate(R.layout.item_30_room_person, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof PicHeadHolder) {
            bindPicHolder((PicHeadHolder) holder, position);
        }
    }

    private void bindPicHolder(final PicHeadHolder holder, int position) {
        // The divider is hidden only on the last row, for example the third of three. It is shown
        // again when a reused row lands at another position.
        if (position == getItemCount() - 1) {
            holder.vDivider.setVisibility(View.GONE);
        } else {
            holder.vDivider.setVisibility(View.VISIBLE);
        }

        final RoomPersonBean.ResultBean resultBean = mDataList.get(position);

        // Putting the literal first keeps a null sex from throwing; null, like any value other
        // than 男 or 女, falls to the branch that hides the icon.
        if ("男".equals(resultBean.getOwnerSex())) {
            holder.ivXingbie.setVisibility(View.VISIBLE);
            holder.ivXingbie.setImageDrawable(mContext.getResources().getDrawable(R.drawable.image_room_person_man));
        } else if ("女".equals(resultBean.getOwnerSex())) {
            holder.ivXingbie.setVisibility(View.VISIBLE);
            holder.ivXingbie.setImageDrawable(mContext.getResources().getDrawable(R.drawable.image_room_person_women));
        } else {
            holder.ivXingbie.setVisibility(View.GONE);
        }

        // The avatar is centre-cropped and passed through GlideUtils.CircleBorderTransformation
        // with 0.2dp converted to pixels and the colour #F2F2F2. A thumbnail at a tenth of the
        // size loads first and cross-fades into the full image.
        Glide.with(mContext).load(mDataList.get(position).getImageUrl())
                .centerCrop()
                .transform(new GlideUtils.CircleBorderTransformation(mContext, DensityUtil.dp2px(mContext, 0.2f), Color.parseColor("#F2F2F2")))
                .thumbnail(0.1f)
                .crossFade().into(holder.ivAvatar);
        holder.tvName.setText(mDataList.get(position).getName());

        // Type codes are matched as strings; a code other than 1, 2 or 3 sets no text.
        switch (resultBean.getUserType()) {
            case "1":
                holder.tvUserType.setText("业主");
                break;
            case "2":
                holder.tvUserType.setText("家属");
                break;
            case "3":
                holder.tvUserType.setText("租户");
                break;
            default:
                break;
        }
        // TextUtils.isEmpty treats null and empty alike and hides the age. Otherwise 岁 is appended
        // to the raw value, so 35 shows as 35岁.
        if (TextUtils.isEmpty(mDataList.get(position).getOwnerAge())) {
            holder.tvNianling.setVisibility(View.GONE);
        } else {
            holder.tvNianling.setVisibility(View.VISIBLE);
            holder.tvNianling.setText(mDataList.get(position).getOwnerAge() + "岁");
        }
        // The ID number and the phone below follow the same rule: hidden when null or empty, shown
        // unchanged otherwise.
        if (TextUtils.isEmpty(mDataList.get(position).getUIdCard())) {
            holder.tvShenfenzhenghao.setVisibility(View.GONE);
        } else {
            holder.tvShenfenzhenghao.setVisibility(View.VISIBLE);
            holder.tvShenfenzhenghao.setText(mDataList.get(position).getUIdCard());
        }

        if (TextUtils.isEmpty(mDataList.get(position).getMobile())) {
            holder.tvShoujihao.setVisibility(View.GONE);
        } else {
            holder.tvShoujihao.setVisibility(View.VISIBLE);
            holder.tvShoujihao.setText(mDataList.get(position).getMobile());
        }

        // The dial icon uses the same emptiness test as the phone text, so it appears only when
        // there is a number to call.
        if (TextUtils.isEmpty(resultBean.getMobile())) {
            holder.ivPhone.setVisibility(View.GONE);
        } else {
            holder.ivPhone.setVisibility(View.VISIBLE);
        }


        // A new listener is set on every bind and replaces the one from the holder's previous row.
        // resultBean is final so the anonymous class can capture it.
        holder.ivPhone.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // The number is checked again at click time before ActivityUtils.callPhone
                // receives it together with the adapter's context.
                if (!TextUtils.isEmpty(resultBean.getMobile())) {
                    ActivityUtils.callPhone(mContext, resultBean.getMobile());
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * An inner, non-static class, so its constructor can read the adapter's mContext.
     */
    public class PicHeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.iv_xingbie)
        ImageView ivXingbie;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_user_type)
        TextView tvUserType;
        @BindView(R.id.tv_nianling)
        TextView tvNianling;
        @BindView(R.id.tv_shoujihao)
        TextView tvShoujihao;
        @BindView(R.id.tv_shenfenzhenghao)
        TextView tvShenfenzhenghao;
        @BindView(R.id.iv_phone)
        ImageView ivPhone;
        @BindView(R.id.v_divider)
        View vDivider;

        public PicHeadHolder(View itemView) {
            super(itemView);
            // Fields must be bound before tvUserType is used below.
            ButterKnife.bind(this, itemView);

            //添加边框
            GradientDrawable bgDrawable = new GradientDrawable();
            //第一个参数为描边宽度
            bgDrawable.setStroke(DensityUtil.dp2px(mContext, 0.2f), Color.parseColor("#FB6921"));
            //参数是填充颜色
            bgDrawable.setColor(mContext.getResources().getColor(R.color.white));
            //矩形的弧度在这里设置
            bgDrawable.setCornerRadius(5);
            // The drawable is built once per holder, not per bind, so every type label keeps this
            // border. The stroke width is converted from 0.2dp, while the corner radius of 5 is
            // given in raw pixels.
            tvUserType.setBackground(bgDrawable);
        }
    }


}
