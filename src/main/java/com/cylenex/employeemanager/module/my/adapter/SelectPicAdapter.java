/*
 * Adapts a list of image paths to a RecyclerView grid. Each path gets a slot, and one extra
 * trailing slot follows while there are fewer than nine paths. Glide loads each path into its
 * slot's ImageView, and the trailing slot hides its image. Clicks go through PicHeadHolder to the
 * optional PicClickListener: the trailing slot calls onSelectPic and a picture slot calls
 * onClickPic with its path.
 */
package com.cylenex.employeemanager.module.my.adapter;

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
 * 多选使用的适配器
 */
public class SelectPicAdapter extends BaseAdapter<String> {


    /**
     * Optional; while it is null, clicks on any slot are ignored.
     */
    private PicClickListener mOnPicClickListener;

    public SelectPicAdapter(Context context, ArrayList<String> data) {
        super(context, data);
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



    private void bindPicHolder(PicHeadHolder holder, int position) {
        // A position equal to the list size is the trailing slot, so its image is set to GONE
        // instead of loading anything.
        if (position < mDataList.size()) {
            //有图片的情况
            Glide.with(mContext).load(mDataList.get(position))
                    .centerCrop().crossFade().into(holder.img);
            holder.img.setVisibility(View.VISIBLE);
        } else {
            holder.img.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        //datalist 为 null 时返回 1，即默认的图片
        if (mDataList == null) {
            return 1;
        }
        // With 3 paths, 4 slots are shown and the last is the trailing slot. With 8 paths, 9 are
        // shown. With 9 or more, exactly 9 are shown with no trailing slot, and any paths past the
        // ninth are not displayed.
        if (mDataList.size() >= 0 && mDataList.size() < 9) {
            return mDataList.size() + 1;
        } else if (mDataList.size() >= 9) {
            return 9;
        } else {
            return mDataList == null ? 0 : mDataList.size();
        }
    }

    /**
     * Replaces any previously set listener; passing null turns click callbacks off.
     */
    public void setmOnPicClickListener(PicClickListener mOnPicClickListener) {
        this.mOnPicClickListener = mOnPicClickListener;
    }

    public interface PicClickListener {
        void onSelectPic(int position);

        void onClickPic(String path, int position);
    }

    public class PicHeadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView img;

        /**
         * The listener is attached to the whole item view, so a tap anywhere in the cell counts,
         * not just on the image.
         */
        public PicHeadHolder(View view) {
            super(view);
            img =  view.findViewById(R.id.img);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            //点击已有图片时回调 onClickPic，否则回调 onSelectPic
            if (mOnPicClickListener != null) {
                // The index is the adapter position. If the list is null or the index is
                // at or past its end, e.g. 3 pictures at position 3 give index 3, onSelectPic is
                // called. Otherwise the path at that index goes to onClickPic.
                if ((mDataList == null) || (mDataList != null && mDataList.size() <= getAdapterPosition())) {
                    // The index passed is the adapter position minus one, so the trailing slot
                    // after 3 pictures reports 2.
                    mOnPicClickListener.onSelectPic(getAdapterPosition() - 1);
                } else {
                    // The path comes from the real adapter position, but the index is shifted down
                    // by one, so the first picture reports -1.
                    mOnPicClickListener.onClickPic(mDataList.get(getAdapterPosition()), getAdapterPosition() - 1);
                }
            }
        }
    }
}
