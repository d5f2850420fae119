/*
 * Holds a section header row for a sectioned RecyclerView list. It finds the title TextView once
 * and then sets its text each time the row is shown.
 */
package com.cylenex.employeemanager.module.jingyingguanli.view.sectionedRecyclerViewAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * <p>类描述：分组标题的ViewHolder</p>
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {

    protected TextView titleText = null;

    /**
     * <p>构造方法</p>
     *
     * @param itemView
     * @param labelResId
     */
    public HeaderViewHolder(View itemView, int labelResId) {
        super(itemView);
        // Looking the view up once here, rather than in render, avoids a findViewById on every
        // bind. labelResId must name a TextView inside itemView.
        titleText = (TextView) itemView.findViewById(labelResId);
    }

    /**
     * <p>方法描述：渲染</p>
     *
     * @param text
     */
    public void render(String text) {
        titleText.setText(text);
    }
}
