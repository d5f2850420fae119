package com.cylenex.yasinframe.widget.pickerview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimePickerViewTest {

    private Date picked;

    private static Date date(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, 0);
        return calendar.getTime();
    }

    private TimePickerView open(TimePickerView.TimeType type, Date start) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimePickerView picker = new TimePickerView(activity, type);
        picker.setTime(start);
        picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                picked = date;
            }
        });
        picker.show();
        return picker;
    }

    @Test
    public void confirmingGivesTheTimeThatWasSet() {
        open(TimePickerView.TimeType.ALL, date(2021, 3, 15, 8, 30));
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        confirm(root);
        assertEquals(date(2021, 3, 15, 8, 30), picked);
    }

    @Test
    public void aDayPickerGivesMidnightOfTheTurnedDay() {
        open(TimePickerView.TimeType.YEAR_MONTH_DAY, date(2021, 3, 15, 8, 30));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(root, wheels);
        // year, month, day, then the hidden hour and minute columns
        assertEquals(View.VISIBLE, wheels.get(2).getVisibility());
        assertEquals(View.GONE, wheels.get(3).getVisibility());
        wheels.get(2).setValue(20);
        confirm(root);
        assertEquals(date(2021, 3, 20, 0, 0), picked);
    }

    private static void confirm(View root) {
        List<TextView> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (TextView text : texts) {
            if ("确定".equals(text.getText().toString())) {
                text.performClick();
                return;
            }
        }
        throw new AssertionError("no 确定 button");
    }

    private static void collect(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void collectTexts(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
