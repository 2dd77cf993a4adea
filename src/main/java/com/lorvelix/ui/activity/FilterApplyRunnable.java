/*
 * Switches the camera's tracking effect. With a path, it loads an effect processor from that path,
 * attaches it to cameraView, registers the sensor listener and tracking callback, and sets
 * trackingEnabled. With no path, or when loading yields nothing, it detaches any processor,
 * unregisters the sensor listener and clears trackingEnabled. In each case, FilterDelayedRunnable
 * reports to onFilterApplied 200 ms later.
 */
package com.lorvelix.ui.activity;

/**
 * 切换视频效果, 用于 MVCameraActivity
 */
class FilterApplyRunnable implements Runnable {

    final MVCameraActivity activity;

    final String path;
    final int filterIndex;

    FilterApplyRunnable(MVCameraActivity activity, String path, int filterIndex) {
        this.activity = activity;
        this.path = path;
        this.filterIndex = filterIndex;
    }

    @Override
    public void run() {
        boolean hasFilter = false;
        if(this.path != null) {
            // The old processor is detached before the new one loads; a load exception is printed
            // and handled like a null result.
            this.activity.cameraView.setTrackingProc(null);

            org.wysaid.m.am proc = null;
            try {
                proc = org.wysaid.m.am.a(this.activity.getContext(), this.path);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(proc != null) {

                // While the activity holds a mediaPlayer, proc.b receives null and hasFilter stays
                // false whatever filterIndex is.
                if(this.activity.mediaPlayer != null) {
                    proc.b(this.activity.getContext(), null);
                } else if(proc.f() != null && proc.f().size() > 0) {
                    // A negative index passes null; an index at or past the list end calls
                    // nothing yet still counts as a filter.
                    if(this.filterIndex < 0) {
                        proc.b(this.activity.getContext(), null);
                    } else if(this.filterIndex >= 0 && proc.f().size() > this.filterIndex) {
                        // For example, index 2 with a three-entry list passes entry 2's b field,
                        // while index 5 calls nothing but still sets hasFilter.
                        proc.b(this.activity.getContext(), ((org.wysaid.m.ap.a_2) proc.f().get(this.filterIndex)).b);
                    }
                    hasFilter = true;
                }

                this.activity.cameraView.setTrackingProc(proc);
                this.activity.sensorManager.registerListener(this.activity.sensorListener,
                        this.activity.sensorManager.getDefaultSensor(1), 3);
                proc.a(this.activity.trackingCallback);

                this.activity.trackingEnabled = true;
            } else {
                this.activity.cameraView.setTrackingProc(null);
                this.activity.sensorManager.unregisterListener(this.activity.sensorListener);
                this.activity.trackingEnabled = false;
            }
        } else {
            this.activity.cameraView.setTrackingProc(null);
            this.activity.sensorManager.unregisterListener(this.activity.sensorListener);
            this.activity.trackingEnabled = false;
        }

        this.activity.cameraView.postDelayed(new FilterDelayedRunnable(this, hasFilter), 200L);
    }
}
