/*
 * Stand-in for the app's video-player helper in GSYVideoPlayer's package (GSYVideoPlayer is not served,
 * and no published library has this class).
 * Written from the calls in this app: play(activity, clickedView, url, title) plays the video in the
 * app's own player screen, com.cylenex.employeemanager.Jchat.activity.WatchVideoActivity, which reads
 * the path/URL from the "video_path" extra; the screen grows out of the clicked view. That screen shows
 * no title, so the title goes nowhere.
 */
package com.shuyu.gsyvideoplayer.GSYVideo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.cylenex.employeemanager.Jchat.activity.WatchVideoActivity;

public class VideoPlayer {

    public static void play(Activity activity, View view, String url, String title) {
        Intent intent = new Intent(activity, WatchVideoActivity.class);
        intent.putExtra("video_path", url);
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0,
                    view.getWidth(), view.getHeight());
            ActivityCompat.startActivity(activity, intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }
}
