package com.cylenex.yasinframe.widget.pickerview.pickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OptionPickerTest {

    /** A bean as the pickers get them: shown by its picker text. */
    public static class Level {
        private final String name;

        Level(String name) {
            this.name = name;
        }

        public String getPickerViewText() {
            return name;
        }
    }

    private int chosen = -1;

    @Test
    public void confirmHandsBackTheChosenPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ArrayList<Level> levels = new ArrayList<>(Arrays.asList(new Level("一般"), new Level("紧急"), new Level("特急")));
        OptionPicker.show(activity, levels, new OptionPicker.ItemSelectListener() {
            @Override
            public void onItemSelected(View view, int position) {
                chosen = position;
            }
        });

        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(dialog.getWindow().getDecorView(), NumberPicker.class, null);
        assertEquals(Arrays.asList("一般", "紧急", "特急"), Arrays.asList(wheel.getDisplayedValues()));
        wheel.setValue(2);
        find(dialog.getWindow().getDecorView(), TextView.class, "确定").performClick();

        assertEquals(2, chosen);
        assertEquals("特急", levels.get(chosen).getPickerViewText());
        assertFalse(dialog.isShowing());
    }

    /** First view of the type in the tree (with that text, if given). */
    static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
