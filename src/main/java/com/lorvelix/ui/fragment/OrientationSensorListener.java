/*
 * Turns each accelerometer reading into the angle of the device's tilt, corrects it for the
 * display rotation and sorts it into four 90-degree sectors. When the sector differs from the one
 * stored on the camera fragment, it is stored and, while tracking is on, passed to the tracking
 * processor.
 */
package com.lorvelix.ui.fragment;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import org.wysaid.nativePort.CGEFaceTracker;

/**
 * Maps the accelerometer tilt in the screen plane to one of four face orientations and tells the
 * camera fragment's tracking processor when the orientation changes.
 */
class OrientationSensorListener implements SensorEventListener {
    final BaseCameraFragment fragment;

    OrientationSensorListener(BaseCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings from other sensors, and readings after the fragment has left its activity, are
        // ignored.
        if (Sensor.TYPE_ACCELEROMETER != event.sensor.getType() || fragment.getActivity() == null) {
            return;
        }
        float ax = event.values[0];
        float ay = event.values[1];
        double cos = ay / Math.sqrt(ax * ax + ay * ay);
        // The clamp stops rounding from pushing the cosine past ±1, which would make acos return
        // NaN.
        double angle = Math.acos(cos > 1.0 ? 1.0 : (cos < -1.0 ? -1.0 : cos));
        // acos gives only 0 to π, so a negative x reflects the angle to cover the full circle: ax
        // = -9.8 and ay = 0 give π/2, which becomes 3π/2.
        if (ax < 0.0f) {
            angle = Math.PI * 2 - angle;
        }
        // getRotation returns 0 to 3 quarter turns, and each takes π/2 off, so the angle is
        // measured against the screen.
        angle -= Math.PI / 2.0 * fragment.getActivity().getWindowManager().getDefaultDisplay().getRotation();
        if (angle < 0.0) {
            angle += Math.PI * 2;
        }
        CGEFaceTracker.FaceOrientation orientation;
        // Each sector is centred on its direction: with ax = 0 and ay = 9.8 the angle is 0, which
        // gives UP.
        if (angle <= Math.PI / 4.0 || angle > Math.PI * 2 - Math.PI / 4.0) {
            orientation = CGEFaceTracker.FaceOrientation.Orientation_UP;
        } else if (angle <= Math.PI - Math.PI / 4.0) {
            orientation = CGEFaceTracker.FaceOrientation.Orientation_RIGHT;
        } else if (angle <= Math.PI + Math.PI / 4.0) {
            orientation = CGEFaceTracker.FaceOrientation.Orientation_DOWN;
        } else {
            orientation = CGEFaceTracker.FaceOrientation.Orientation_LEFT;
        }
        if (orientation != fragment.faceOrientation) {
            fragment.faceOrientation = orientation;
            // The tracker hears only of changes, and only when tracking is on and the view's
            // processor is of the checked type.
            if (fragment.faceTrackingFlag && fragment.cameraView != null
                    && fragment.cameraView.getTrackingProc() instanceof org.wysaid.m.am) {
                ((org.wysaid.m.am) fragment.cameraView.getTrackingProc()).a(orientation);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
