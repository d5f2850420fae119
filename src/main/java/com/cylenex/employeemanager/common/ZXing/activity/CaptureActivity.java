package com.cylenex.employeemanager.common.ZXing.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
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

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

import standin.camera.CameraFrames;

/**
 * 扫描设备二维码（内容即设备编号），结果按打开本界面的来源（extra "fromActivity"）处理：
 * 首页：打开设备详情；设备档案的巡检任务：与选中的设备核对后进入巡检登记；
 * 其他来源：以 EventBus 事件 "CaptureActivityGetSerialNum" + 来源 交回扫到的编号。
 */
public class CaptureActivity extends Activity {

    /** 两次取景之间的间隔（毫秒） */
    private static final long FRAME_INTERVAL = 300;

    private String fromActivity;
    private Thread scanThread;
    private volatile boolean scanning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromActivity = getIntent().getStringExtra("fromActivity");
        setContentView(buildViews());
    }

    private View buildViews() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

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
        scanning = true;
        scanThread = new Thread(new Runnable() {
            @Override
            public void run() {
                scan();
            }
        }, "CaptureActivity-scan");
        scanThread.start();
    }

    @Override
    protected void onPause() {
        scanning = false;
        if (scanThread != null) {
            scanThread.interrupt();
            scanThread = null;
        }
        super.onPause();
    }

    /**
     * 逐帧解码，直到扫出内容或离开界面
     */
    private void scan() {
        MultiFormatReader reader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        while (scanning) {
            CameraFrames.Frame frame = CameraFrames.next();
            if (frame != null) {
                try {
                    PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame.data, frame.width, frame.height,
                            0, 0, frame.width, frame.height, false);
                    Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                    final String text = result.getText();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (scanning) {
                                scanning = false;
                                onScanned(text);
                            }
                        }
                    });
                    return;
                } catch (NotFoundException e) {
                    // 这一帧里没有可识别的码，继续取下一帧
                } finally {
                    reader.reset();
                }
            }
            try {
                Thread.sleep(FRAME_INTERVAL);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void onScanned(String serialNum) {
        if (TextUtils.isEmpty(serialNum)) {
            ToastUtils.showToast("无法识别设备");
        } else if (HomeFragment_new.class.getSimpleName().equals(fromActivity)) {
            EqDetailActivity.start(this, serialNum);
        } else if (EqDetailInspectListAdapter.TAG.equals(fromActivity)) {
            EqInspectListDetailBean.ResultBean.ListBean chooseEq = EqDetailInspectListAdapter.chooseEq;
            if (chooseEq != null && serialNum.equals(chooseEq.getEquipId())) {
                ArrayList<EqInspectListDetailBean.ResultBean.ListBean> checkList = new ArrayList<>();
                checkList.add(chooseEq);
                EqInspectDetailOperationActivity.start(this, checkList, false);
            } else {
                ToastUtils.showToast("无法识别设备");
            }
        } else {
            EventBus.getDefault().post(new MessageEvent(serialNum, "CaptureActivityGetSerialNum" + fromActivity));
        }
        finish();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
