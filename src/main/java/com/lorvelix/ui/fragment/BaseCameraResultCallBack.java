/*
 * Task callback whose completion hides the bar through setBarVisible(false, true), animates the
 * bottom menu in and enables recording on the fragment.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.common.callback.TaskCallback;

class BaseCameraResultCallBack implements TaskCallback {
    final BaseCameraFragment fragment;

    BaseCameraResultCallBack(BaseCameraFragment f) {
        fragment = f;
    }

    @Override
    public void onResult(Object result) {
        // Void has no instances, so this cast succeeds only for null; the task must deliver null
        // as its result.
        onCameraReady((Void) result);
    }

    public void onCameraReady(Void v) {
        fragment.setBarVisible(false, true);
        fragment.animateBottomMenu(true);
        fragment.setRecordingEnabled(true);
    }
}
