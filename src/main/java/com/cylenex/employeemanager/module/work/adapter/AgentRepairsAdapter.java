/*
 * Shows a grid of up to four image addresses, plus one empty slot for adding a picture while fewer
 * than four are present. getItemCount() sizes the grid from mDataList. onBindViewHolder then
 * either loads the address at each position through Glide or clears the image for the extra slot,
 * and stores the position as the row view's tag. PicHeadHolder's click handler reads that tag and
 * reports to the listener set through setmOnPicClickListener: onClickPic for an existing picture,
 * or onSelectPic for the empty slot.
 */
package com.cylenex.employeemanager.module.work.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.widget.toolsfinal.adapter.BaseAdapter;

import java.util.ArrayList;

/**
 * describe：代办
 */

public class AgentRepairsAdapter extends BaseAdapter<String> {
    public AgentRepairsAdapter(Context context, ArrayList<String> list) {
        super(context, list);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicHeadHolder(inflater.inflate(R.layout.item_pic, parent, false));
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PicHeadHolder) {
            bindPicHolder((PicHeadHolder) holder, position);
        }
    }
    
    /**
     * Positions below the list size show that picture, and the position equal to the size is the
     * add slot. Clearing the Glide request and drawable there matters because a recycled holder
     * may still show a picture from an earlier position.
     */
    private void bindPicHolder(PicHeadHolder holder, int position) {
        // The position in this adapter: getAdapterPosition() counts a wrapper's header rows too.
        holder.itemView.setTag(position);
        if (mDataList != null && position < mDataList.size()) {
            Glide.with(mContext).load(mDataList.get(position)).centerCrop().crossFade()
                    .into(holder.img);
        } else {
            Glide.clear(holder.img);
            holder.img.setImageDrawable(null);
        }
    }
    
    public class PicHeadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView img;
        
        public PicHeadHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.img);
            view.setOnClickListener(this);
        }
        
        @Override
        public void onClick(View v) {
            if (mOnPicClickListener != null) {
                // Reads the position saved at bind time. With 2 pictures, tapping position 2 fails
                // the size check and calls onSelectPic(2).
                int position = (Integer) v.getTag();
                if (mDataList != null && mDataList.size() > position) {
                    mOnPicClickListener.onClickPic(mDataList.get(position), position);
                } else {
                    mOnPicClickListener.onSelectPic(position);
                }
            }
        }
    }
    
    /**
     * Examples: a null or empty list gives 1 (just the add slot), and 3 pictures give 4. Four or
     * more pictures give 4 with no add slot, so pictures beyond the fourth are never shown.
     */
    @Override
    public int getItemCount() {
        if (mDataList == null) {
            return 1;
        }
        if (mDataList.size() >= 0 && mDataList.size() < 4) {
            return mDataList.size() + 1;
        } else if (mDataList.size() >= 4) {
            return 4;
        } else {
            return mDataList == null ? 0 : mDataList.size();
        }
    }
    
    private OnPicClickListener mOnPicClickListener;
    
    public interface OnPicClickListener {
        /**
         * 添加图片
         *
         * @param position 下标
         */
        void onSelectPic(int position);
        
        /**
         * 点击图片
         *
         * @param url      图片地址
         * @param position 下标
         */
        void onClickPic(String url, int position);
    }
    
    public void setmOnPicClickListener(OnPicClickListener onPicClickListener) {
        mOnPicClickListener = onPicClickListener;
    }
    
    
    /**
     * Only appends to mDataList. This method sends no change notification itself.
     */
    public void addPicList(ArrayList<String> list_photos) {
        mDataList.addAll(list_photos);
    }

}
