/*
 * A voice playback row with a play button, seek bar and two time labels that drives the shared
 * AudioPlayer singleton. The player's play id records which view currently owns playback, and each
 * view compares it with its own tag. Clicking play starts this view's URL. Seek bar drags seek
 * only while this view owns playback. The player reports progress back through onProgress, which
 * redraws the controls on the main thread.
 */
package com.cylenex.employeemanager.newVersion.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.newVersion.Utils.AudioPlayer;
import com.cylenex.yasinframe.mvpframe.Logger;

public class PlayOrderVoiceView extends LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, AudioPlayer.ProgressListener {
    private Context mContext;
    ImageView ivPlay;

    TextView tvPlayTime;
    SeekBar skProgress;
    TextView tvEndTime;
    LinearLayout llType;
    private int progress;
    private String nowPlayUrl;

    public PlayOrderVoiceView(Context context) {
        this(context, null);
    }

    public PlayOrderVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayOrderVoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The layout is inflated into this view itself. ButterKnife.bind then fills ivPlay and the
        // other fields, so initListener must run after the bind.
        View view = LayoutInflater.from(context).inflate(R.layout.view_play_order_voice, this);
        //绑定
        ButterKnife.bind(this, view);
        initListener();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Stores the drag position only when this view owns playback. The seek itself happens on
        // release, in onStopTrackingTouch.
        if (AudioPlayer.getInstance().getPlayId().equals((getTag()).toString())) {
            this.progress = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (AudioPlayer.getInstance().getPlayId().equals((getTag()).toString())) {
            AudioPlayer.getInstance().seekTo(progress);
            updateProgressView(progress);
        }
    }

    @Override
    public Object getTag() {
        // An unset or empty tag becomes "-1", so the equals checks on the tag never see null.
        return super.getTag() == null || TextUtils.isEmpty(super.getTag().toString()) ? "-1" : super.getTag().toString();
    }

    private void initListener() {
        ivPlay.setOnClickListener(this);
    }

    @Override
    public void onProgress(final int progress) {
        updateProgressView(progress);
    }

    //更新音频进度UI
    public void updateProgressView(final int progress) {
        // Posting to the main looper lets onProgress be called from a non-UI thread.
        Handler handler = new Handler(mContext.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (AudioPlayer.getInstance().isPlaying()) {

                    ivPlay.setImageResource(R.drawable.image_order_voice_pause);
                } else {
                    ivPlay.setImageResource(R.drawable.image_order_voice_play);
                }
                skProgress.setMax(AudioPlayer.getInstance().getDuration());
                skProgress.setProgress(progress);
                tvPlayTime.setText(AudioPlayer.formatTime(progress));
                // When progress is 0, the end label shows formatTime(0); otherwise it shows the
                // full duration.
                tvEndTime.setText(AudioPlayer.formatTime(progress == 0 ? 0 : AudioPlayer.getInstance().getDuration()));
            }
        });
    }

    public String getNowPlayUrl() {
        return nowPlayUrl;
    }

    public void setNowPlayUrl(String nowPlayUrl) {
        this.nowPlayUrl = nowPlayUrl;
    }

    @Override
    public void onClick(View v) {
        if (v == ivPlay) {
            Logger.e(AudioPlayer.getInstance().getPlayId() + "---------" + (getTag()).toString());
            if (!TextUtils.isEmpty(getNowPlayUrl())) {
                // A different play id means this view does not own playback. It then passes true
                // and claims ownership, while a repeat click on the owning view passes false.
                if (!AudioPlayer.getInstance().getPlayId().equals((getTag()).toString())) {
                    AudioPlayer.getInstance().play(this, getNowPlayUrl(), true);
                    AudioPlayer.getInstance().setPlayId((getTag()).toString());
                } else {
                    AudioPlayer.getInstance().play(this, getNowPlayUrl(), false);
                }
                // The seek listener is attached only after the first play click with a non-empty
                // URL, so drags before that do not seek.
                skProgress.setOnSeekBarChangeListener(this);
            }
        }
    }

    /**
     * Stops the shared player, whichever view started it.
     */
    public void stopPlayback() {
        AudioPlayer.getInstance().stop();
    }
}
