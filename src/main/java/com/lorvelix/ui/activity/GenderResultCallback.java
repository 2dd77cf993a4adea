/*
 * Routes UserManager's gender update result through the originating click listener's activity,
 * posting a success or failure runnable to the UI thread; cancel does nothing.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class GenderResultCallback implements ResultCallback {

    final GenderClickListener click;

    GenderResultCallback(GenderClickListener click) {
        this.click = click;
    }

    @Override
    public void onResp(Object result) {
        click.activity.postRunOnUiThread(new GenderSuccessRunnable(this));
    }

    @Override
    public void onError(Object errMsg) {
        click.activity.postRunOnUiThread(new GenderFailRunnable(this));
    }

    @Override
    public void onCancel() {

    }
}
