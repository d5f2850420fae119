/*
 * Stand-in for PercentRelativeLayout (com.zhy:percent-support-extends, not served).
 * Written from the calls in this app: it is only inflated from XML and used as a plain RelativeLayout
 * (visibility, touch listener, height, translation), so it is a plain RelativeLayout subclass.
 */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
