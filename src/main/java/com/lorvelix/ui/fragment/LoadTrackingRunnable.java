/*
 * Replaces the camera view's tracking processor with one loaded from path, or removes it when path
 * is null, and keeps the accelerometer listener and faceTrackingFlag in step with whether a
 * processor is attached. It computes a state flag that is true only when a processor loaded, no
 * background music player exists, and its f() list is non-empty. That flag reaches
 * updateMusicState 200 ms later through ApplyFlagRunnable.
 */
package com.lorvelix.ui.fragment;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.wysaid.config.am;

class LoadTrackingRunnable implements Runnable {

    final BaseCameraFragment cameraFragment;
    final String path;
    final int filterIndex;

    LoadTrackingRunnable(BaseCameraFragment cameraFragment, String path, int filterIndex) {
        this.cameraFragment = cameraFragment;
        this.path = path;
        this.filterIndex = filterIndex;
    }

    @Override
    public void run() {
        boolean state = false;
        if (path == null) { //清除追踪
            cameraFragment.cameraView.setTrackingProc(null);
            cameraFragment.sensorManager.unregisterListener(cameraFragment.sensorListener);
            cameraFragment.faceTrackingFlag = false;
        } else { //增加追踪对象
            // The old processor is detached before loading, so it is gone even if the new load
            // fails.
            cameraFragment.cameraView.setTrackingProc(null);
            am proc = null;
            try {
                // An exception here leaves proc null, which leads to the same teardown as a null
                // path.
                proc = am.a(cameraFragment.getContext(), path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (proc != null) {
                // When background music is present, b gets null whatever filterIndex is, and state
                // stays false.
                if (cameraFragment.backMusicPlayer != null) {
                    proc.b(cameraFragment.getContext(), null);
                } else if (proc.f() != null) {
                    if (proc.f().size() > 0) {
                        // A negative filterIndex passes null to b. Any other index is used only
                        // when it is within the list.
                        if (filterIndex < 0) {
                            proc.b(cameraFragment.getContext(), null);
                        } else if (proc.f().size() > filterIndex) {
                            proc.b(cameraFragment.getContext(), ((org.wysaid.m.ap.a_2) proc.f().get(filterIndex)).b);
                        }
                        // state becomes true for any non-empty list, even when an out-of-range
                        // filterIndex skipped the call to b.
                        state = true;
                    }
                }
                cameraFragment.cameraView.setTrackingProc(proc);
                cameraFragment.sensorManager.registerListener(cameraFragment.sensorListener, cameraFragment.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
                proc.a(cameraFragment.faceOrientation);
                cameraFragment.faceTrackingFlag = true;
            } else {
                cameraFragment.cameraView.setTrackingProc(null);
                cameraFragment.sensorManager.unregisterListener(cameraFragment.sensorListener);
                cameraFragment.faceTrackingFlag = false;
            }
        }
        // Every branch reaches this line, so failed loads and removals report false.
        cameraFragment.cameraView.postDelayed(new ApplyFlagRunnable(this, state), 200);
    }
}
