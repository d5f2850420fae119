/*
 * Stand-in for PercentLinearLayout (com.zhy:percent-support-extends, not served).
 * Written from the calls in this app: it is only inflated from XML and used as a plain LinearLayout
 * (visibility, touch listener, height, translation), so it is a plain LinearLayout subclass.
 */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
