/*
 * Shows a list of picked photos, capped at a settable count that starts at 8, each with an image
 * loaded by Glide and a delete button. Clicks on either view go through one holder listener, which
 * reports the current adapter position to an OnPicClickListener. The adapter itself never removes
 * items, so deletion and refreshes are left to that listener's owner. New photos are appended with
 * addPicList.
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

import me.iwf.photopicker.entity.Photo;

public class NewAgentRepairsAdapter extends BaseAdapter<Photo> {
    /**
     * 最多显示的图片数量
     */
    private int limitSize = 8;
    /**
     * Stays null until setmOnPicClickListener is called; until then, taps on a photo or its delete
     * button do nothing.
     */
    private OnPicClickListener mOnPicClickListener;

    public NewAgentRepairsAdapter(Context context, ArrayList<Photo> list) {
        super(context, list);
    }

    /**
     * 设置点击图片监听
     */
    public void setmOnPicClickListener(OnPicClickListener mOnPicClickListener) {
        this.mOnPicClickListener = mOnPicClickListener;
    }


    /**
     * Every view type gets a PicHeadHolder, so the instanceof check in onBindViewHolder passes for
     * every holder this adapter creates.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicHeadHolder(inflater.inflate(R.layout.item_agent_work, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PicHeadHolder) {
            bindPicHolder((PicHeadHolder) holder, position);
        }
    }

    private void bindPicHolder(PicHeadHolder holder, int position) {
        // getItemCount never exceeds mDataList.size(), so this guard holds for every position the
        // RecyclerView binds.
        if (position < mDataList.size()) {
            Glide.with(mContext).load(mDataList.get(position).getPath()).crossFade().into(holder.img);
            holder.delete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports the smaller of the list size and limitSize. For example, 10 photos with the default
     * limit show 8 rows, and 5 photos show 5. Items past the limit stay in mDataList but are never
     * bound.
     */
    @Override
    public int getItemCount() {
        if (mDataList == null)
            return 0;
        if (mDataList.size() >= 0 && mDataList.size() < limitSize)
            return mDataList.size();

        else if (mDataList.size() >= limitSize)
            return limitSize;
        else
            return mDataList != null ? mDataList.size() : 0;
    }


    /**
     * 设置最多显示的图片数量
     */
    public void setMaxSize(int limitSize) {
        // Only changes the stored cap and notifies nothing, so the visible count changes on the
        // next refresh the caller triggers.
        this.limitSize = limitSize;
    }


    /**
     * 图片项
     */
    public class PicHeadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView img, delete;

        public PicHeadHolder(View itemView) {
            super(itemView);
            delete = (ImageView) itemView.findViewById(R.id.delete);
            img = (ImageView) itemView.findViewById(R.id.img);
            img.setLayoutParams(img.getLayoutParams());
            // Both views share this holder's onClick, which tells them apart by view id.
            img.setOnClickListener(this);
            delete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.delete:
                    // getAdapterPosition returns NO_POSITION while the holder has no place in the
                    // data, for example just after a removal. This check keeps that value from
                    // reaching the listener.
                    if (mOnPicClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                        mOnPicClickListener.onDelete(getAdapterPosition());
                    break;
                case R.id.img:
                    if (mOnPicClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                        mOnPicClickListener.onClickPic(mDataList.get(getAdapterPosition()).getPath(), getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * 添加图片来自图片选择器
     */
    public void addPicList(ArrayList<Photo> photoPaths) {
        // Appends without a size check or change notification. Photos beyond limitSize are kept
        // but hidden, and the caller must notify the adapter for new rows to appear.
        mDataList.addAll(photoPaths);
    }

    public interface OnPicClickListener {
        void onDelete(int position);

        void onClickPic(String img, int position);
    }
}
