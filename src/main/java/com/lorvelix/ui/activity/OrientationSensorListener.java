/*
 * Turns accelerometer readings into one of four face orientations for face tracking. The gravity
 * direction in the device's x-y plane becomes an angle from 0 to 2π. That angle is shifted by the
 * display rotation and mapped to UP, RIGHT, DOWN or LEFT. Only a change of quadrant updates the
 * activity's faceOrientation and, when tracking is on, the tracker.
 */
package com.lorvelix.ui.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import org.wysaid.nativePort.CGEFaceTracker.FaceOrientation;

class OrientationSensorListener implements SensorEventListener {
    final MVCameraActivity activity;

    OrientationSensorListener(MVCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccuracyChanged(Sensor arg0, int arg1) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events from any sensor other than the accelerometer are ignored.
        if (Sensor.TYPE_ACCELEROMETER != event.sensor.getType()) {
            return;
        }
        float[] values = event.values;
        float ax = values[0];
        float ay = values[1];
        // This is the cosine of the angle between the x-y gravity vector and the y axis. When ax
        // and ay are both 0 the ratio is NaN, no range test below matches, and the final branch
        // picks LEFT.
        double dotxy = ay / Math.sqrt(ax * ax + ay * ay);
        // Clamping keeps rounding just past ±1 from making acos return NaN.
        if (dotxy > 1) {
            dotxy = 1;
        } else if (dotxy < -1) {
            dotxy = -1;
        }
        double rad = Math.acos(dotxy);
        // acos only covers 0..π, so a negative x mirrors the angle onto the other half circle. For
        // example, ax = -1, ay = 0 gives π/2, which becomes 3π/2.
        if (ax < 0) {
            rad = 2 * Math.PI - rad;
        }
        int displayOritation = activity.getWindowManager().getDefaultDisplay().getRotation();
        // Display rotation (0–3 quarter turns) is subtracted to make the angle relative to the
        // screen. Rotation 1 takes off π/2, and negative results wrap back into 0..2π.
        rad -= displayOritation * Math.PI / 2;
        if (rad < 0) {
            rad += 2 * Math.PI;
        }
        // Each quadrant is 90° wide and centred on an axis. With π/4 ≈ 0.785, rad 0.3 gives UP,
        // 1.0 gives RIGHT, 3.0 gives DOWN and 5.0 gives LEFT.
        if ((rad <= Math.PI / 4) || (rad > 7 * Math.PI / 4)) {
            // Comparing before assigning means the tracker is told only when the quadrant changes,
            // not on every sensor event.
            if (activity.faceOrientation != FaceOrientation.Orientation_UP) {
                activity.faceOrientation = FaceOrientation.Orientation_UP;
                // The tracker is notified only when face tracking is on and the view has a
                // tracking processor. Otherwise the new orientation is just stored.
                if (activity.faceTracking && activity.cameraView != null && activity.cameraView.getTrackingProc() != null) {
                    ((org.wysaid.m.am) activity.cameraView.getTrackingProc()).a(activity.faceOrientation);
                }
            }
        } else if (rad > Math.PI / 4 && rad <= 3 * Math.PI / 4) {
            if (activity.faceOrientation != FaceOrientation.Orientation_RIGHT) {
                activity.faceOrientation = FaceOrientation.Orientation_RIGHT;
                if (activity.faceTracking && activity.cameraView != null && activity.cameraView.getTrackingProc() != null) {
                    ((org.wysaid.m.am) activity.cameraView.getTrackingProc()).a(activity.faceOrientation);
                }
            }
        } else if (rad > 3 * Math.PI / 4 && rad <= 5 * Math.PI / 4) {
            if (activity.faceOrientation != FaceOrientation.Orientation_DOWN) {
                activity.faceOrientation = FaceOrientation.Orientation_DOWN;
                if (activity.faceTracking && activity.cameraView != null && activity.cameraView.getTrackingProc() != null) {
                    ((org.wysaid.m.am) activity.cameraView.getTrackingProc()).a(activity.faceOrientation);
                }
            }
        } else {
            if (activity.faceOrientation != FaceOrientation.Orientation_LEFT) {
                activity.faceOrientation = FaceOrientation.Orientation_LEFT;
                if (activity.faceTracking && activity.cameraView != null && activity.cameraView.getTrackingProc() != null) {
                    ((org.wysaid.m.am) activity.cameraView.getTrackingProc()).a(activity.faceOrientation);
                }
            }
        }
    }
}
