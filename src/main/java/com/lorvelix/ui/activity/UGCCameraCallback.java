/*
 * Routes results from an OverlayController into the camera activity: depending on the result type
 * it switches camera, sets a filter, applies an effect, or opens the face entrance screen. It
 * writes straight into the activity's fields, so each instance changes only the activity it was
 * built with.
 */
package com.lorvelix.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.lorvelix.components.changeface.controller.activity.FaceEntranceActivity;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.FilterManager;
import com.lorvelix.ui.controller.OverlayController;

    class UGCCameraCallback implements OverlayController.ResultListener {

        final UGCCameraActivity activity;

        UGCCameraCallback(UGCCameraActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(int type, String value, int param) {
            switch (type) {
                case 3:
                    // The camera index arrives as text, and Integer.valueOf throws
                    // NumberFormatException on non-numeric text. Both fields are set before
                    // selectCamera reads currentCamera.
                    activity.frontCamera = activity.currentCamera = Integer.valueOf(value);
                    UGCCameraActivity.selectCamera(activity, activity.currentCamera);
                    break;

                case 2:
                    activity.filterKey = value;
                    // The key is kept on the activity, and FilterManager turns it into the
                    // parameter string for the camera view.
                    activity.cameraView.setFilterWithConfig(FilterManager.getInstance().getFilterParam(value));
                    break;

                case 0:
                case 1:
                    // Types 0 and 1 take the same path: param is kept as effectType, and value is
                    // kept as the effect path that is handed to applyEffect.
                    activity.effectType = param;
                    activity.effectPath = value;
                    UGCCameraActivity.applyEffect(activity, value);
                    break;

                case -11:
                    // Guests only get the login dialog; everyone else opens FaceEntranceActivity,
                    // and this camera screen finishes.
                    if (CurrentUserHolder.isGuest()) {
                        activity.faceManager.showGuestLoginDialog();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(activity.getContext(), FaceEntranceActivity.class);
                        Context context = activity.getContext();
                        context.startActivity(intent);
                        activity.finish();
                    }
                    break;
            }
        }
    }
