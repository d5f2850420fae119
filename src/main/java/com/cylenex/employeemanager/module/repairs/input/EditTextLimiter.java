package com.cylenex.employeemanager.module.repairs.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.cylenex.yasinframe.utils.ToastUtils;

/**
 * Watches an EditText: either limits and counts its characters, or enables a view while the text is not blank.
 */

public class EditTextLimiter implements TextWatcher {

    private EditText editText;
    private TextView countView;
    private int maxCount;
    private int currentCount;
    private Context mContext;
    private int selectionStart;
    private int selectionEnd;
    private CharSequence temp;
    LimitType type;

    public EditTextLimiter(EditText editText, TextView countView, int maxCount, Context mContext, LimitType type) {
        this.editText = editText;
        this.countView = countView;
        this.maxCount = maxCount;
        this.mContext = mContext;
        this.type = type;
        currentCount = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // temp keeps the sequence passed in. The later callbacks read its length as the current
        // character count.
        temp = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (type == LimitType.TYPE_COUNT) {
            selectionStart = editText.getSelectionStart();
            selectionEnd = editText.getSelectionEnd();
            currentCount = temp.length();
            countView.setText(String.valueOf(currentCount));
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (type == LimitType.TYPE_COUNT) {
            selectionStart = editText.getSelectionStart();
            selectionEnd = editText.getSelectionEnd();
            if (temp.length() > maxCount) {
                ToastUtils.showToast("你输入的字数已经超过了限制！");
                // the cursor moves back over the removed character. It is taken before the delete,
                // which runs this watcher again and overwrites selectionStart.
                int tempSelection = selectionStart - 1;
                // Removes the one character before the cursor. With maxCount 10, typing an 11th
                // character at cursor 11 deletes 10..11, and the cursor goes back to 10.
                s.delete(selectionStart - 1, selectionEnd);
                // setText runs this watcher again. The shortened text no longer exceeds maxCount,
                // so the nested pass stops. Text pasted further past maxCount loses one more
                // character in each nested pass of the delete, so the cursor is kept within it.
                editText.setText(s);
                editText.setSelection(Math.min(tempSelection, editText.getText().length()));
            }
        } else if (type == LimitType.TYPE_CHANGE) {
            // In this mode countView acts as a control that is enabled only while the trimmed text
            // is non-empty. maxCount is not used.
            if (!editText.getText().toString().trim().isEmpty()) {
                countView.setEnabled(true);
            } else {
                countView.setEnabled(false);
            }
        }
    }

    public enum LimitType {
        TYPE_COUNT,
        TYPE_CHANGE
    }
}
