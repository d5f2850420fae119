/*
 * Runs the whole start under native graphics on a fixed 360x640 dp xhdpi screen. It goes from the
 * manifest's launch intent through the privacy dialog and the splash, then logs in with a seeded
 * account and reaches the main screen. At each step, next() waits by stepping the main looper
 * through idle() and returns the intent the previous activity started; start() then builds the
 * class that intent names. show() first runs the looper until it has no pending work, then prints
 * the visible texts gathered by collect() and draws the window into a PNG under target/.
 * SplashTest reuses the static helpers start, next, text and idle.
 */
package com.cylenex.employeemanager.module.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.home.activity.MainActivity_new;
import com.cylenex.employeemanager.module.sign.activity.LoginActivity_new;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendRule;

/**
 * The start (README's start command, and the test of the start and log-in): the app from its manifest, against the back-end stand-in,
 * through the privacy dialog and the log-in with a seeded account to the main screen. Prints what each screen
 * shows and saves a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Rule public final BackendRule backend = new BackendRule();

    @Test
    public void startsLogsInAndShowsTheMainScreen() throws Exception {
        // Clears the click debounce first, so the first tap on each screen counts.
        butterknife.internal.DebounceReset.reset();
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted before launch, so no permission request stops the start.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The launcher intent names the manifest's launcher activity, which is the splash.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        Dialog privacy = ShadowDialog.getLatestDialog();
        // A dialog draws in its own window, so its decor view is captured rather than the
        // activity's.
        show("1-privacy", privacy.getWindow().getDecorView());
        // Accepting the terms lets the splash go on to its start page.
        privacy.findViewById(R.id.btn_ok).performClick();
        // Polls until the ImageView holds a drawable, for at most 100 looper rounds.
        idle(() -> ((android.widget.ImageView) splash.findViewById(R.id.app_splash)).getDrawable() != null); // the start page image
        show("2-splash", splash.getWindow().getDecorView());

        // No login is seeded here, so the activity the splash starts after its countdown must be
        // the log-in screen, as the instanceof below asserts.
        Activity login = start(next(splash));
        assertTrue(login instanceof LoginActivity_new);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        show("3-login", login.getWindow().getDecorView());
        // The click sends the log-in request; next() then polls until the main screen has been
        // started.
        login.findViewById(R.id.btn_login).performClick();

        Activity main = start(next(login));
        assertTrue(main instanceof MainActivity_new);
        // Waits until the to-do count label begins with its prefix, which shows that the screen's
        // data has been filled in.
        idle(() -> text(main, R.id.tv_today_todo_number).startsWith("今日待办（"));
        show("4-main", main.getWindow().getDecorView());
        // The stored login info now holds the seeded account's employee name.
        assertEquals("王强", com.cylenex.yasinframe.mvpframe.data.entity.LoginInfoManager.getInstance().getLoginInfo().getResult().getEmpName());
    }

    /** Starts the activity the intent names (as Android resolves it from the manifest). */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent carries only a class name, so the class is loaded by reflection. The
        // unchecked cast assumes it is an Activity subclass, and a name not on the classpath
        // throws ClassNotFoundException.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start and resume and makes the activity visible, so the activity
        // returned is on screen.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** The next activity this one starts, waiting up to 10 s (countdowns, the stand-in's answers). */
    public static Intent next(Activity a) throws InterruptedException {
        // peek leaves the intent queued, so the get below removes that same intent. The poll stops
        // as soon as any start is recorded.
        idle(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        // If nothing started in time, the test fails and the message names the activity's class.
        assertNotNull("nothing started from " + a.getClass().getSimpleName(), i);
        return i;
    }

    /**
     * Returns an empty string when the id is not in the layout, so a wait on text() keeps polling
     * instead of throwing.
     */
    public static String text(Activity a, int id) {
        TextView t = a.findViewById(id);
        return t == null ? "" : t.getText().toString();
    }

    /**
     * Each round advances the looper by 100 ms and then sleeps 20 ms of real time, so work from
     * other threads can be posted. There are at most 100 rounds, about 10 s of looper time and 2 s
     * of real time. When the limit is reached the method returns silently, so callers must assert
     * afterwards.
     */
    public static void idle(java.util.function.BooleanSupplier until) throws InterruptedException {
        for (int i = 0; i < 100 && !until.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Prints the texts the screen shows and saves it as target/start-NAME.png. */
    public static void show(String name, View root) throws Exception {
        // Runs the pending main-looper work first, so layout and texts are current when they are
        // captured.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("[start] " + name + ": " + String.join(" | ", texts));
        // The bitmap takes the root's laid-out size; a root whose width or height is 0 makes
        // createBitmap throw.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The file path is relative to the working directory, and FileOutputStream fails if the
        // target directory does not exist.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start-" + name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the view tree depth first in child order and adds each non-empty TextView text, with
     * newlines turned into spaces.
     */
    private static void collect(View v, List<String> texts) {
        // A hidden view, or one with no part on screen, is skipped together with everything under
        // it.
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) return; // on screen only
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString().replace('\n', ' '));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
    }
}
