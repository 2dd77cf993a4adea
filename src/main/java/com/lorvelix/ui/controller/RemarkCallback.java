/*
 * Receives the result of a remark update and posts a UI-thread task for success, error or cancel.
 * The tasks reach the controller through parent.owner.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.ui.tools.UiThreadHelper;

 class RemarkCallback implements ResultCallback {

    final RemarkConfirmListener parent;

    RemarkCallback(RemarkConfirmListener parent1) {
        parent = parent1;
    }

    @Override
    public void onResp(Object data){
        UiThreadHelper.runOnUiThread(new RemarkSuccessTask(this));
    }

    @Override
    public void onError(Object data) {
        UiThreadHelper.runOnUiThread(new RemarkFailTask(this));
    }

    @Override
    public void onCancel() {
        UiThreadHelper.runOnUiThread(new RemarkCancelTask(this));
    }
}
