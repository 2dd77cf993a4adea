package com.lorvelix.utils.video;

import android.content.Context;
import android.graphics.Bitmap;

import org.wysaid.view.CameraRecordGLSurfaceView;
import org.wysaid.view.FilterGLSurfaceView;

/**
 * Records a short video from the camera through the filter view: the preview, the filter's
 * intensity, and a recording whose end is told to the callback given when it started. The logo is
 * the watermark laid over the recording.
 */
public class VideoRecorder {

    private final Context context;
    private final FilterGLSurfaceView view;
    private final Bitmap logo;
    private CameraRecordGLSurfaceView.EndRecordingCallback endCallback;

    public VideoRecorder(Context context, FilterGLSurfaceView view, Bitmap logo) {
        this.context = context;
        this.view = view;
        this.logo = logo;
    }

    /** 0 the back camera, 1 the front one. */
    public void setCamera(int facing) {
        view.presetCameraForward(facing == 0);
    }

    public void startPreview() {
        view.onResume();
        view.resumePreview();
    }

    public void pausePreview() {
        view.stopPreview();
        view.onPause();
    }

    public void setIntensity(float intensity) {
        view.setFilterIntensity(intensity);
    }

    /** Starts recording into path; end hears when the recording has ended. */
    public void startRecording(String path, CameraRecordGLSurfaceView.EndRecordingCallback end) {
        endCallback = end;
        if (logo != null) {
            view.setMaskBitmap(logo, false);
        }
        view.startRecording(path, null);
    }

    /** Ends the recording; callback (or, when null, the one given at the start) hears the end. */
    public void endRecording(CameraRecordGLSurfaceView.EndRecordingCallback callback) {
        view.endRecording(callback != null ? callback : endCallback);
        endCallback = null;
    }

    public void release() {
        view.release(null);
    }
}
