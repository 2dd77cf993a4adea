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
        // When a root is given, inflate attaches the layout and returns rootView, so the hide and
        // fade-in apply to rootView.
        View tip = LayoutInflater.from(parent.activity.getContext()).inflate(R.layout.layout_tip_camera_permission, parent.activity.rootView);
        tip.setVisibility(View.INVISIBLE);
        ViewAnimations.fadeIn(tip, 300L, 0);
        // Controls stay disabled because the camera could not be created.
        parent.activity.setControlsEnabled(false);
    }
}
