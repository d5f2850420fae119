/*
 * Fetches one file over HTTP with OkHttp on a plain background thread and writes it into the app's
 * private files directory. Percent progress is reported back on the UI thread. The download button
 * disables itself before starting and is enabled again only on failure, so a finished download
 * cannot be started twice from this screen.
 */
package com.cylenex.employeemanager.Jchat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.yasinframe.ui.BaseActivity;
import com.cylenex.yasinframe.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a chat file (extras "fileName" and "fileUrl") into the app's files, showing how far
 * it has got; the button starts it.
 */
public class DownLoadActivity extends BaseActivity {
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    TextView fileName;
    Button btnDown;
    TextView processNum;
    ProgressBar processbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_down_load;
    }

    @Override
    protected void initData() {
        // Binds the view fields; the listeners below read them, so binding must come first.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.download_title);
        fileName.setText(getIntent().getStringExtra("fileName"));
        // Progress runs from 0 to 100, matching the percent that showProgress receives.
        processbar.setMax(100);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so repeated taps cannot start parallel downloads into the same
                // file.
                btnDown.setEnabled(false);
                // Only the last path part of the name is kept, so the file lands directly in the
                // files directory; a missing name becomes the text "null" through String.valueOf.
                download(getIntent().getStringExtra("fileUrl"),
                        new File(getFilesDir(), new File(String.valueOf(getIntent().getStringExtra("fileName"))).getName()));
            }
        });
    }

    private void download(final String url, final File target) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the response on every path, including the throw for a
                // non-success status.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new java.io.IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length; the loop then reports
                    // 0, and only the final call shows 100.
                    long total = response.body().contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Multiplying in long before dividing keeps the fraction: 4096 of 8192
                            // bytes gives 409600 / 8192 = 50.
                            showProgress(total > 0 ? (int) (done * 100 / total) : 0);
                        }
                    }
                    showProgress(100);
                } catch (Exception e) {
                    // Any failure removes the partial file, then re-enables the button on the UI
                    // thread so the user can retry.
                    target.delete();
                    ToastUtils.showToast("下载失败");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnDown.setEnabled(true);
                        }
                    });
                }
            }
        }).start();
    }

    private void showProgress(final int percent) {
        // Views may only change on the UI thread, and this is called from the download thread
        // after every buffer written.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                processbar.setProgress(percent);
                processNum.setText(percent + "%");
            }
        });
    }
}
