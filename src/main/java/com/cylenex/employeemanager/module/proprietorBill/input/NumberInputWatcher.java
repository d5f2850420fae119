package com.cylenex.employeemanager.module.proprietorBill.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an EditText to a plain amount: digits with at most one decimal point and two decimals.
 * Other characters are dropped, a leading "." becomes "0." and a leading "0" is not followed by
 * another digit ("05" becomes "5").
 */
public class NumberInputWatcher implements TextWatcher {

    private static final int DECIMAL_DIGITS = 2;

    private final EditText editText;

    public NumberInputWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String cleaned = clean(text);
        if (!cleaned.equals(text)) {
            // Setting the text calls this watcher again; the cleaned text passes unchanged then.
            editText.setText(cleaned);
            editText.setSelection(cleaned.length());
        }
    }

    private static String clean(String text) {
        StringBuilder sb = new StringBuilder();
        boolean hasPoint = false;
        int decimals = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '.') {
                if (hasPoint) {
                    continue;
                }
                hasPoint = true;
                if (sb.length() == 0) {
                    sb.append('0');
                }
                sb.append(c);
            } else if (c >= '0' && c <= '9') {
                if (hasPoint) {
                    if (decimals == DECIMAL_DIGITS) {
                        continue;
                    }
                    decimals++;
                } else if (sb.length() == 1 && sb.charAt(0) == '0') {
                    // "0" followed by a digit: keep the new digit only.
                    sb.setLength(0);
                }
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
