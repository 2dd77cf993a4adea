/*
 * Receives the location lookup result: success posts LocationApplyRunnable, an error runs
 * LocationFailRunnable on the UI thread, and a cancel does nothing.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class LocationResultCallback implements ResultCallback {

    final EditInfoListActivity activity;

    LocationResultCallback(EditInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object result) {
        // The result is cast to String, so a result of any other type throws ClassCastException
        // here.
        final String location = (String) result;
        activity.postRunOnUiThread(new LocationApplyRunnable(this, location));
    }

    @Override
    public void onError(Object errMsg) {
        activity.runOnUiThread(new LocationFailRunnable(this));
    }

    @Override
    public void onCancel() {
    }
}
