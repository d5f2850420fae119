/*
 * Backs a RecyclerView that mixes picture rows and video rows from a list of RecyclerDataTypeBean
 * items. getItemViewType maps each item's type to one of two layouts, and onCreateViewHolder
 * builds the matching holder and wires the click listeners. onBindViewHolder loads pictures
 * through GlideUtils and video thumbnails through getNetVideoBitmap on a background thread. The
 * list mData is shared with the caller, and add and delete change it in place and send the
 * matching notifications. SpacesItemDecoration is a separate divider decoration for linear lists
 * that draws a theme drawable, a colored band, or both between items.
 */
package com.cylenex.employeemanager.module.work.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.common.utils.GlideUtils;
import com.cylenex.yasinframe.mvpframe.data.entity.RecyclerDataTypeBean;
import com.cylenex.yasinframe.widget.toolsfinal.recycleview.base.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoPictureAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    /**
     * These values are compared with RecyclerDataTypeBean.getType() and are also used as the
     * adapter's view type ids.
     */
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_IMAGE = 0;
    protected final Context mContext;
    protected LayoutInflater mInflater;
    /**
     * mData is never null after construction, because a null list passed in is replaced with an
     * empty one, so getItemCount and add always have a list to work on.
     */
    protected List<RecyclerDataTypeBean> mData;
    /**
     * This listener is read only in onCreateViewHolder, so a listener set after rows are created
     * does not reach holders that were already built.
     */
    private OnItemClickListener mClickListener;
    private OnItemLongClickListener mLongClickListener;

    public VideoPictureAdapter(Context context, List<RecyclerDataTypeBean> datas) {
        this.mData = (datas == null) ? new ArrayList<RecyclerDataTypeBean>() : datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 1 counts as video; any other value, such as 2 or -1, falls back to the picture
        // layout.
        if (mData.get(position).getType() == TYPE_VIDEO) {
            return TYPE_VIDEO;
        } else {
            return TYPE_IMAGE;
        }
    }

    public List<RecyclerDataTypeBean> getmData() {
        return mData;
    }

    /**
     * The current list is emptied in place before the new reference is adopted, so a caller still
     * holding the old list sees it emptied; no notify call is made here, so the view is not
     * refreshed by this method.
     */
    public void setmData(List<RecyclerDataTypeBean> mData) {
        this.mData.clear();
        this.mData = mData;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder holder;
        // The final else repeats the image case, so an unknown view type still gets a picture
        // holder.
        if (viewType == TYPE_IMAGE) {
            View view = mInflater.inflate(R.layout.item_pic, parent, false);
            holder = new ImageHolder(mContext, view);
        } else if (viewType == TYPE_VIDEO) {
            View view = mInflater.inflate(R.layout.item_video, parent, false);
            holder = new VideoHoder(mContext, view);
        } else {
            View view = mInflater.inflate(R.layout.item_pic, parent, false);
            holder = new ImageHolder(mContext, view);
        }

        if (mClickListener != null) {
            // The holder is captured so that getLayoutPosition is read at click time, which gives
            // the row's current position after inserts or removals rather than its position when
            // the holder was created.
            final RecyclerViewHolder itemHolder = holder;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mClickListener.onItemClick(itemHolder.itemView, itemHolder.getLayoutPosition());
                }
            });
        }
        if (mLongClickListener != null) {
            final RecyclerViewHolder itemHolder = holder;
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mLongClickListener.onItemLongClick(itemHolder.itemView, itemHolder.getLayoutPosition());
                    // Returning true consumes the long press, so the ordinary click listener does
                    // not also fire.
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        if (holder instanceof ImageHolder) {
            ImageHolder imageHolder = (ImageHolder) holder;
            GlideUtils.loadImage(mContext, mData.get(position).getUrl(), imageHolder.ivImg);
        } else if (holder instanceof VideoHoder) {
            final VideoHoder hoder = (VideoHoder) holder;
            // The frame is fetched on a worker thread every time the row is bound. Nothing is
            // cached between binds, and a holder bound to another video meanwhile keeps its own.
            final String url = mData.get(position).getUrl();
            // The holder is tagged with the url it now shows, and the posted callback below
            // compares against that tag before applying a frame.
            hoder.url = url;
            // Clearing the image first keeps a recycled holder from showing the previous row's
            // frame while the new one loads.
            hoder.ivVideo.setImageBitmap(null);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = getNetVideoBitmap(url);
                    // The bitmap is handed back through post so that setImageBitmap runs on the
                    // view's UI thread and not on the worker.
                    hoder.ivVideo.post(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.equals(url, hoder.url)) {
                                hoder.ivVideo.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            }).start();
        } else {
            ImageHolder imageHolder = (ImageHolder) holder;
            GlideUtils.loadImage(mContext, mData.get(position).getUrl(), imageHolder.ivImg);
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * position must lie within 0..size; notifyItemInserted animates just that row instead of
     * rebinding the whole list.
     */
    public void add(int position, RecyclerDataTypeBean msg) {
        mData.add(position, msg);
        notifyItemInserted(position);
    }

    /**
     * This throws if position is outside the list; the removal notice covers only that one row.
     */
    public void delete(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        mLongClickListener = longClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * This theme attribute is read by the two-argument constructor to obtain the platform list
         * divider drawable.
         */
        private static final int[] ATTRS = new int[]{
                android.R.attr.listDivider
        };
        private Drawable mDivider;
        private Paint mPaint;
        private int mOrientation;
        /**
         * mDividerHeight is the band thickness in pixels; it is 2 unless a constructor overrides
         * it.
         */
        private int mDividerHeight = 2;

        public SpacesItemDecoration(Context context, int orientation) {
            // Only the two LinearLayoutManager orientations are accepted; any other value fails at
            // once with IllegalArgumentException.
            if (orientation != LinearLayoutManager.VERTICAL
                    && orientation != LinearLayoutManager.HORIZONTAL) {
                throw new IllegalArgumentException("请输入正确的参数！");
            }
            mOrientation = orientation;
            // The TypedArray returned by obtainStyledAttributes must be recycled once the drawable
            // has been read from it.
            final TypedArray a = context.obtainStyledAttributes(ATTRS);
            mDivider = a.getDrawable(0);
            a.recycle();
        }

        public SpacesItemDecoration(Context context, int orientation,
                                    @DrawableRes int drawableId) {
            this(context, orientation);
            // This replaces the theme drawable and takes the band thickness from the drawable's
            // intrinsic height; a drawable with no intrinsic height reports -1.
            mDivider = ContextCompat.getDrawable(context, drawableId);
            mDividerHeight = mDivider.getIntrinsicHeight();
        }

        public SpacesItemDecoration(Context context, int orientation, int dividerHeight,
                                    @ColorInt int dividerColor) {
            // The theme divider set by the two-argument constructor is kept, so onDraw paints both
            // that drawable and this colored rectangle over the same band.
            this(context, orientation);
            mDividerHeight = dividerHeight;
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(dividerColor);
            mPaint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // A vertical list reserves mDividerHeight below each item, a horizontal one to its right.
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // With mDividerHeight 2, each child is pushed 2 px away from the next one, which
                // leaves the gap that onDraw fills.
                outRect.set(0, 0, 0, mDividerHeight);
            } else {
                outRect.set(0, 0, mDividerHeight, 0);
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            // A vertical list is divided by horizontal bands, a horizontal list by vertical ones.
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                drawHorizontal(c, parent);
            } else {
                drawVertical(c, parent);
            }
        }

        private void drawHorizontal(Canvas c, RecyclerView parent) {
            // The band spans the list's inner width, from the left padding to the measured width
            // minus the right padding.
            final int left = parent.getPaddingLeft();
            final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // For example, a child whose bottom is at 300 with a 4 px bottom margin and a 2 px
                // divider gets a band from 304 to 306.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + mDividerHeight;
                // The two painters are checked separately, so whichever one is set draws, and both
                // draw when both are set.
                if (mDivider != null) {
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
                if (mPaint != null) {
                    c.drawRect(left, top, right, bottom, mPaint);
                }
            }
        }

        private void drawVertical(Canvas c, RecyclerView parent) {
            // drawVertical mirrors drawHorizontal for horizontal lists: it draws a vertical band
            // just past each child's right edge and margin, spanning the list's inner height.
            final int top = parent.getPaddingTop();
            final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            // Every attached child gets a band, including the last one.
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getRight() + params.rightMargin;
                final int right = left + mDividerHeight;
                if (mDivider != null) {
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
                if (mPaint != null) {
                    c.drawRect(left, top, right, bottom, mPaint);
                }
            }
        }
    }


    private class VideoHoder extends RecyclerViewHolder {

        ImageView ivVideo;
        /**
         * url records which item's video the holder was last bound to; the posted callback in
         * onBindViewHolder drops any frame whose url no longer matches.
         */
        String url;

        public VideoHoder(Context context, View itemView) {
            super(context, itemView);
            ivVideo = (ImageView) itemView.findViewById(R.id.video);
        }
    }

    private class ImageHolder extends RecyclerViewHolder {

        ImageView ivImg;

        public ImageHolder(Context context, View itemView) {
            super(context, itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.img);
        }
    }

    /**
     * 获取网络视频图片 只显示 首帧
     *
     * @param path String  为网络视频地址
     */
    public Bitmap getNetVideoBitmap(String path) {
        // This runs on the worker thread started by onBindViewHolder and blocks while the video
        // source is read; when no frame is obtained it returns the load_err drawable, so the
        // caller gets null only if decoding that resource also fails.
        Bitmap b = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // This overload takes request headers, and the empty map sends none; any exception
            // here leaves b null so that the fallback below applies.
            retriever.setDataSource(path, new HashMap());

            // No timestamp is passed, so the choice of frame is left to the retriever.
            b = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // release runs on both the success and the failure path, and its IOException is
            // swallowed so it cannot replace the result.
            try { retriever.release(); } catch (java.io.IOException ignored) { }
        }
        if (b == null) {
            b = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.load_err);
        }
        return b;
    }
}
