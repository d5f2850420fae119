package com.cylenex.employeemanager.Jchat.utils.keyboard.c;

import android.graphics.Paint;
import android.widget.TextView;

public class TextViewUtils {

    /**
     * The height in pixels of a line of the view's font, from its top to its bottom.
     */
    public static int getFontHeight(TextView textView) {
        Paint.FontMetrics fm = textView.getPaint().getFontMetrics();
        return (int) Math.ceil(fm.bottom - fm.top);
    }
}
