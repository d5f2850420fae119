/*
 * Turns square-bracketed emoji codes in text into image spans. As an input watcher, each text
 * change removes keyboard spans from the change start to the end of the text. It then rescans that
 * tail for codes, looks each one up in EmojiMap, and attaches a span wherever an icon name is
 * found. The static helpers let other code apply the same conversion to any Spannable.
 */
package com.cylenex.employeemanager.Jchat.b;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.sj.emoji.EmojiDisplayListener;
import com.sj.emoji.EmojiSpan;
import com.cylenex.employeemanager.Jchat.utils.keyboard.b.KeyboardTextWatcher;
import com.cylenex.employeemanager.Jchat.utils.keyboard.c.TextViewUtils;
import com.cylenex.employeemanager.Jchat.utils.keyboard.widget.KeyboardSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiCodeWatcher extends KeyboardTextWatcher {

    /**
     * Matches one code: a square-bracketed run of ASCII letters, digits or CJK ideographs, such as
     * "[smile]". Empty brackets and text containing spaces do not match.
     */
    public static final Pattern emojiPattern = Pattern.compile("\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]");

    public static Matcher matcher(CharSequence text) {
        return emojiPattern.matcher(text);
    }

    /**
     * Set to the editor's font height on the first change; -1 means it has not been measured yet.
     */
    private int emojiSize = -1;

    @Override
    public void onTextChanged(EditText editText, CharSequence s, int start, int lengthBefore, int lengthAfter) {
        if (emojiSize == -1) {
            emojiSize = TextViewUtils.getFontHeight((TextView) editText);
        }

        // Clears and rescans from start to the end of the text, not just the changed part, so a
        // code whose closing bracket arrives later is still caught. Match offsets are relative to
        // the substring, so start is added back: with start 2 and "[smile]" at substring 0..7, the
        // span covers 2..9.
        removeEmojiSpans(editText.getText(), start, s.toString().length());
        final Matcher matcher = matcher(s.toString().substring(start, s.toString().length()));
        if (matcher != null) {

            while (matcher.find()) {
                final String key = matcher.group();
                final String icon = EmojiMap.emojiMap.get(key);
                // Codes that are missing from EmojiMap stay as plain text.
                if (!TextUtils.isEmpty(icon)) {
                    setEmojiSpan(editText.getContext(), editText.getText(), icon, emojiSize, start+matcher.start(),
                            start+matcher.end());
                }
            }
        }
    }

    /**
     * Matching runs over csq but spans go on spannable, so both must share offsets. When a
     * converter is given, every match is handed to it, even when the map has no icon and icon is
     * null.
     */
    public static Spannable addEmojiSpans(Context context, Spannable spannable, CharSequence csq, int emojiSize, EmojiDisplayListener converter) {
        final Matcher matcher = matcher(csq);
        if (matcher != null) {

            while (matcher.find()) {
                final String key = matcher.group();
                final String icon = EmojiMap.emojiMap.get(key);
                if (converter == null) {
                    if (!TextUtils.isEmpty(icon)) {
                        setEmojiSpan(context, spannable, icon, emojiSize, matcher.start(),
                                matcher.end());
                    }
                } else {
                    converter.onEmojiDisplay(context, spannable, icon, emojiSize, matcher.start(), matcher.end());
                }
            }
        }
        return spannable;
    }

    private void removeEmojiSpans(Spannable text, int start, int end) {
        if (start == end) {
            return;
        }
        final KeyboardSpan[] spans = text.getSpans(start, end, KeyboardSpan.class);
        for (int i = 0; i < spans.length; i++) {
            final KeyboardSpan span = spans[i];
            text.removeSpan(span);
        }
    }


    /**
     * With emojiSize -1 the drawable keeps its intrinsic size; otherwise it is drawn as an
     * emojiSize square. Inclusive-exclusive means text typed right at start extends the span,
     * while text typed at end does not. If no drawable is found, no span is set.
     */
    public static void setEmojiSpan(Context context, Spannable spannable, String icon, int emojiSize, int start, int end) {
        final Drawable d = getEmojiDrawable(context, icon);
        if (d != null) {
            int emojiWidth;
            if (emojiSize == -1) {
                emojiSize = d.getIntrinsicHeight();
                emojiWidth = d.getIntrinsicWidth();
            } else {
                emojiWidth = emojiSize;
            }
            d.setBounds(0, 0, emojiWidth, emojiSize);
            final EmojiSpan span = new EmojiSpan(d);
            spannable.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }
    }


}
