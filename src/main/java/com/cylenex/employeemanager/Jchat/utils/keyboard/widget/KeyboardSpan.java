package com.cylenex.employeemanager.Jchat.utils.keyboard.widget;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A picture drawn over characters of the chat input box.
 */
public class KeyboardSpan extends ImageSpan {

    public KeyboardSpan(Drawable drawable) {
        super(drawable);
    }
}
