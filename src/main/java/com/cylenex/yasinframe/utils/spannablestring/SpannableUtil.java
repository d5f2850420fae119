/*
 * Turns every case-insensitive regex match in a string into a clickable, colored span.
 * highlightPattern first adds the click spans and then the color spans. Each helper spans the
 * first match at or after a start offset and recurses from that match's end. A click calls the
 * listener with the pattern string itself.
 */
package com.cylenex.yasinframe.utils.spannablestring;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpannableUtil {


    public static SpannableString highlightPattern(int color, String source, String pattern, SpanClickListener listener) throws Exception {
        SpannableString result = new SpannableString(source);
        // The pattern is a regex, not literal text, so characters such as . or ( keep their regex
        // meaning.
        Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        applyClickSpan(result, p, 0, listener, pattern);
        applyColorSpan(color,result,p,0);
        return result;
    }

    private static void applyColorSpan(int color,SpannableString spannableString, Pattern p, int start) throws Exception {
        // A fresh matcher rescans from index 0 and skips matches before start; for example, "ab"
        // in "abcab" spans 0 to 2, then the call from 2 skips 0 and spans 3 to 5, and 5 equals the
        // length, so recursion stops.
        Matcher m = p.matcher(spannableString);
        while (m.find()) {
            String find = m.group();
            if (m.start() < start) {
                continue;
            }
            int end = m.start() + find.length();
            spannableString.setSpan(new ForegroundColorSpan(color), m.start(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (end < spannableString.length())
                applyColorSpan(color,spannableString, p, end);
            break;
        }
    }

    private static void applyClickSpan(SpannableString spannableString, Pattern p, int start, SpanClickListener listener, Object data) {
        Matcher m = p.matcher(spannableString);
        while (m.find()) {
            String find = m.group();
            if (m.start() < start) {
                continue;
            }
            int end = m.start() + find.length();
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onSpanClick(data);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Keeps the drawing state set by super but turns off the underline.
                    ds.setUnderlineText(false);
                }
            }, m.start(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (end < spannableString.length())
                applyClickSpan(spannableString, p, end, listener, data);
            break;
        }
    }


    public interface SpanClickListener<T> {
        void onSpanClick(T data);
    }
}
