/*
 * Reacts to the GL camera view reporting whether its camera was created. On failure it posts
 * PermissionTipRunnable to the UI thread. On success it does several things in order. It sets up
 * the puzzle overlay once when a story item is present, or rewinds an existing video player. It
 * then attaches the overlay to the view, fills in a default flash mode and posts
 * CameraReadyRunnable to finish the UI setup.
 */
package com.lorvelix.ui.activity;

import android.hardware.Camera;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.ui.controller.CameraController;
import com.lorvelix.ui.controller.PuzzleTouchListener;
import com.lorvelix.utils.Logger;
import com.tencent.mm.sdk.platformtools.Log;

import org.wysaid.view.CameraGLSurfaceView;

class CameraCreateListener implements CameraGLSurfaceView.b_2 {
    final MVCameraActivity activity;

    CameraCreateListener(MVCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void createOver(boolean success) {
        if (!success) {
            activity.runOnUiThread(new PermissionTipRunnable(this));
            Log.i("camera", "failed Create");
        } else {
            // The null check means the overlay is built and its image loaded only once. Later
            // successful creations skip this branch.
            if (activity.puzzleTouchListener == null && activity.storyItem != null) {
                activity.puzzleTouchListener = new PuzzleTouchListener();
                activity.puzzleTouchListener.init(activity.getContext());
                activity.refreshView();
                Logger.log("UGCCameraFragment", "mExtraRender---->init");
                String url;
                if (!TextUtils.isEmpty(activity.storyItem.localPath)) {
                    url = activity.storyItem.localPath.startsWith("file") ? activity.storyItem.localPath : "file://" + activity.storyItem.localPath;
                } else {
                    url = "file://" + StoryRequestData.getStoryPathByRes(activity.storyItem.res);
                }
                activity.puzzleTouchListener.loadImage(Uri.parse(url), new MusicPreparedListener(this), new MediaEventListener(this));
            } else if (activity.videoMediaPlayer != null) {
                // With no new overlay but a player already present, audioPending is set again and
                // the player is seeked to 1 ms. MediaInfoListener then pauses it at the next
                // rendered frame.
                activity.audioPending = true;
                activity.videoMediaPlayer.seekTo(1);
            }
            // This runs on both branches, so the view may be given a null puzzleTouchListener when
            // no story item is set.
            activity.cameraView.setExtraRender(activity.puzzleTouchListener);
            Log.i("camera", "success Create");
            org.wysaid.m.am.a(CameraController.WIDTH, CameraController.HEIGHT, activity.getContext());
            // Only a null flash mode is replaced with off. A mode already set is left as it is.
            if (activity.cameraController.flashMode == null) {
                activity.cameraController.flashMode = Camera.Parameters.FLASH_MODE_OFF;
            }
            activity.runOnUiThread(new CameraReadyRunnable(this));
        }
    }
}
