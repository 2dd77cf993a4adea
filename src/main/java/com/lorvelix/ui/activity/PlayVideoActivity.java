/*
 * VideoView plays the file named by the "path" extra. Looping is switched on once the player is
 * prepared, the close button goes through FinishClickListener, and playback stops in onDestroy.
 */
package com.lorvelix.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.VideoView;

import com.lorvelix.qdapp.R;

/**
 * Plays the video at "path" over and over; a tap on the close button leaves.
 */
public class PlayVideoActivity extends QDActivity {

    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        videoView = (VideoView) findViewById(R.id.video_view);
        findViewById(R.id.btn_close).setOnClickListener(new FinishClickListener(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set here because the MediaPlayer is only handed over once it is
                // prepared.
                mp.setLooping(true);
            }
        });
        videoView.setVideoPath(getIntent().getStringExtra("path"));
        // start() right after setVideoPath is allowed: VideoView begins playing as soon as
        // preparation finishes.
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // Playback stops before the base class tears the activity down.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
