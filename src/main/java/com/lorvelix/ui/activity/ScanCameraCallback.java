/*
 * Bridges camera frames to QR decoding. Each delivered bitmap starts a fresh decode task on the
 * scan activity, and a() reports the activity's decoding flag, which is raised before each task
 * starts.
 */
package com.lorvelix.ui.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import org.wysaid.view.CameraGLSurfaceView;

class ScanCameraCallback implements CameraGLSurfaceView.g {
    final ScanQrCodeActivity activity;

    ScanCameraCallback(final ScanQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final Bitmap bitmap) {
        // Set before the task is created, so a() already reports true while the task is pending.
        activity.decoding = true;
        // A new task for each frame, because an AsyncTask instance can be executed only once.
        activity.decodeTask = activity.new QrDecodeTask();
        final ScanQrCodeActivity.QrDecodeTask task = activity.decodeTask;
        final Object[] params = { bitmap };
        // AsyncTasks are started through the monitoring agent
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }

    @Override
    public boolean a() {
        return activity.decoding;
    }
}
