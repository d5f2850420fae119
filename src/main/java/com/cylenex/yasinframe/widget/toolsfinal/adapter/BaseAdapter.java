/*
 * Base RecyclerView adapter that holds a data list, a layout inflater built from the given context
 * and an optional item click listener. Subclasses supply the view holders. SimpleViewHolder
 * registers itself as the click handler of its row and forwards clicks to the listener along with
 * the list element at the row's adapter position.
 */
package com.cylenex.yasinframe.widget.toolsfinal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;

/**
 * @Desc: 项目适配器基类
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<T> mDataList;

    protected final Context mContext;
    protected final LayoutInflater inflater;
    public OnItemClickListener<T> mItemClickListener;

    /**
     * Replaces the list reference and redraws every row, so callers may swap in a whole new list.
     */
    public void setDataList(ArrayList<T> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    public BaseAdapter(Context context, ArrayList<T> dataList) {
        this.mDataList = dataList;
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * item的点击事件
     */
    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    /**
     * 普通的viewholder
     *
     * @param <T>
     */
    public class SimpleViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SimpleViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The adapter position is NO_POSITION while the row is being removed or its layout is
            // pending. The check below skips the click in that case instead of calling get(-1).
            int position = getAdapterPosition();
            // The adapter position is used directly as an index into mDataList, so rows must map
            // one to one onto list entries.
            if (mItemClickListener != null && position != RecyclerView.NO_POSITION)
                mItemClickListener.onItemClick(mDataList.get(position), position);
        }
    }
}
