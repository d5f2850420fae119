/*
 * Stand-in for AndroidEmoji's EmojiSpan (com.github.w446108264:AndroidEmoji, not served).
 * Written from the calls in this app: new EmojiSpan(drawable), set over an emoji's characters so the
 * drawable is drawn in their place.
 */
package com.sj.emoji;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class EmojiSpan extends ImageSpan {

    public EmojiSpan(Drawable drawable) {
        super(drawable, ALIGN_BOTTOM);
    }
}
