/*
 * Runs on the UI thread after the camera surface fails to create. It inflates the permission tip
 * into the content container, fades it in and disables recording.
 */
package com.lorvelix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.lorvelix.common.anim.ViewAnimations;
import com.lorvelix.qdapp.R;

class BaseCameraPermissionTipRunnable implements Runnable {
    final BaseCameraRenderCreateCallBack parent;

    BaseCameraPermissionTipRunnable(BaseCameraRenderCreateCallBack b) {
        parent = b;
    }

    @Override
    public void run() {
        View tipView = LayoutInflater.from(parent.fragment.getContext()).inflate(R.layout.layout_tip_camera_permission, parent.fragment.contentContainer, false);
        parent.fragment.contentContainer.addView(tipView);
        // The view is hidden first so that fadeIn starts from an invisible view.
        tipView.setVisibility(View.INVISIBLE);
        ViewAnimations.fadeIn(tipView, 300L, 0);

        parent.fragment.setRecordingEnabled(false);
    }
}
