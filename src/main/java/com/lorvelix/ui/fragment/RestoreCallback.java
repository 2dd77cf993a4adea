/*
 * A completion callback that ignores its result and brings the bars and bottom menu back with
 * hideBar(false, true) and animateBottomMenu(true).
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.common.callback.TaskCallback;

class RestoreCallback implements TaskCallback<Void> {

    final BaseCameraFragment cameraFragment;

    RestoreCallback(BaseCameraFragment cameraFragment) {
        this.cameraFragment = cameraFragment;
    }

    @Override
    public void onResult(Void result) {
        cameraFragment.hideBar(false, true);
        cameraFragment.animateBottomMenu(true);
    }
}
