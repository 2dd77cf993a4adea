package com.lorvelix.ui.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.lorvelix.common.anim.ViewAnimations;
import com.lorvelix.qdapp.R;

class PermissionTipRunnable implements Runnable {
    final CameraCreateListener parent;

    PermissionTipRunnable(CameraCreateListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Inflated without attaching, so inflate returns the tip itself and the hide and fade-in
        // apply to the tip alone, not to rootView.
        View tip = LayoutInflater.from(parent.activity.getContext()).inflate(R.layout.layout_tip_camera_permission, parent.activity.rootView, false);
        parent.activity.rootView.addView(tip);
        tip.setVisibility(View.INVISIBLE);
        ViewAnimations.fadeIn(tip, 300L, 0);
        // Controls stay disabled because the camera could not be created.
        parent.activity.setControlsEnabled(false);
    }
}
