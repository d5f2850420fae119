/*
 * Builds a dialog at the bottom of the screen by hand: a bar with cancel and confirm buttons above
 * a row of five NumberPicker columns, each followed by a unit label kept in the picker's tag. The
 * TimeType hides the columns it does not need. Changing the year or month fits the day column's
 * range again through updateDayRange. On confirm the dialog closes and the listener receives a
 * Date built from the shown columns only. The columns start on the current time; the setters can
 * change the range, wrapping, cancelling and labels before show.
 */
package com.cylenex.yasinframe.widget.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间选择器：底部弹出的对话框，按 TimeType 显示年、月、日、时、分几列滚轮，点“确定”回传所选时间。
 * Columns the type does not show count as their first value (January, day 1, 00:00).
 */
public class TimePickerView {

    /**
     * ALL shows every column, YEAR_MONTH_DAY hides hour and minute, YEAR_MONTH also hides the day,
     * and YEAR shows only the year.
     */
    public enum TimeType {
        ALL, YEAR_MONTH_DAY, YEAR_MONTH, YEAR
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    /**
     * The year column's range until setRange replaces it.
     */
    private static final int DEFAULT_START_YEAR = 1990;
    private static final int DEFAULT_END_YEAR = 2100;

    /**
     * Pads values below 10 with a zero, so 5 shows as 05; Locale.US keeps the digits ASCII in any
     * device language.
     */
    private static final NumberPicker.Formatter TWO_DIGITS = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            return String.format(Locale.US, "%02d", value);
        }
    };

    private final Dialog dialog;
    private final TimeType type;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final NumberPicker hour;
    private final NumberPicker minute;
    /**
     * Every wheel in the order it was made; setCenterVisible walks this list to reach each
     * column's label.
     */
    private final List<NumberPicker> columns = new ArrayList<>();
    /**
     * May stay null, and then confirm only closes the dialog.
     */
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, TimeType type) {
        this.type = type;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = barButton(context, "取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView confirm = barButton(context, "确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the date is read from the wheels at click time.
                dialog.dismiss();
                if (listener != null) {
                    listener.onTimeSelect(getSelectedDate());
                }
            }
        });
        bar.addView(cancel);
        // A zero-width view with weight 1 takes the spare width, which pushes cancel to the left
        // edge and confirm to the right.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        year = wheel(context, wheels, "年", DEFAULT_START_YEAR, DEFAULT_END_YEAR, null);
        month = wheel(context, wheels, "月", 1, 12, TWO_DIGITS);
        // Starts at 1..31 and is narrowed to the real length of the month by updateDayRange.
        day = wheel(context, wheels, "日", 1, 31, TWO_DIGITS);
        hour = wheel(context, wheels, "时", 0, 23, TWO_DIGITS);
        minute = wheel(context, wheels, "分", 0, 59, TWO_DIGITS);
        root.addView(wheels);

        // Each column shows only when the type includes it.
        boolean showMonth = type != TimeType.YEAR;
        boolean showDay = type == TimeType.ALL || type == TimeType.YEAR_MONTH_DAY;
        boolean showTime = type == TimeType.ALL;
        month.setVisibility(showMonth ? View.VISIBLE : View.GONE);
        day.setVisibility(showDay ? View.VISIBLE : View.GONE);
        hour.setVisibility(showTime ? View.VISIBLE : View.GONE);
        minute.setVisibility(showTime ? View.VISIBLE : View.GONE);
        // Labels stay hidden until setCenterVisible(true). It runs after the column visibility is
        // set just above, because it reads that visibility.
        setCenterVisible(false);

        // Only the year and month change the number of days, so only they get this listener.
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        year.setOnValueChangedListener(fitDays);
        month.setOnValueChangedListener(fitDays);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width and wrapped height at the bottom gravity make the dialog sit along the
            // bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Starts on the current time, which also fits the day column to the current month.
        setTime(new Date());
    }

    private static TextView barButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.parseColor("#FB6920"));
        // 14 dp of padding, cut down to whole pixels.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 14);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    private NumberPicker wheel(Context context, LinearLayout parent, String unit, int min, int max,
                               NumberPicker.Formatter formatter) {
        NumberPicker picker = new NumberPicker(context);
        // Stops any child view inside the picker from taking focus.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        if (formatter != null) {
            picker.setFormatter(formatter);
        }
        TextView label = new TextView(context);
        label.setText(unit);
        label.setTextColor(Color.DKGRAY);
        parent.addView(picker);
        parent.addView(label);
        // The label is kept in the picker's tag, so setCenterVisible can reach it from the column.
        picker.setTag(label);
        columns.add(picker);
        return picker;
    }

    /**
     * Keeps the day column within the chosen month, e.g. 1..29 for February 2024.
     */
    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time of day, so only the year, the month and day 1 set next
        // matter.
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Example: day 31 with February 2023 is lowered to 28, and the wheel then ends at 28.
        if (day.getValue() > maxDay) {
            day.setValue(maxDay);
        }
        day.setMaxValue(maxDay);
    }

    /**
     * The years offered; a year set before outside them is moved into them.
     */
    public void setRange(int startYear, int endYear) {
        year.setMinValue(startYear);
        year.setMaxValue(endYear);
        // The day range is fitted again, because a new range can move the year into or out of a
        // leap year.
        updateDayRange();
    }

    /**
     * Puts the columns on this time; null means now.
     */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        year.setValue(calendar.get(Calendar.YEAR));
        month.setValue(calendar.get(Calendar.MONTH) + 1);
        // setValue does not fire the change listener, so the day range is fitted here, before the
        // day is set. Otherwise a range left over from a shorter month would cut day 31 down.
        updateDayRange();
        day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        hour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minute.setValue(calendar.get(Calendar.MINUTE));
    }

    /**
     * Hidden columns are replaced by their first value, so a YEAR_MONTH picker on 17 March 2024
     * returns 1 March 2024 at 00:00. Seconds are always 0, and clear leaves the milliseconds at 0.
     */
    private Date getSelectedDate() {
        boolean showMonth = type != TimeType.YEAR;
        boolean showDay = type == TimeType.ALL || type == TimeType.YEAR_MONTH_DAY;
        boolean showTime = type == TimeType.ALL;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(),
                showMonth ? month.getValue() - 1 : Calendar.JANUARY,
                showDay ? day.getValue() : 1,
                showTime ? hour.getValue() : 0,
                showTime ? minute.getValue() : 0,
                0);
        return calendar.getTime();
    }

    /**
     * Whether the wheels run round (after 12 comes 1 again).
     */
    public void setCyclic(boolean cyclic) {
        year.setWrapSelectorWheel(cyclic);
        month.setWrapSelectorWheel(cyclic);
        day.setWrapSelectorWheel(cyclic);
        hour.setWrapSelectorWheel(cyclic);
        minute.setWrapSelectorWheel(cyclic);
    }

    /**
     * Whether back and a touch outside close the picker without choosing.
     */
    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Shows the unit (年, 月, 日, 时, 分) beside each column.
     */
    public void setCenterVisible(boolean visible) {
        for (NumberPicker column : columns) {
            // A label shows only when its column is shown, so a YEAR picker never shows 月, even
            // when visible is true.
            boolean shown = visible && column.getVisibility() == View.VISIBLE;
            ((View) column.getTag()).setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        // The wheels keep their values between showings, so showing the dialog again after it
        // closes reopens it on the last choice.
        dialog.show();
    }
}
