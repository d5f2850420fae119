/*
 * Shows a one-column wheel of items in a borderless dialog pinned to the bottom of the screen, and
 * reports the chosen position when the confirm text is tapped; the cancel text just dismisses.
 * Each item's label comes from labelOf, so the label at index i sits at wheel value i and that
 * value is the position handed back. The date overloads hand the work to a TimePickerView set to
 * now, and format the picked Date with the given pattern only when a date is chosen.
 */
package com.cylenex.yasinframe.widget.pickerview.pickerview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cylenex.yasinframe.widget.pickerview.TimePickerView;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 选项选择器：底部弹出一列滚轮，点“确定”回传所选条目的位置；日期选择交给 TimePickerView，回传按格式排好的日期文字。
 * An item is shown by its getPickerViewText() when it has one, else as its text.
 */
public class OptionPicker {

    /**
     * Told which item was chosen: its position in the list given to show. Implement either
     * name; onItemSelect is the older spelling of onItemSelected.
     */
    public interface ItemSelectListener {
        /**
         * Forwards to onItemSelect, so a listener that overrides only the older name is still
         * called; one that overrides neither gets the empty default and is silently ignored.
         */
        default void onItemSelected(View view, int position) {
            onItemSelect(view, position);
        }

        default void onItemSelect(View view, int position) {
        }
    }

    public interface DateSelectListener {
        void onDateSelected(String date);
    }

    /**
     * Offers the items in a wheel, starting at the first. An empty or null list shows nothing.
     */
    public static void show(Activity activity, List<?> items, final ItemSelectListener listener) {
        // Returning here also keeps the wheel from being given a maximum of -1 below, which
        // NumberPicker rejects.
        if (items == null || items.isEmpty()) {
            return;
        }
        // Labels are built once, in list order, so index i of labels always matches position i of
        // items.
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = labelOf(items.get(i));
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = barButton(activity, "取消");
        TextView confirm = barButton(activity, "确定");
        bar.addView(cancel);
        // A zero-width spacer with weight 1 takes all the spare width, pushing cancel to the left
        // end and confirm to the right end.
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        root.addView(bar);

        final NumberPicker wheel = new NumberPicker(activity);
        // Blocks the wheel's inner edit field from taking focus, so no keyboard opens and a label
        // cannot be typed over.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setDisplayedValues(labels);
        wheel.setMinValue(0);
        // With the minimum at 0, value i shows labels[i]; for example three items give values 0 to
        // 2.
        wheel.setMaxValue(labels.length - 1);
        // Without wrapping, scrolling past the last item does not bring back the first.
        wheel.setWrapSelectorWheel(false);
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs; the wheel is passed as the
                // view and its value as the list position.
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemSelected(wheel, wheel.getValue());
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom gravity with full width makes the dialog sit as a sheet along the bottom
            // edge.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public static void showOptionPicker(Activity activity, List<?> items, ItemSelectListener listener) {
        show(activity, items, listener);
    }

    /**
     * Picks a date with the columns of the type, starting today, and hands it back formatted
     * with the pattern (e.g. "yyyy-MM-dd").
     */
    public static void show(Activity activity, TimePickerView.TimeType type, String format, DateSelectListener listener) {
        showDate(new TimePickerView(activity, type), format, listener);
    }

    public static void showDatePicker(Activity activity, TimePickerView.TimeType type, String format, DateSelectListener listener) {
        show(activity, type, format, listener);
    }

    /**
     * As above, offering only the years from startYear to this year.
     */
    public static void show(Activity activity, int startYear, TimePickerView.TimeType type, String format, DateSelectListener listener) {
        TimePickerView picker = new TimePickerView(activity, type);
        // Math.max keeps the range from inverting: a startYear later than the current year leaves
        // just that one year.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        picker.setRange(startYear, Math.max(startYear, thisYear));
        showDate(picker, format, listener);
    }

    private static void showDate(TimePickerView picker, final String format, final DateSelectListener listener) {
        // The picker opens on the current moment.
        picker.setTime(new Date());
        picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (listener != null) {
                    // The pattern is only parsed here, so a bad pattern throws when a date is
                    // picked, not when the picker is shown; a fresh formatter is built on each
                    // pick, using the default locale.
                    listener.onDateSelected(new SimpleDateFormat(format, Locale.getDefault()).format(date));
                }
            }
        });
        picker.show();
    }

    private static TextView barButton(Activity activity, String text) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.parseColor("#FB6920"));
        // 14 dp turned into pixels by the screen density and truncated; at density 2.0 this is 28
        // px on every side.
        int padding = (int) (activity.getResources().getDisplayMetrics().density * 14);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    private static String labelOf(Object item) {
        // A null item gets an empty label, not the text "null".
        if (item == null) {
            return "";
        }
        if (item instanceof CharSequence) {
            return item.toString();
        }
        try {
            // Looks up a public no-argument getPickerViewText on the item's class; a missing
            // method or any failure while calling it is caught, and a null result also falls
            // through to String.valueOf.
            Method method = item.getClass().getMethod("getPickerViewText");
            Object text = method.invoke(item);
            if (text != null) {
                return text.toString();
            }
        } catch (Exception ignored) {
            // no picker text on this bean: fall back to its text form
        }
        return String.valueOf(item);
    }
}
