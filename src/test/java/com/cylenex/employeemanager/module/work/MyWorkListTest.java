package com.cylenex.employeemanager.module.work;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylenex.employeemanager.module.work.activity.MyWorkListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.backend.BackendRule;

/** My task lists (to do, overdue, finished, to review), opened as the task hub opens them. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkListTest {
    @Rule public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        butterknife.internal.DebounceReset.reset();
    }

    /** All texts shown under v, joined by "|". */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.isShown()) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Runs the main looper until the screen shows text (at most 5 s); true when it does. */
    static boolean shows(Activity a, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (texts(a.getWindow().getDecorView()).contains(text)) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** The page of tab i of a tab screen (its fragments are all created, in tab order). */
    static View tab(Activity a, int i) {
        return ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments().get(i).getView();
    }

    @Test
    public void theToDoTabListsTheOpenTasksAndTheOverdueTabTheLateOne() throws Exception {
        backend.logIn("13800000002");
        Activity a = Robolectric.buildActivity(MyWorkListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWorkListActivity.class).putExtra("position", 0)).setup().get();
        assertTrue(shows(a, "清洗屋顶水箱"));
        assertTrue(shows(a, "整理5月份电梯巡检报表") && texts(tab(a, 0)).contains("整理5月份电梯巡检报表"));
        assertFalse(texts(tab(a, 0)).contains("检查2号楼消防通道")); // overdue: on the overdue tab only
        assertTrue(shows(a, "已超时") && texts(tab(a, 1)).matches(".*检查2号楼消防通道.*已超时.*"));
        assertTrue(shows(a, "更换车库照明灯") && texts(tab(a, 2)).contains("更换车库照明灯"));
    }
}
