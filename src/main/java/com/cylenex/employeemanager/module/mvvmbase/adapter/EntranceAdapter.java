package com.cylenex.employeemanager.module.mvvmbase.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.utils.baseadapter.OnItemClickListener;
import com.cylenex.yasinframe.mvpframe.data.entity.EntranceBean;

import java.util.List;

/**
 * 首页入口宫格：图标、名称，有数量时在右上角显示。列表由调用方持有，增删后调用 notifyDataSetChanged。
 */
public class EntranceAdapter extends RecyclerView.Adapter<EntranceAdapter.Holder> {

    private final Activity activity;
    private final List<EntranceBean> list;
    private OnItemClickListener<EntranceBean> listener;

    public EntranceAdapter(Activity activity, List<EntranceBean> list) {
        this.activity = activity;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener<EntranceBean> listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_entrance, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final EntranceBean bean = list.get(position);
        holder.ivIcon.setImageResource(bean.getEntranceIcon());
        holder.tvName.setText(bean.getEntranceName());
        // "0" or no count: no badge.
        boolean hasCount = !TextUtils.isEmpty(bean.getEntranceCount()) && !"0".equals(bean.getEntranceCount());
        holder.tvCount.setVisibility(hasCount ? View.VISIBLE : View.GONE);
        holder.tvCount.setText(bean.getEntranceCount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;
        final TextView tvCount;

        Holder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_entrance_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_entrance_name);
            tvCount = (TextView) itemView.findViewById(R.id.tv_entrance_count);
        }
    }
}
