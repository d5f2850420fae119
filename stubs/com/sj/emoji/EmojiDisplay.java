/*
 * Stand-in for AndroidEmoji's EmojiDisplay (com.github.w446108264:AndroidEmoji, not served).
 * Written from the calls in this app: getMatcher(text) finds Unicode emoji characters;
 * emojiDisplay(context, spannable, hex, size, start, end) puts the emoji picture "emoji_0x<hex>" over
 * them when the app has such a drawable. Without one the text is left as it is, and the system font
 * draws the emoji.
 */
package com.sj.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiDisplay {

    private static final Pattern EMOJI = Pattern.compile(
            "[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\x{2B00}-\\x{2BFF}\\x{2300}-\\x{23FF}]");

    public static Matcher getMatcher(CharSequence text) {
        return EMOJI.matcher(text);
    }

    public static void emojiDisplay(Context context, Spannable spannable, String emojiHex, int fontSize,
                                    int start, int end) {
        int resId = context.getResources().getIdentifier("emoji_0x" + emojiHex, "drawable",
                context.getPackageName());
        if (resId == 0) {
            return;
        }
        Drawable drawable = context.getResources().getDrawable(resId);
        if (drawable == null) {
            return;
        }
        int size = fontSize > 0 ? fontSize : drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, size, size);
        spannable.setSpan(new EmojiSpan(drawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
