/*
 * Shows room search results, one item_30_room_search row per QueryRoomByOwnerInfoBean.ResultBean,
 * with room info, room number, owner name and owner phone. onCreateViewHolder inflates each row
 * into a PicHeadHolder that binds its views through ButterKnife. onBindViewHolder fills it through
 * bindPicHolder, and the count comes straight from mDataList.
 */
package com.cylenex.employeemanager.module.jingyingguanli.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.mvpframe.data.entity.room.QueryRoomByOwnerInfoBean;
import com.cylenex.yasinframe.widget.toolsfinal.adapter.BaseAdapter;

import java.util.ArrayList;

public class RoomSearchAdapter extends BaseAdapter<QueryRoomByOwnerInfoBean.ResultBean> {

    public RoomSearchAdapter(Context context, ArrayList<QueryRoomByOwnerInfoBean.ResultBean> mDataList) {
        super(context, mDataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single layout serves every view type; the RecyclerView attaches the inflated row
        // itself.
        PicHeadHolder holder = new PicHeadHolder(inflater.inflate(R.layout.item_30_room_search, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of other classes are skipped, leaving their views unchanged.
        if (holder instanceof PicHeadHolder) {
            bindPicHolder((PicHeadHolder) holder, position);
        }
    }

    private void bindPicHolder(PicHeadHolder holder, int position) {
        QueryRoomByOwnerInfoBean.ResultBean resultBean = (QueryRoomByOwnerInfoBean.ResultBean) mDataList.get(position);

        holder.tvFangwudizhi.setText(resultBean.getRoomInfo());
        // Room info is shown bare, while the other three values get a Chinese label prefix. For
        // example, room number A101 shows as 房屋编号：A101.
        holder.tvFangwubianhao.setText("房屋编号：" + resultBean.getRoomNo());
        holder.tvYezhuxingming.setText("业主姓名：" + resultBean.getOwnerName());
        holder.tvShoujihao.setText("手机号：" + resultBean.getOwnerPhone());

    }

    @Override
    public int getItemCount() {
        // The count and bindPicHolder both read mDataList, so every position bound is within the
        // list.
        return mDataList.size();
    }

    public class PicHeadHolder extends SimpleViewHolder {
        @BindView(R.id.tv_fangwudizhi)
        TextView tvFangwudizhi;
        @BindView(R.id.tv_fangwubianhao)
        TextView tvFangwubianhao;
        @BindView(R.id.tv_yezhuxingming)
        TextView tvYezhuxingming;
        @BindView(R.id.tv_shoujihao)
        TextView tvShoujihao;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public PicHeadHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the fields here, once per inflated row, before any bind uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
