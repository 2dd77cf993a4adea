/*
 * Carries a location string resolved by LocationResultCallback and passes it to the activity's
 * applyLocation when run on the UI thread.
 */
package com.lorvelix.ui.activity;

class LocationApplyRunnable implements Runnable {

    final LocationResultCallback callback;
    final String location;

    LocationApplyRunnable(LocationResultCallback callback, String location) {
        this.callback = callback;
        this.location = location;
    }

    @Override
    public void run() {
        callback.activity.applyLocation(location);
    }
}
