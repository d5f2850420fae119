/*
 * Shows a bottom-anchored, full-width, cancelable dialog that hosts a voice-recording button and
 * hands the recorded file to a caller-supplied listener. onCreate looks up the timer, animation
 * image and message text and passes them to the button through bindViews, together with a
 * callback. On success the file goes to the listener and the dialog closes; on failure a toast is
 * shown and the dialog closes.
 */
package com.cylenex.employeemanager.newVersion.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.newVersion.view.AddRepairRecordVoiceButton_wav;
import com.cylenex.yasinframe.utils.ToastUtils;

import java.io.File;

/**
 * 描述：录音的dialog
 */
public class RecordVoiceDialog extends Dialog{
    /**
     * Must be set through setListener before a recording finishes, because onRecordFinished calls
     * it without a null check.
     */
    private RecordVoiceListener listener;

    public RecordVoiceDialog(Activity context) {
        super(context, R.style.theme_dialog_style_recordVoice);
    }

    /**
     * Looked up in onCreate and passed to recordButton through bindViews; the dialog itself does
     * not touch them afterwards.
     */
    private Chronometer timer;
    private ImageView animView;
    private AddRepairRecordVoiceButton_wav recordButton;
    private TextView tv_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.dialog_record_voice, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCancelable(true);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialog_style_recordVoice);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        animView = findViewById(R.id.iv_anim);
        timer = findViewById(R.id.tv_time);
        tv_msg = findViewById(R.id.tv_msg);
        recordButton = findViewById(R.id.btn_record_voice);
        recordButton.bindViews(timer, animView, tv_msg, new AddRepairRecordVoiceButton_wav.VoiceRecordListener() {
            @Override
            public void onRecordFinished(File file) {
                // The listener gets the file before dismiss runs, so it is notified while the
                // dialog is still showing.
                listener.onRecorded(file);
                dismiss();
            }

            @Override
            public void onRecordFailed() {
                ToastUtils.showToast("录音失败，请重试");
                dismiss();
            }
        });
    }

    public void setListener(RecordVoiceListener listener) {
        this.listener = listener;
    }

    /**
     * Only successful recordings reach this callback; failures are handled inside the dialog with
     * a toast.
     */
    public interface RecordVoiceListener {
        void onRecorded(File file);
    }

}
