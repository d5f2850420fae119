package com.cylenex.employeemanager.Jchat.utils.keyboard.b;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

/**
 * Watches the text of the chat input box; the emoji watchers put emoji pictures over the codes
 * typed in it.
 */
public abstract class KeyboardTextWatcher {

    public abstract void onTextChanged(EditText editText, CharSequence s, int start, int lengthBefore, int lengthAfter);

    /**
     * The app's drawable of this name, null when there is none.
     */
    public static Drawable getEmojiDrawable(Context context, String icon) {
        int id = context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
        return id == 0 ? null : context.getResources().getDrawable(id);
    }
}
