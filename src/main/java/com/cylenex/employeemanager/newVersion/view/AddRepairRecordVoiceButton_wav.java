/*
 * A press-and-hold button that records a voice clip while the finger is down, shows hints in a
 * bound TextView, runs a Chronometer and an animation, and reports the recorded WAV file to a
 * VoiceRecordListener. bindViews must be called before the first touch, because onTouchEvent uses
 * the views and listener it stores. ACTION_DOWN starts a 60 second CountDownTimer and the
 * VoiceRecorder. ACTION_UP then uses hold time and upward drag to choose between finishRecording
 * and cancelRecording. If the finger is held a full minute, the timer finishes the recording on
 * its own. The static recording flag is shared by every instance; it is set true on press and
 * false on each way a recording ends.
 */
package com.cylenex.employeemanager.newVersion.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cylenex.employeemanager.Jchat.utils.SdCardUtils;
import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.newVersion.Utils.VoiceFiles;
import com.cylenex.employeemanager.newVersion.Utils.VoiceRecorder;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.utils.ToastUtils;

import java.io.File;

/**
 * 创建维修记录时，长按录音的按钮
 * 按钮按下时，打开录音器
 * 手指上滑，取消录音
 */
public class AddRepairRecordVoiceButton_wav extends Button {
    /**
     * Because this is static, it reflects the latest press of any instance, not only this one.
     */
    public static boolean recording = false;

    private VoiceRecordListener listener;
    private Chronometer chronometer;
    private VoiceRecorder voiceRecorder;
    private TextView tv_msg;
    /**
     * These are view-relative pixel values from MotionEvent.getY. Y grows downward, so an upward
     * drag makes touchStartY minus the current Y positive.
     */
    float touchStartY, touchEndY, mTouchY;//按下一刻，松开一刻，和当前滑动的Y值
    /**
     * recordStartTime and recordEndTime measure the whole hold for the ACTION_UP thresholds.
     * startTime is set only after the SD card check and is used by finishRecording.
     */
    private long recordStartTime;
    private long recordEndTime;
    private long startTime;
    private CountDownTimer countDownTimer;
    private AnimationDrawable animationDrawable;
    public AddRepairRecordVoiceButton_wav(Context context) {
        super(context);
        this.mContext=context;
    }
    //取消录音滑动高度
    private final float cancelDistance = 300;
    public AddRepairRecordVoiceButton_wav(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;

    }
    private Context mContext;
    public AddRepairRecordVoiceButton_wav(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
    }


    /**
     * iv's drawable must be an AnimationDrawable, or this cast throws ClassCastException.
     */
    public void bindViews(Chronometer chronometer, ImageView iv
            , TextView tv_msg, VoiceRecordListener listener){
        this.tv_msg = tv_msg;
        this.chronometer = chronometer;
        this.listener = listener;
        this.animationDrawable=(AnimationDrawable)  iv.getDrawable();//获取动画图
    }

    /**
     * 当录音按钮的TouchEvnet触发时,修改UI,再处理录音
     * 1.按下:
     * 按钮--->当前正在录音
     * 提示:手指上滑,取消发送
     * 录音计数器开启
     * 去采集声音数据
     *
     * 2.按住移动
     * 如果手指在按钮区域内
     * 释放发送
     * 倒计时
     *
     * 3.已经不在按钮内了
     * 释放手指,取消发送
     * 倒计时
     *
     * 4.松开
     * 按钮---->正常状态?
     * 停止录音
     * 录音计数器停止
     * 提示录音完成
     * 获取声音的本地uri
     * 发送出去
     * 5.取消
     */


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pressed state is set on every event and cleared only on release, on cancel, on timer
        // finish, or on the SD card failure path.
        setPressed(true);
        int action = event.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN://1.按下:
                if (!animationDrawable.isRunning()){
                    animationDrawable.start();
                }
                //倒計時60s
                countDownTimer = new CountDownTimer(60000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        Logger.e((millisUntilFinished / 1000) + "-----onTick");//每隔countDownInterval毫秒会回调一次onTick()方法
                    }

                    @Override
                    public void onFinish() {
                        // After this runs, a later ACTION_UP sees a hold of more than 60000 ms, so
                        // it skips a second finishRecording.
                        Logger.e("-----onFinish");
                        animationDrawable.stop();
                        tv_msg.setText(mContext.getString(R.string.jmui_record_voice_hint));
                        recording = false;
                        setPressed(false);
                        //提示录音完成
                        finishRecording();
                    }
                };
                countDownTimer.start();
                //提示:手指上滑,取消发送
                tv_msg.setText(mContext.getString(R.string.jmui_send_voice_hint));
                //当前正在录音
                recording = true;
                recordStartTime=System.currentTimeMillis();
                touchStartY = event.getY();

                // This check runs after the timer has started and the flag is set, so the failure
                // branch must cancel the timer and reset the hint and the flag. Returning false on
                // ACTION_DOWN makes Android send this view no further events of that gesture.
                if(!SdCardUtils.isSdCardExist()){//设备不可用
                    Toast.makeText(getContext(), mContext.getString(R.string.jmui_sdcard_not_exist_toast), Toast.LENGTH_SHORT).show();
                    countDownTimer.cancel();
                    setPressed(false);
                    tv_msg.setText(mContext.getString(R.string.jmui_record_voice_hint));
                    recording = false;
                    return false;
                }

                //录音计数器开启
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.start();
                //开始录音
                startTime = System.currentTimeMillis();
                // VoiceRecorder is obtained through getInstance, so the same recorder serves every
                // caller.
                voiceRecorder = VoiceRecorder.getInstance();
                voiceRecorder.startRecord();
                break;

            case MotionEvent.ACTION_MOVE://2.按住移动
            // This only changes the hint. The actual decision is made again on release, using
            // touchEndY.
            if (touchStartY - event.getY() > cancelDistance){//取消发送
                tv_msg.setText(mContext.getString(R.string.jmui_cancel_record_voice_hint));
            }else{//释放发送
                tv_msg.setText(mContext.getString(R.string.jmui_send_voice_hint));
            }

            mTouchY = event.getY();
            break;

            // The clip is always discarded on cancel, whatever its length.
            case MotionEvent.ACTION_CANCEL://3.按下松手事件被解释为取消事件
                tv_msg.setText(mContext.getString(R.string.jmui_record_voice_hint));
                animationDrawable.stop();
                recording = false;
                setPressed(false);
                cancelRecording();
                break;

            case MotionEvent.ACTION_UP://4.松开
            countDownTimer.cancel();
            animationDrawable.stop();
            tv_msg.setText(mContext.getString(R.string.jmui_record_voice_hint));
            recording = false;
            setPressed(false);
            touchEndY = event.getY();//松开一刻的Y值
            recordEndTime=System.currentTimeMillis();

            // Thresholds by held time: under 1000 ms shows a toast and cancels, and 1000 ms or more
            // sends unless dragged up past cancelDistance.
            if (recordEndTime - recordStartTime < 300) {//录音不足300毫秒,丢弃
                ToastUtils.showToast("时间太短啦");
                cancelRecording();
                return true;
            } else if (recordEndTime - recordStartTime < 1000) {//录音时间少于1s,取消发送
                ToastUtils.showToast("时间太短啦");
                cancelRecording();
            }else if (touchStartY - touchEndY > cancelDistance) {//是否取消发送
                cancelRecording();
            } else {//发送
                // A hold over 60000 ms means the timer's onFinish has already sent the clip. For
                // example, releasing at 61000 ms calls nothing here.
                if (recordEndTime - recordStartTime <= 60000){
                    finishRecording();
                }
            }
            break;
        }
        return true;
    }
    /**
     * 取消录音
     */
    private void cancelRecording() {
        // Stops the timer, resets the chronometer text and tells the recorder to drop the clip.
        // The listener is not called.
        countDownTimer.cancel();
        chronometer.stop();
        chronometer.setText("00:00");
        voiceRecorder.cancelRecord();
    }
    /**
     * 结束录音
     */
    private void finishRecording() {
        countDownTimer.cancel();
        chronometer.stop();
        voiceRecorder.stopRecord();

        // The result is looked up at the path VoiceFiles.getWavFilePath returns, not taken from
        // stopRecord.
        File file = new File(VoiceFiles.getWavFilePath());

        // This is measured from startTime to now. Under 100 ms the file is deleted and neither
        // listener method is called.
        if (System.currentTimeMillis() - startTime < 100) {//录音时间过短
            file.delete();
            chronometer.setText("00:00");
            ToastUtils.showToast("时间太短啦");
        } else if (file.exists()) {//录音成功
            listener.onRecordFinished(file);
        } else {//录音失败
            listener.onRecordFailed();
        }
    }

    /**
     * Called from either the release handler or the timer's onFinish, and at most once per press,
     * because the two paths exclude each other by the 60000 ms check.
     */
    public interface VoiceRecordListener {
        /**
         * 录音成功
         *
         * @param file 录音文件
         */
        void onRecordFinished(File file);

        /**
         * 录音失败
         */
        void onRecordFailed();
    }
}
