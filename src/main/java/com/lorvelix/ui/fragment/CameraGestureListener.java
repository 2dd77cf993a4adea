/*
 * Turns gesture codes into recording actions on the camera fragment. It reads the recordLocked,
 * videoEnabled, recording, isPaused and inSection flags to choose between starting, pausing or
 * finishing a recording, taking a picture, or showing tips. The fragment owns and changes those
 * flags, so what a code does depends on the state that earlier events left. Codes other than 2 to
 * 6 are only logged.
 */
package com.lorvelix.ui.fragment;

import android.view.View;

import com.lorvelix.common.anim.ViewAnimations;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.UGCGestureListener;
import com.tencent.mm.sdk.platformtools.Log;

class CameraGestureListener extends UGCGestureListener {

    final BaseCameraFragment cameraFragment;

    CameraGestureListener(BaseCameraFragment cameraFragment) {
        this.cameraFragment = cameraFragment;
    }

    @Override
    public void onEvent(byte ges) {
        Log.w("event-gesture", "" + ges);
        // While recordLocked is set, every code is dropped after logging, even one that would take
        // a picture.
        if (cameraFragment.recordLocked) {
            return;
        }
        switch (ges) {
            // In video mode, code 2 hides the tip while recording, resumes with startRecordDelayed
            // when paused, and otherwise starts recording with true.
            case 2:
                if (cameraFragment.videoEnabled) {
                    if (cameraFragment.recording) {
                        cameraFragment.hideTip();
                    } else if (cameraFragment.isPaused) {
                        cameraFragment.startRecordDelayed();
                    } else {
                        cameraFragment.startRecord(true);
                    }
                }
                break;
            case 4:
                if (cameraFragment.videoEnabled) {
                    // Pausing wins over finishing when paused or in a section: recording with
                    // inSection true gives pauseRecord, and recording with both flags false gives
                    // finishRecord.
                    if (cameraFragment.recording && (cameraFragment.isPaused || cameraFragment.inSection)) {
                        cameraFragment.pauseRecord();
                    } else if (cameraFragment.recording) {
                        cameraFragment.finishRecord();
                    }
                }
                break;
            case 5:
                if (cameraFragment.videoEnabled) {
                    if (cameraFragment.recording) {
                        cameraFragment.pauseRecord();
                    }
                }
                break;
            case 6:
                // In photo-only mode, code 6 calls setRecordingEnabled(false), takes a picture and
                // returns before any video branch.
                if (!cameraFragment.videoEnabled) {
                    cameraFragment.setRecordingEnabled(false);
                    cameraFragment.recorder.takePicture(false, cameraFragment.cameraEventListener);
                    return;
                }
                if (cameraFragment.recording) {
                    if (cameraFragment.isPaused) {
                        cameraFragment.pauseRecord();
                    } else {
                        cameraFragment.finishRecord();
                    }
                } else {
                    // When not recording: paused resumes, an open section shows the press tip, and
                    // neither state takes a picture.
                    if (!cameraFragment.isPaused) {
                        if (!cameraFragment.inSection) {
                            cameraFragment.setRecordingEnabled(false);
                            cameraFragment.recorder.takePicture(false, cameraFragment.cameraEventListener);
                        } else {
                            cameraFragment.showPressTip();
                        }
                    } else {
                        cameraFragment.startRecordDelayed();
                    }
                }
                break;
            case 3:
                // The tip is marked selected so that HideIndicatorRunnable will later fade it out,
                // and any running animation is cleared before restyling.
                if (!cameraFragment.isPaused && !cameraFragment.inSection) {
                    cameraFragment.pauseTipLayout.setSelected(true);
                    if (cameraFragment.pauseTipLayout.getAnimation() != null) {
                        cameraFragment.pauseTipLayout.clearAnimation();
                    }
                    cameraFragment.pauseTipIcon.setVisibility(View.VISIBLE);
                    cameraFragment.pauseTipText.setText("\u677e\u5f00\u6682\u505c \u5206\u6bb5\u62cd\u6444");
                    cameraFragment.pauseTipText.setBackgroundResource(R.drawable.camera_msg_bg);
                    if (cameraFragment.pauseTipLayout.getVisibility() != View.VISIBLE) {
                        ViewAnimations.fadeInFromBottom(cameraFragment.pauseTipLayout, 200, 0);
                    }
                }
                break;
        }
    }
}
