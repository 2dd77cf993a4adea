/*
 * Remembers one tag change, whether it removes or adds and which view, until the server answers,
 * then runs the matching success, error or cancel runnable on the UI thread.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.callback.ResultCallback;

class ViewToggleResultCallback implements ResultCallback {

    final EditInfoListActivity activity;
    /**
     * remove chooses removeView over addView in ViewToggleSuccessRunnable; view is the tag view to
     * take out or insert.
     */
    final boolean remove;
    final View view;

    ViewToggleResultCallback(EditInfoListActivity activity, boolean remove, View view) {
        this.activity = activity;
        this.remove = remove;
        this.view = view;
    }

    @Override
    public void onResp(Object result) {
        activity.runOnUiThread(new ViewToggleSuccessRunnable(this));
    }

    @Override
    public void onError(Object errMsg) {
        activity.runOnUiThread(new ViewToggleErrorRunnable(this));
    }

    @Override
    public void onCancel() {
        activity.runOnUiThread(new ViewToggleCancelRunnable(this));
    }
}
