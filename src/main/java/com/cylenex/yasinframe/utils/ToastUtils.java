/*
 * Shows a short Toast with the application context, from any thread.
 */
package com.cylenex.yasinframe.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.cylenex.yasinframe.app.FraApplication;

/**
 * 全局短提示；可在任意线程调用，空文字不提示
 */
public class ToastUtils {

    public static void showToast(final String msg) {
        if (TextUtils.isEmpty(msg) || FraApplication.getContext() == null) {
            return;
        }
        // Toasts must be shown on the main thread; from any other thread the call is posted to the
        // main looper and returns at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(FraApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The context is read again when the posted task runs.
                    Toast.makeText(FraApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
