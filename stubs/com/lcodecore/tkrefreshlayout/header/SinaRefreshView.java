/*
 * Stand-in for TwinklingRefreshLayout's header.SinaRefreshView (com.lcodecorex:tkrefreshlayout, not served).
 * Written from the calls in this app (new SinaRefreshView(context), passed to setHeaderView): a row with a
 * spinner and a text that the layout shows at its top while a refresh runs.
 */
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

public class SinaRefreshView extends LinearLayout {

    public SinaRefreshView(Context context) {
        this(context, null);
    }

    public SinaRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#F2F2F2"));
        int pad = DensityUtil.dp2px(context, 10);
        setPadding(pad, pad, pad, pad);
        int size = DensityUtil.dp2px(context, 20);
        addView(new ProgressBar(context), new LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setText("正在刷新...");
        text.setTextColor(Color.parseColor("#666666"));
        text.setPadding(pad, 0, 0, 0);
        addView(text);
    }
}
