/*
 * Turns accelerometer readings into one of four face orientations and passes the new orientation
 * to the activity's tracking object only when it changes. The tilt angle in the screen plane is
 * found from the x and y components, corrected for display rotation, then sorted into quarter-turn
 * sectors. It reads trackingEnabled and cameraView from the activity and writes faceOrientation.
 */
package com.lorvelix.ui.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import org.wysaid.nativePort.CGEFaceTracker;

    class UGCCameraOrientationListener implements SensorEventListener {

        final UGCCameraActivity activity;

        UGCCameraOrientationListener(UGCCameraActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Events from any other sensor type are ignored.
            if (Sensor.TYPE_ACCELEROMETER == event.sensor.getType()) {
                float ax = event.values[0];
                float ay = event.values[1];

                double normXY = Math.sqrt(ax * ax + ay * ay);

                // clamp into the domain of acos
                double cos = ay / normXY;
                // acos yields 0..π from ay divided by the xy length. For example, ax=0 and ay=9.8
                // give cos 1 and angle 0.
                double angle = Math.acos(cos > 1.0 ? 1.0 : (cos < -1.0 ? -1.0 : cos));

                // A negative ax mirrors the angle into π..2π so that the full turn is covered. For
                // example, ax=-9.8 and ay=0 give π/2, which is mirrored to 3π/2.
                if (ax < 0.0f) {
                    angle = Math.PI * 2 - angle;
                }

                // getRotation returns 0..3, so 0, π/2, π or 3π/2 is subtracted. A negative result
                // is wrapped back into 0..2π.
                angle -= Math.PI / 2.0 * activity.getWindowManager().getDefaultDisplay().getRotation();
                if (angle < 0.0) {
                    angle += Math.PI * 2;
                }
                // Each sector is 90° wide and centred on 0, π/2, π or 3π/2. UP wraps across 0,
                // RIGHT covers (π/4, 3π/4], and DOWN covers (3π/4, 5π/4]. For example, angle π/2
                // with rotation 0 gives RIGHT.
                if (angle <= Math.PI / 4.0 || angle > Math.PI * 2 - (Math.PI / 4.0)) {
                    if (activity.faceOrientation != CGEFaceTracker.FaceOrientation.Orientation_UP) {
                        activity.faceOrientation = CGEFaceTracker.FaceOrientation.Orientation_UP;
                        // The new orientation is stored even when tracking is off. The tracking
                        // object is only told when trackingEnabled is set and both cameraView and
                        // its tracking object are non-null.
                        if (activity.trackingEnabled && activity.cameraView != null && activity.cameraView.getTrackingProc() != null) {
                            ((org.wysaid.m.am) activity.cameraView.getTrackingProc()).a(activity.faceOrientation);
                        }
                    }
                } else if (angle > Math.PI / 4.0 && angle <= Math.PI - Math.PI / 4.0) {
                    if (activity.faceOrientation != CGEFaceTracker.FaceOrientation.Orientation_RIGHT) {
                        activity.faceOrientation = CGEFaceTracker.FaceOrientation.Orientation_RIGHT;
                        if (activity.trackingEnabled && activity.cameraView != null && activity.cameraView.getTrackingProc() != null) {
                            ((org.wysaid.m.am) activity.cameraView.getTrackingProc()).a(activity.faceOrientation);
                        }
                    }
                } else if (angle > Math.PI - Math.PI / 4.0 && angle <= Math.PI + Math.PI / 4.0) {
                    if (activity.faceOrientation != CGEFaceTracker.FaceOrientation.Orientation_DOWN) {
                        activity.faceOrientation = CGEFaceTracker.FaceOrientation.Orientation_DOWN;
                        if (activity.trackingEnabled && activity.cameraView != null && activity.cameraView.getTrackingProc() != null) {
                            ((org.wysaid.m.am) activity.cameraView.getTrackingProc()).a(activity.faceOrientation);
                        }
                    }
                } else {
                    // Angles in (5π/4, 7π/4] land here; for example, 3π/2 from the mirrored
                    // example above gives LEFT.
                    if (activity.faceOrientation != CGEFaceTracker.FaceOrientation.Orientation_LEFT) {
                        activity.faceOrientation = CGEFaceTracker.FaceOrientation.Orientation_LEFT;
                        if (activity.trackingEnabled && activity.cameraView != null && activity.cameraView.getTrackingProc() != null) {
                            ((org.wysaid.m.am) activity.cameraView.getTrackingProc()).a(activity.faceOrientation);
                        }
                    }
                }
            }
        }

        /**
         * Accuracy changes are ignored.
         */
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }
