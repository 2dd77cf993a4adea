/*
 * Runs on the UI thread once the camera surface has been created, and restores the controls and
 * the saved look. It enables the shutter and recording, removes any permission tip, reapplies
 * filter, face shape and beauty level, and reselects a named filter. It also schedules
 * BaseCameraDelayedRunnable for half a second later.
 */
package com.lorvelix.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.lorvelix.model.FilterManager;
import com.lorvelix.qdapp.R;

class BaseCameraLayoutRunnable implements Runnable {
    final BaseCameraRenderCreateCallBack parent;

    BaseCameraLayoutRunnable(BaseCameraRenderCreateCallBack b) {
        parent = b;
    }

    @Override
    public void run() {

        parent.fragment.cameraView.postDelayed(new BaseCameraDelayedRunnable(this), 500);
        parent.fragment.shutterController.showNextTip();
        parent.fragment.takeButton.setEnabled(true);
        parent.fragment.setRecordingEnabled(true);
        //如果权限提示则隐藏掉
        View permissionTipView = parent.fragment.contentContainer.findViewById(R.id.permission_tip);
        if (permissionTipView != null) {
            parent.fragment.contentContainer.removeView(permissionTipView);
        }

        parent.fragment.applyFilterAsync(parent.fragment.currentFilterName, parent.fragment.filterIndex);
        parent.fragment.applyFaceShape(parent.fragment.faceLiftLevel, parent.fragment.bigEyesLevel);
        // Slider values are percentages of each effect's maximum: a faceLiftLevel of 0.44 gives
        // 0.44 / 0.88 * 100 = 50, and a bigEyesLevel of 0.1 gives 50. The int cast truncates.
        parent.fragment.filterPanelController.setFaceProgress((int) (parent.fragment.faceLiftLevel / 0.88f * 100), (int) (parent.fragment.bigEyesLevel / 0.2f * 100));

        // The beauty level comes from flashOnLevel or beautyLevel depending on cameraView.a(). The
        // same value drives both the renderer and the slider.
        if (parent.fragment.cameraView.a()) {
            parent.fragment.setBeautyLevel(parent.fragment.flashOnLevel);
            parent.fragment.filterPanelController.setBeautyProgress(parent.fragment.flashOnLevel);
        } else {
            parent.fragment.setBeautyLevel(parent.fragment.beautyLevel);
            parent.fragment.filterPanelController.setBeautyProgress(parent.fragment.beautyLevel);
        }

        if (!TextUtils.isEmpty(parent.fragment.filterName)) {
            parent.fragment.beautyMenu.selectFilter(parent.fragment.filterName);
            parent.fragment.cameraView.setFilterWithConfig(FilterManager.getInstance().getFilterParam(parent.fragment.filterName));
        }
    }
}
