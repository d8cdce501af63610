/*
 * Full-screen player: a VideoView with a system MediaController starts playing the path from the
 * "VideoPath" extra at once. The ads SDK is initialised with a listener that is given this
 * activity.
 */
package com.whats.studio.activity;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.viewer.listeners.VideoPlayAdListener;

import com.google.android.gms.ads.MobileAds;
import com.whats.studio.R;

/**
 * Plays the video file at "VideoPath".
 */
public class VideoPlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        VideoView videoView = findViewById(R.id.videoView);
        // The controller gives the user play, pause and seek controls over the VideoView.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("VideoPath"));
        videoView.start();
        MobileAds.initialize(this, new VideoPlayAdListener(this));
    }
}
