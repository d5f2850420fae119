/*
 * Stand-in for AndroidEmoji's EmojiDisplayListener (com.github.w446108264:AndroidEmoji, not served).
 * Written from the calls in this app: asked to put an emoji (by icon name) over start..end of a text.
 */
package com.sj.emoji;

import android.content.Context;
import android.text.Spannable;

public interface EmojiDisplayListener {

    void onEmojiDisplay(Context context, Spannable spannable, String emojiIcon, int emojiSize, int start, int end);
}
