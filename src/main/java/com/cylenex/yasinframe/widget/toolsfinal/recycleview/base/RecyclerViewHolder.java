package com.cylenex.yasinframe.widget.toolsfinal.recycleview.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * @Desc: RecyclerView 通用 ViewHolder，按 id 查找并缓存条目里的子控件
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Views already looked up, keyed by id, so each id is searched in the item only once.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(Context context, View itemView) {
        super(itemView);
    }

    /**
     * Returns the child with this id, typed as the caller's variable; null if the item has none.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public EditText getEditText(int viewId) {
        return getView(viewId);
    }

    public void setText(int viewId, CharSequence text) {
        getTextView(viewId).setText(text);
    }

    /**
     * Sets a drawable resource as the view's background.
     */
    public void setBackground(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
    }

    public void setOnCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        ((CompoundButton) getView(viewId)).setOnCheckedChangeListener(listener);
    }
}
