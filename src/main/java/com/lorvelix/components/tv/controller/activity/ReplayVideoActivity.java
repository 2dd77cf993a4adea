/*
 * Builds the player on the layout's GL view. It plays the clip from its local file when
 * localTVPath is set, or downloads its resource first. The player is paused and resumed with the
 * screen.
 */
package com.lorvelix.components.tv.controller.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.tv.model.net.RequestData;
import com.lorvelix.components.tv.model.net.data.TV;
import com.lorvelix.components.tv.utils.TvVideoPlayer;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.QDActivity;

import org.wysaid.view.VideoPlayerGLSurfaceView;

/**
 * Plays one of the user's own TV clips (extra "tv") again, looping, until it is closed.
 */
public class ReplayVideoActivity extends QDActivity {

    TvVideoPlayer mVideoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_replay);
        findViewById(R.id.tv_replay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVideoPlayer = new TvVideoPlayer((VideoPlayerGLSurfaceView) findViewById(R.id.tv_replay_view), true, null);
        // The caller must put a TV under "tv", since it is read here with no null check.
        TV tv = (TV) getIntent().getSerializableExtra("tv");
        if (!TextUtils.isEmpty(tv.localTVPath)) {
            mVideoPlayer.startPlaying(tv.localTVPath);
        } else {
            new RequestData().downLoadTVOrPic(tv.resPath, new UICallBack<String>() {
                @Override
                public void onUICallBack(String path) {
                    // An empty path means no file came back. A screen that is already closing must
                    // not start playback, since the download can finish after finish().
                    if (!TextUtils.isEmpty(path) && !isFinishing()) {
                        mVideoPlayer.startPlaying(path);
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        // The player is paused before super.onPause and resumed after super.onResume, so it runs
        // only while the screen is in front.
        mVideoPlayer.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoPlayer.onResume();
    }
}
