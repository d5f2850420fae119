/*
 * Keeps one process-wide MediaPlayer that plays one audio URL or file path at a time and reports
 * the playback position to whichever listener called play last. play either toggles pause and
 * resume on the current source, or releases the old player and prepares a new one asynchronously.
 * The prepared callback starts playback and begins a progress loop on a main-thread Handler. The
 * prepared flag guards every position, duration and playing-state query. stop releases the player
 * and is also called before each new source and after errors.
 */
package com.cylenex.employeemanager.newVersion.Utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.utils.ToastUtils;

import java.util.Locale;

/**
 * 全局唯一的语音播放器（本地文件或网络地址）。
 * playId 记录当前占用播放器的界面，播放中每 500 毫秒把进度（毫秒）交给 ProgressListener，播完时交回 0。
 */
public class AudioPlayer {

    private static final int PROGRESS_INTERVAL = 500;

    private static AudioPlayer instance;

    /**
     * Every progress callback is posted on the main looper, so listeners can update views
     * directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private ProgressListener listener;
    /**
     * Only stored and returned here; play never reads it, so callers set it themselves to mark
     * which screen owns the player.
     */
    private String playId = "";
    private String url;
    private boolean prepared;

    /**
     * Re-posts itself every PROGRESS_INTERVAL while playing. Once playback pauses or stops, or the
     * player is released, the next run does not re-post, which ends the loop.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                notifyProgress(mediaPlayer.getCurrentPosition());
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private AudioPlayer() {
    }

    /**
     * Synchronized so that two threads calling it for the first time still share one instance.
     */
    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    /**
     * 毫秒转成 "分:秒"，如 65000 -> "01:05"
     */
    public static String formatTime(int millis) {
        // Negative input is clamped to 0. Integer division drops the remainder, so 65999 ms also
        // gives "01:05". Minutes are not capped at 59, so 3600000 ms gives "60:00".
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * @param restart true：从头播放这个地址；false：同一段语音在播放和暂停之间切换
     */
    public void play(ProgressListener listener, String url, boolean restart) {
        // The old listener is kept so it can be reset if a different caller takes over the player.
        ProgressListener previous = this.listener;
        this.listener = listener;
        // Toggle path: restart is false, a player exists, and the URL matches the current one.
        if (!restart && mediaPlayer != null && url.equals(this.url)) {
            // Still preparing: the call is ignored, and onPrepared starts playback, reporting to
            // the listener just stored.
            if (!prepared) {
                return;
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                handler.removeCallbacks(progressTask);
                // Reports the exact paused position, so the listener's UI stops where playback
                // halted rather than at the last 500 ms tick.
                notifyProgress(mediaPlayer.getCurrentPosition());
            } else {
                mediaPlayer.start();
                handler.post(progressTask);
            }
            return;
        }
        // Every other case discards the current player, including a same-URL call with restart
        // true.
        stop();
        if (previous != null && previous != listener) {
            // 被顶掉的界面回到未播放状态
            previous.onProgress(0);
        }
        this.url = url;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // prepared is set before the first progressTask run, so its guard passes on that
                // run.
                prepared = true;
                mp.start();
                handler.post(progressTask);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(progressTask);
                // The player is rewound but kept, so a later toggle with the same URL starts from
                // the beginning without preparing again. The listener is told 0.
                mp.seekTo(0);
                notifyProgress(0);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Logger.e("AudioPlayer error " + what + "/" + extra);
                // Returning true marks the error as handled, so MediaPlayer does not call the
                // completion listener afterwards.
                stop();
                notifyProgress(0);
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger.e("AudioPlayer " + e);
            // If setDataSource or prepareAsync throws, stop releases the half-built player. A
            // later play with this URL then goes through the rebuild path, because mediaPlayer is
            // null.
            stop();
            ToastUtils.showToast("语音播放失败");
        }
    }

    public void seekTo(int millis) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(millis);
        }
    }

    public void stop() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            // MediaPlayer.stop is only called on a started player. For a player that is preparing,
            // paused or completed, release alone is used.
            if (prepared && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    /**
     * 总时长（毫秒），未准备好时为 0
     */
    public int getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        // null is stored as an empty string, so getPlayId never returns null.
        this.playId = playId == null ? "" : playId;
    }

    private void notifyProgress(int progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }
}
