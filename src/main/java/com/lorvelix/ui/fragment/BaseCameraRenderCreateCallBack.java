/*
 * Reacts to the result of creating the camera surface. On failure it posts the permission tip to
 * the UI thread. On success it builds the puzzle video overlay when story info exists, or restarts
 * an existing player, then attaches the overlay as the camera's extra renderer, sets defaults and
 * posts BaseCameraLayoutRunnable to restore the controls.
 */
package com.lorvelix.ui.fragment;

import android.net.Uri;
import android.text.TextUtils;

import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.ui.controller.CameraController;
import com.lorvelix.ui.controller.PuzzleTouchListener;
import com.lorvelix.utils.Logger;
import com.tencent.mm.sdk.platformtools.Log;

import org.wysaid.view.CameraGLSurfaceView;

class BaseCameraRenderCreateCallBack implements CameraGLSurfaceView.b_2 {
    final BaseCameraFragment fragment;

    BaseCameraRenderCreateCallBack(BaseCameraFragment f) {
        fragment = f;
    }

    @Override
    public void createOver(boolean success) {

        if (!success) {
            fragment.runOnUiThread(new BaseCameraPermissionTipRunnable(this));
            Log.i("camera", "failed Create");
        } else {

            // The overlay is built only once. A later success, with puzzleView already set,
            // instead seeks an existing player and re-arms faceTrackingActive, so the info
            // listener pauses the player again at its first frame.
            if (fragment.puzzleView == null && fragment.storyInfo != null) {
                fragment.puzzleView = new PuzzleTouchListener();
                fragment.puzzleView.init(fragment.getContext());
                fragment.applyPuzzleImage();
                Logger.info("UGCCameraFragment", "mExtraRender---->init");
                String path;
                if (!TextUtils.isEmpty(fragment.storyInfo.localPath)) {
                    path = fragment.storyInfo.localPath.startsWith("file") ? fragment.storyInfo.localPath : "file://" + fragment.storyInfo.localPath;
                } else {
                    path = "file://" + StoryRequestData.getStoryPathByRes(fragment.storyInfo.res);
                }
                fragment.puzzleView.playVideo(Uri.parse(path), new BaseCameraPlayerPreparedListener(this), new BaseCameraPlayerCallBack(this));
            } else if (fragment.puzzleMusicPlayer != null) {
                fragment.faceTrackingActive = true;
                fragment.puzzleMusicPlayer.seekTo(1);
            }
            // Runs in every success case, so puzzleView can still be null here when there is no
            // story info.
            fragment.cameraView.setExtraRender(fragment.puzzleView);

            Log.i("camera", "success Create");

            org.wysaid.m.am.a(CameraController.WIDTH, CameraController.HEIGHT, fragment.getContext());
            // The flash mode defaults to "off" when none has been set.
            if (fragment.recorder.flashMode == null) {
                fragment.recorder.flashMode = "off";
            }

            fragment.runOnUiThread(new BaseCameraLayoutRunnable(this));
        }
    }
}
