/*
 * Replaces the camera view's tracking object with one built from a path. It keeps the
 * accelerometer listener registration and trackingEnabled in step with whether the build
 * succeeded; a null path turns tracking off.
 */
package com.lorvelix.ui.activity;

import android.hardware.Sensor;
import android.hardware.SensorManager;

    class UGCCameraTrackingLoader implements Runnable {

        final UGCCameraActivity activity;

        final String path;

        UGCCameraTrackingLoader(UGCCameraActivity activity, String path) {
            this.activity = activity;
            this.path = path;
        }

        @Override
        public void run() {
            if (path != null) {
                // The old tracking object is detached first, so the view runs without one while
                // the new one is built.
                activity.cameraView.setTrackingProc(null);
                org.wysaid.m.am proc = null;
                try {
                    // A failure while building is only printed; proc stays null, and the else
                    // branch turns tracking off.
                    proc = org.wysaid.m.am.a(activity, path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (proc != null) {
                    activity.cameraView.setTrackingProc(proc);
                    activity.sensorManager.registerListener(activity.orientationListener,
                            activity.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
                    // The current faceOrientation is pushed right away, because the orientation
                    // listener only pushes on a change.
                    proc.a(activity.faceOrientation);
                    activity.trackingEnabled = true;
                } else {
                    activity.cameraView.setTrackingProc(null);
                    activity.sensorManager.unregisterListener(activity.orientationListener);
                    activity.trackingEnabled = false;
                }
            } else {
                activity.cameraView.setTrackingProc(null);
                activity.sensorManager.unregisterListener(activity.orientationListener);
                activity.trackingEnabled = false;
            }
        }
    }
