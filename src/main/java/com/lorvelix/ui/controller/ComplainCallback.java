/*
 * Receives the result of a complaint request sent by ProfileMenuController.complain and posts a
 * UI-thread task showing a tip for success, error or cancel. No state is changed.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.ui.tools.UiThreadHelper;

 class ComplainCallback implements ResultCallback {

    final ProfileMenuController owner;

    ComplainCallback(ProfileMenuController parent) {
        owner = parent;
    }

    @Override
    public void onResp(Object data) {
        UiThreadHelper.runOnUiThread(new ComplainSuccessTask(this));
    }

    @Override
    public void onError(Object data) {
        UiThreadHelper.runOnUiThread(new ComplainFailTask(this));
    }

    @Override
    public void onCancel() {
        UiThreadHelper.runOnUiThread(new ComplainCancelTask(this));
    }
}
