/*
 * UI-thread failure step for locating: closes the progress dialog that
 * LocationRequestClickListener opened and shows a toast.
 */
package com.lorvelix.ui.activity;

class LocationFailRunnable implements Runnable {

    final LocationResultCallback callback;

    LocationFailRunnable(LocationResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
        callback.activity.showToast("定位失败");
    }
}
