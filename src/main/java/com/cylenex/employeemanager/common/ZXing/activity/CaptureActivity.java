/*
 * Scans a QR code from the live camera preview and routes the decoded text by the screen that
 * opened it. Only Activity and SurfaceHolder callbacks are used, with no layout resource. The
 * camera opens once both the activity is resumed and the surface exists, whichever comes last.
 * Each preview frame is handed to the shared reader. The first frame that decodes closes the
 * camera and calls onScanned, which acts on the text and always finishes the activity.
 */
package com.cylenex.employeemanager.common.ZXing.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.cylenex.employeemanager.module.home.fragment.HomeFragment_new;
import com.cylenex.employeemanager.newVersion.equipment.activity.EqDetailActivity;
import com.cylenex.employeemanager.newVersion.equipment.activity.EqInspectDetailOperationActivity;
import com.cylenex.employeemanager.newVersion.equipment.adapter.EqDetailInspectListAdapter;
import com.cylenex.yasinframe.mvpframe.data.entity.EqInspectListDetailBean;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;
import com.cylenex.yasinframe.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫描设备二维码（内容即设备编号），结果按打开本界面的来源（extra "fromActivity"）处理：
 * 首页：打开设备详情；设备档案的巡检任务：与选中的设备核对后进入巡检登记；
 * 其他来源：以 EventBus 事件 "CaptureActivityGetSerialNum" + 来源 交回扫到的编号。
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * One reader is reused across frames; its hints are set once in onCreate and it is reset after
     * each frame.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private String fromActivity;
    private SurfaceView preview;
    /**
     * Tracks whether the preview surface currently exists, so onResume knows whether it can open
     * the camera now or must wait for surfaceCreated.
     */
    private boolean hasSurface;
    private Camera camera;
    /**
     * Read once when the camera opens; each frame is decoded with these dimensions.
     */
    private Camera.Size previewSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromActivity = getIntent().getStringExtra("fromActivity");
        // TRY_HARDER spends more time per frame on a better search; CHARACTER_SET makes the reader
        // read the payload as UTF-8.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        setContentView(buildViews());
        preview.getHolder().addCallback(this);
    }

    private View buildViews() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        preview = new SurfaceView(this);
        root.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int size = dp(240);
        View frame = new View(this);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(dp(2), Color.WHITE);
        frame.setBackground(border);
        root.addView(frame, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));

        TextView tvHint = new TextView(this);
        tvHint.setText("将二维码放入框内，即可自动扫描");
        tvHint.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // With centre gravity the top margin pushes the hint down by its full value. For example,
        // at density 2 the frame is 480 px, so the margin is 240 + 48 = 288 px, placing the hint
        // 48 px below the frame's lower edge.
        hintParams.topMargin = size / 2 + dp(24);
        root.addView(tvHint, hintParams);

        TextView tvBack = new TextView(this);
        tvBack.setText("返回");
        tvBack.setTextColor(Color.WHITE);
        tvBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvBack.setPadding(dp(16), dp(16), dp(16), dp(16));
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(tvBack, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        return root;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a pause the surface may still exist, in which case surfaceCreated will not fire
        // again, so the camera is reopened here.
        if (hasSurface) {
            openCamera(preview.getHolder());
        }
    }

    @Override
    protected void onPause() {
        // Releases the camera on every pause so it is free for other apps; it is reopened on
        // resume.
        closeCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        // The null check prevents a second open when onResume has already opened the camera.
        if (camera == null) {
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for surfaceCreated instead of binding a
        // surface that no longer exists.
        hasSurface = false;
    }

    /**
     * 打开相机，预览画面显示在界面上，每一帧交给 onPreviewFrame
     */
    private void openCamera(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            // The default preview format is NV21, whose first width × height bytes are the
            // luminance plane that onPreviewFrame reads.
            previewSize = camera.getParameters().getPreviewSize();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // A failure part way through still releases whatever was opened and leaves camera
            // null, so a later open can retry.
            closeCamera();
            ToastUtils.showToast("无法打开相机");
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 逐帧解码（NV21），扫出内容即关闭相机
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The crop covers the whole frame (offset 0,0 at full size), so a code anywhere in view is
        // found, not only one inside the drawn square.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewSize.width, previewSize.height,
                0, 0, previewSize.width, previewSize.height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            // Closing before onScanned removes the preview callback, so no later frame can decode
            // again and cause a second navigation.
            closeCamera();
            onScanned(result.getText());
        } catch (NotFoundException e) {
            // 这一帧里没有可识别的码，等下一帧
        } finally {
            // Runs after both success and failure, clearing reader state before the next frame.
            reader.reset();
        }
    }

    private void onScanned(String serialNum) {
        // An empty result is reported the same way as a mismatched device.
        if (TextUtils.isEmpty(serialNum)) {
            ToastUtils.showToast("无法识别设备");
        } else if (HomeFragment_new.class.getSimpleName().equals(fromActivity)) {
            EqDetailActivity.start(this, serialNum);
        } else if (EqDetailInspectListAdapter.TAG.equals(fromActivity)) {
            // Uses the device selected in the list adapter; the scan only proceeds to the
            // inspection screen when the scanned number equals that device's equipId.
            EqInspectListDetailBean.ResultBean.ListBean chooseEq = EqDetailInspectListAdapter.chooseEq;
            if (chooseEq != null && serialNum.equals(chooseEq.getEquipId())) {
                ArrayList<EqInspectListDetailBean.ResultBean.ListBean> checkList = new ArrayList<>();
                checkList.add(chooseEq);
                EqInspectDetailOperationActivity.start(this, checkList, false);
            } else {
                ToastUtils.showToast("无法识别设备");
            }
        } else {
            // The event name is the fixed prefix plus the caller's tag; for example, a caller tag
            // of "X" gives "CaptureActivityGetSerialNumX", so the listener must subscribe with
            // that exact string.
            EventBus.getDefault().post(new MessageEvent(serialNum, "CaptureActivityGetSerialNum" + fromActivity));
        }
        // Reached on every branch, including the failure toasts, so one scan always ends the
        // screen.
        finish();
    }

    private int dp(int value) {
        // Converts dp to pixels at the display density; for example, dp(240) at density 2 returns
        // 480.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
