/*
 * Stand-in for FlowLayout's TagFlowLayout (com.zhy:flowlayout-lib, not served).
 * Written from the calls in this app: setAdapter fills the flow with the adapter's tag views; a tap on
 * a tag toggles its selected state (at most setMaxSelectCount tags; -1 = no limit) and reports the
 * tag's position to the OnTagClickListener.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private int mSelectedMax = -1;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mTagAdapter = adapter;
        adapter.attach(this);
        changeAdapter();
    }

    void changeAdapter() {
        removeAllViews();
        if (mTagAdapter == null) {
            return;
        }
        fill(mTagAdapter);
    }

    private <T> void fill(TagAdapter<T> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setClickable(true);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSelect(v);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    private void toggleSelect(View tagView) {
        if (tagView.isSelected()) {
            tagView.setSelected(false);
            return;
        }
        if (mSelectedMax == 1) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(false);
            }
        } else if (mSelectedMax > 1) {
            int selected = 0;
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i).isSelected()) {
                    selected++;
                }
            }
            if (selected >= mSelectedMax) {
                return;
            }
        } else if (mSelectedMax == 0) {
            return;
        }
        tagView.setSelected(true);
    }
}
