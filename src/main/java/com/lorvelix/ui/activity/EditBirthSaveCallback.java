/*
 * Result of the birth-date save request. Success and error are each moved to the UI thread as a
 * task, and cancel does nothing.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class EditBirthSaveCallback implements ResultCallback {
    final EditBirthActivity activity;

    EditBirthSaveCallback(EditBirthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object o) {
        activity.runOnUiThread(new EditBirthSuccessTask(this));
    }

    @Override
    public void onError(Object o) {
        activity.runOnUiThread(new EditBirthErrorTask(this));
    }

    @Override
    public void onCancel() {

    }
}
