/*
 * Plays the video at the path passed in the video_path intent extra, starting as soon as the
 * screen is created.
 */
package com.cylenex.employeemanager.Jchat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

import com.cylenex.employeemanager.R;

public class WatchVideoActivity extends Activity {
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_video);
        videoView = (VideoView) this.findViewById(R.id.vv_video);
        String videoPath = getIntent().getStringExtra("video_path");
        // The path comes unchecked from the intent, so the caller must supply a playable location.
        videoView.setVideoPath(videoPath);
        videoView.start();
    }
}
