/*
 * Renders Unicode emoji characters as image spans while the user types. On each change it removes
 * EmojiSpan instances from the change start to the end of the text. It then finds emoji in that
 * tail with the library's matcher and asks EmojiDisplay to place a span for each one, sized to the
 * editor's font height as measured on the first change.
 */
package com.cylenex.employeemanager.Jchat.b;

import android.text.Spannable;
import android.widget.EditText;
import android.widget.TextView;

import com.sj.emoji.EmojiDisplay;
import com.sj.emoji.EmojiSpan;
import com.cylenex.employeemanager.Jchat.utils.keyboard.b.KeyboardTextWatcher;
import com.cylenex.employeemanager.Jchat.utils.keyboard.c.TextViewUtils;

import java.util.regex.Matcher;

public class UnicodeEmojiWatcher extends KeyboardTextWatcher {

    private int emojiSize = -1;

    @Override
    public void onTextChanged(EditText editText, CharSequence s, int start, int lengthBefore, int lengthAfter) {
        if (emojiSize == -1) {
            emojiSize = TextViewUtils.getFontHeight((TextView) editText);
        }

        removeEmojiSpans(editText.getText(), start, s.toString().length());
        final Matcher matcher = EmojiDisplay.getMatcher(s.toString().substring(start, s.toString().length()));
        if (matcher != null) {

            while (matcher.find()) {
                // The first code point of the match becomes a lowercase hex key, so U+1F600 gives
                // "1f600". Offsets are shifted by start because matching ran on a substring.
                final String unicode = Integer
                        .toHexString(Character.codePointAt(matcher.group(), 0));
                EmojiDisplay.emojiDisplay(editText.getContext(), editText.getText(), unicode, emojiSize, start+matcher.start(),
                        start+matcher.end());
            }
        }
    }

    private void removeEmojiSpans(Spannable text, int start, int end) {
        if (start == end) {
            return;
        }
        final EmojiSpan[] spans = text.getSpans(start, end, EmojiSpan.class);
        for (int i = 0; i < spans.length; i++) {
            final EmojiSpan span = spans[i];
            text.removeSpan(span);
        }
    }

}
