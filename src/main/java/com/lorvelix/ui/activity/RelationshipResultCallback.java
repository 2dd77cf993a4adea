/*
 * Holds the requested relationship value until the update result arrives, then runs the success or
 * failure runnable on the UI thread; a cancel runs neither, so the progress dialog stays open.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class RelationshipResultCallback implements ResultCallback {

    final EditInfoListActivity activity;
    final String value;

    RelationshipResultCallback(EditInfoListActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onResp(Object result) {
        activity.runOnUiThread(new RelationshipSuccessRunnable(this));
    }

    @Override
    public void onError(Object errMsg) {
        activity.runOnUiThread(new RelationshipFailRunnable(this));
    }

    @Override
    public void onCancel() {

    }
}
