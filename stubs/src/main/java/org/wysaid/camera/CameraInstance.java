// Stand-in for org.wysaid's CameraInstance (the android.hardware.Camera wrapper of the native
// GPU filter library), which no registry serves. There is no camera device here: the "camera"
// keeps its open/facing state and hands back, as its picture, the frame it was last given
// (setPreviewFrame), or a blank frame of the preview size.
package org.wysaid.camera;

import android.graphics.Bitmap;

public class CameraInstance {

    public interface CameraOpenCallback {
        void cameraReady();
    }

    private static CameraInstance instance;

    private boolean opened;
    private boolean previewing;
    private int facing;
    private String focusMode;
    private Bitmap frame;
    private int previewWidth = 720;
    private int previewHeight = 1280;

    public static synchronized CameraInstance getInstance() {
        if (instance == null) {
            instance = new CameraInstance();
        }
        return instance;
    }

    /** The frame the camera shows and takes (a test or a host supplies it). */
    public synchronized void setPreviewFrame(Bitmap frame) {
        this.frame = frame;
    }

    public synchronized Bitmap takeFrame() {
        if (frame != null && !frame.isRecycled()) {
            return frame.copy(Bitmap.Config.ARGB_8888, true);
        }
        return Bitmap.createBitmap(previewWidth, previewHeight, Bitmap.Config.ARGB_8888);
    }

    public boolean tryOpenCamera(CameraOpenCallback callback) {
        return tryOpenCamera(callback, 0);
    }

    public synchronized boolean tryOpenCamera(CameraOpenCallback callback, int facing) {
        this.facing = facing;
        opened = true;
        previewing = true;
        if (callback != null) {
            callback.cameraReady();
        }
        return true;
    }

    public synchronized void stopCamera() {
        opened = false;
        previewing = false;
    }

    public boolean isCameraOpened() {
        return opened;
    }

    public int getFacing() {
        return facing;
    }

    /** Sets the focus mode. */
    public void a(String focusMode) {
        this.focusMode = focusMode;
    }

    public void setFocusMode(String focusMode) {
        a(focusMode);
    }

    /** Whether the preview runs. */
    public boolean b() {
        return previewing;
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }
}
