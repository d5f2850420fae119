/*
 * Stand-in for FlowLayout's TagAdapter (com.zhy:flowlayout-lib, not served).
 * Written from the calls in this app: built from a list, getView(parent, position, item) makes each
 * tag's view, notifyDataChanged() makes the TagFlowLayout it is set on rebuild its tags.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private TagFlowLayout attachedLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (attachedLayout != null) {
            attachedLayout.changeAdapter();
        }
    }

    void attach(TagFlowLayout layout) {
        attachedLayout = layout;
    }
}
