/*
 * Shows a list of RoomCarBean.ResultBean cars in a RecyclerView, one item_30_room_car row per
 * entry. onCreateViewHolder inflates a row into a PicHeadHolder, whose constructor fills its view
 * fields through ButterKnife. onBindViewHolder writes the car at that position into those fields.
 * The list given to the constructor, held by the base class as mDataList, drives both the row
 * count and the bound data.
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
import com.cylenex.yasinframe.mvpframe.data.entity.room.RoomCarBean;
import com.cylenex.yasinframe.widget.toolsfinal.adapter.BaseAdapter;

import java.util.ArrayList;

public class RoomCarAdapter extends BaseAdapter<RoomCarBean.ResultBean> {

    public RoomCarAdapter(Context context, ArrayList<RoomCarBean.ResultBean> mDataList) {
        super(context, mDataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row layout; attachToRoot is false because the RecyclerView
        // attaches the row itself.
        PicHeadHolder holder = new PicHeadHolder(inflater.inflate(R.layout.item_30_room_car, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only PicHeadHolder rows are filled; any other holder is left as it is.
        if (holder instanceof PicHeadHolder) {
            bindPicHolder((PicHeadHolder) holder, position);
        }
    }

    private void bindPicHolder(PicHeadHolder holder, int position) {
        RoomCarBean.ResultBean resultBean = (RoomCarBean.ResultBean) mDataList.get(position);

        // The label counts from one, so position 0 shows 车辆1 and position 2 shows 车辆3.
        holder.tvChelaingNumber.setText("车辆" + (position + 1));
        holder.tvChepaihao.setText(resultBean.getPlate());
        holder.tvChepaiyanse.setText(resultBean.getPlateColor());
        holder.tvCheliangyanse.setText(resultBean.getCarColor());
        holder.tvChexing.setText(resultBean.getCarType());

    }

    @Override
    public int getItemCount() {
        // The row count follows mDataList directly, so the count and bindPicHolder always read the
        // same list.
        return mDataList.size();
    }

    public class PicHeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_chelaing_number)
        TextView tvChelaingNumber;
        @BindView(R.id.tv_chepaihao)
        TextView tvChepaihao;
        @BindView(R.id.tv_chepaiyanse)
        TextView tvChepaiyanse;
        @BindView(R.id.tv_chexing)
        TextView tvChexing;
        @BindView(R.id.tv_cheliangyanse)
        TextView tvCheliangyanse;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public PicHeadHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills the fields once per inflated row; later rebinds
            // reuse them.
            ButterKnife.bind(this, itemView);
        }
    }
}
