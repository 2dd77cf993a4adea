/*
 * Handles taps on the camera screen's buttons, chosen by view id: close, camera reversal, flash
 * cycling, music, filters and beauty. Each branch reads or writes fields of the activity passed
 * in, and every click is wrapped in NBSEventTraceEngine enter and exit calls.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.BtnPressScaleClickListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

    class UGCCameraClickListener extends BtnPressScaleClickListener {

        final UGCCameraActivity activity;

        UGCCameraClickListener(UGCCameraActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.action_close:
                    activity.finish();
                    break;

                case R.id.action_reversal:
                    // When cameraView.a() is true, the reversal view hides and the camera index in
                    // frontCamera is selected; otherwise the reversal view shows and index 0 is
                    // selected. The same index goes to both selectCamera and cameraSettings, so
                    // the two stay in step.
                    if (activity.cameraView.a()) {
                        activity.reverseView.setVisibility(View.GONE);
                        activity.cameraView.c();
                        UGCCameraActivity.selectCamera(activity, activity.frontCamera);
                        activity.cameraSettings.setCameraIndex(activity.frontCamera);
                        // The flash buttons change only while neither isLocked nor isBusy is set;
                        // in this branch the flash-off button is the one shown.
                        if (!activity.isLocked && !activity.isBusy) {
                            activity.flashButton.setVisibility(View.GONE);
                            activity.flashOffButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        activity.reverseView.setVisibility(View.VISIBLE);
                        activity.cameraView.c();
                        activity.currentCamera = 0;
                        UGCCameraActivity.selectCamera(activity, activity.currentCamera);
                        activity.cameraSettings.setCameraIndex(activity.currentCamera);
                        // Same guard as above, but here the flash button shows and the flash-off
                        // button hides.
                        if (!activity.isLocked && !activity.isBusy) {
                            activity.flashButton.setVisibility(View.VISIBLE);
                            activity.flashOffButton.setVisibility(View.GONE);
                        }
                    }
                    break;

                case R.id.action_flash:
                    // Cycles auto → torch → off → auto, and any other value, null included, resets
                    // to off. For example, from torch one tap gives off and a second tap gives
                    // auto.
                    if ("auto".equals(activity.flashMode)) {
                        activity.flashMode = "torch";
                    } else if ("torch".equals(activity.flashMode)) {
                        activity.flashMode = "off";
                    } else if ("off".equals(activity.flashMode)) {
                        activity.flashMode = "auto";
                    } else {
                        activity.flashMode = "off";
                    }
                    activity.setFlashMode(activity.flashMode);
                    Logger.log("UGCCameraActivity", "mFlashMode:" + activity.flashMode);
                    break;

                case R.id.action_music:
                    activity.chooseMusic();
                    break;
                case R.id.camera_btn_filter:
                    activity.showFilters();
                    break;
                case R.id.camera_btn_beauty:
                    // Hides the beauty button and the control bar, then hands the shutter button
                    // to cameraSettings.
                    activity.beautyButton.setVisibility(View.GONE);
                    activity.controlBar.setVisibility(View.GONE);
                    activity.cameraSettings.attachShutter(activity.shutterButton);
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
