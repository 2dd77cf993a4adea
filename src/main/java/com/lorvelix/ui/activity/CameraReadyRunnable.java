/*
 * Finishes camera setup on the UI thread after a successful creation. It re-enables capture and
 * controls and removes any permission tip left by a failed attempt. It then reapplies the current
 * effect, flash check, beauty level and named filter. Through PostDelayRunnable, it also disables
 * preview 500 ms later.
 */
package com.lorvelix.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.lorvelix.model.FilterManager;
import com.lorvelix.qdapp.R;

class CameraReadyRunnable implements Runnable {
    final CameraCreateListener parent;

    CameraReadyRunnable(CameraCreateListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.cameraView.postDelayed(new PostDelayRunnable(this), 500L);
        parent.activity.captureButton.setEnabled(true);
        parent.activity.setControlsEnabled(true);
        View permissionTip = parent.activity.rootView.findViewById(R.id.permission_tip);
        if (permissionTip != null) {
            parent.activity.rootView.removeView(permissionTip);
        }
        parent.activity.setEffect(parent.activity.effectType, parent.activity.selectedFilterIndex);
        parent.activity.checkFlashMode(parent.activity.previewWidth, parent.activity.previewHeight);
        // Face progress scales the preview size by fixed factors. A 720 by 1280 preview gives 720
        // / 0.88 * 100 ≈ 81818 and 1280 / 0.2 * 100 = 640000, both truncated to int.
        parent.activity.beautyPanel.setFaceProgress((int) (parent.activity.previewWidth / 0.88f * 100), (int) (parent.activity.previewHeight / 0.2f * 100));
        // The view's a() result picks frontFilter or backFilter as the level applied to both the
        // beauty flags and the panel.
        if (parent.activity.cameraView.a()) {
            parent.activity.setBeautyFlags(parent.activity.frontFilter);
            parent.activity.beautyPanel.setLevel(parent.activity.frontFilter);
        } else {
            parent.activity.setBeautyFlags(parent.activity.backFilter);
            parent.activity.beautyPanel.setLevel(parent.activity.backFilter);
        }
        // An empty or null filterName skips restoring a named filter, so the view keeps the filter
        // set by setEffect.
        if (!TextUtils.isEmpty(parent.activity.filterName)) {
            parent.activity.filterPanel.selectFilter(parent.activity.filterName);
            parent.activity.cameraView.setFilterWithConfig(FilterManager.getInstance().getFilterParam(parent.activity.filterName));
        }
    }
}
