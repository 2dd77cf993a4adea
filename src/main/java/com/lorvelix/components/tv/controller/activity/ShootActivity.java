/*
 * The record button toggles on the camera view's own isRecording state. The path chosen when
 * recording starts is kept in mPath, so the end callback returns that same file. Camera work
 * follows the screen's resume and pause.
 */
package com.lorvelix.components.tv.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.QDActivity;
import com.lorvelix.utils.FileUtils;

import org.wysaid.view.CameraRecordGLSurfaceView;

/**
 * Shoots a TV clip: the first tap of the record button starts recording, the second ends it and
 * hands the clip back to the TV screen (extra "tv.video.path"), which plays it.
 */
public class ShootActivity extends QDActivity {

    CameraRecordGLSurfaceView mCameraView;
    String mPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_shoot);
        mCameraView = (CameraRecordGLSurfaceView) findViewById(R.id.tv_shoot_camera);
        findViewById(R.id.tv_shoot_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_shoot_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCameraView.isRecording()) {
                    mCameraView.endRecording(new CameraRecordGLSurfaceView.EndRecordingCallback() {
                        @Override
                        public void endRecordingOK() {
                            setResult(RESULT_OK, new Intent().putExtra("tv.video.path", "file://" + mPath));
                            finish();
                        }
                    });
                } else {
                    // Each start gets a fresh file in video cache dir 3, under a name made from
                    // the current user's jid; e.g. a dir /c/v and a name n.mp4 give /c/v/n.mp4.
                    mPath = FileUtils.getVideoCachePath(3) + "/" + FileUtils.newVideoName(CurrentUserHolder.getCurUser().jid);
                    mCameraView.startRecording(mPath, null);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCameraView.onResume();
    }

    @Override
    protected void onPause() {
        // The camera is paused before super.onPause and resumed after super.onResume.
        mCameraView.onPause();
        super.onPause();
    }
}
