// Stand-in for org.wysaid's CameraGLSurfaceView: in the native GPU filter library it opens the
// camera device and draws its frames through libCGE's filters with GL, none of which runs here.
// This view takes the same calls: it "opens" CameraInstance on resume and reports it created,
// keeps the filter config, intensities, flash mode, facing and tracking processor it is given,
// runs queued GL events on the UI thread, and hands back as the taken picture the frame that
// CameraInstance was given.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import org.wysaid.camera.CameraInstance;
import org.wysaid.nativePort.CGEFaceTracker;

public class CameraGLSurfaceView extends GLSurfaceView {

    /** Hears the camera and renderer become ready. */
    public interface b_2 {
        void createOver(boolean success);
    }

    public interface OnCreateCallback extends b_2 {
    }

    /** Hears the renderer released. */
    public interface c_2 {
        void releaseOK();
    }

    public interface ReleaseOKCallback extends c_2 {
    }

    /** Receives a taken picture. */
    public interface f {
        void takePictureOK(Bitmap bitmap);
    }

    public interface TakePictureCallback extends f {
    }

    /** Receives each preview frame while scanning; a() says whether to go on. */
    public interface g {
        void a(Bitmap bitmap);

        boolean a();
    }

    /** Camera callbacks come on the main thread, as the camera's own do. */
    protected final Handler callbackHandler = new Handler(Looper.getMainLooper());
    protected b_2 createCallback;
    protected boolean backCamera = true;
    protected String filterConfig;
    protected float filterIntensity = 1.0f;
    protected float globalFilterIntensity;
    protected boolean globalBeautify;
    protected String flashMode = "off";
    protected boolean fitFullView;
    protected int recordWidth = 480;
    protected int recordHeight = 640;
    protected int pictureWidth = 720;
    protected int pictureHeight = 1280;
    protected CGEFaceTracker.TrackerProcessor trackingProc;
    protected org.wysaid.d.a_2 extraRender;
    protected boolean previewing;
    protected Bitmap maskBitmap;
    protected float[] clearColor = new float[4];

    public CameraGLSurfaceView(Context context) {
        this(context, null);
    }

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCreateCallback(b_2 callback) {
        createCallback = callback;
    }

    @Override
    public void onResume() {
        CameraInstance.getInstance().tryOpenCamera(null, backCamera ? 0 : 1);
        previewing = true;
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                if (createCallback != null) {
                    createCallback.createOver(true);
                }
            }
        });
    }

    @Override
    public void onPause() {
        previewing = false;
        CameraInstance.getInstance().stopCamera();
    }

    @Override
    public void queueEvent(Runnable r) {
        post(r);
    }

    @Override
    public void requestRender() {
    }

    /** Presets the facing: true for the back camera. */
    public void a(boolean back) {
        backCamera = back;
    }

    public void presetCameraForward(boolean back) {
        a(back);
    }

    /** Whether the back camera is in use. */
    public boolean a() {
        return backCamera;
    }

    public boolean isFrontFacing() {
        return !backCamera;
    }

    /** Switches between the back and the front camera. */
    public void c() {
        backCamera = !backCamera;
        CameraInstance.getInstance().stopCamera();
        CameraInstance.getInstance().tryOpenCamera(null, backCamera ? 0 : 1);
    }

    public void switchCamera() {
        c();
    }

    /** The camera device. */
    public CameraInstance b() {
        return CameraInstance.getInstance();
    }

    public CameraInstance cameraInstance() {
        return b();
    }

    /** Turns the beauty filter on or off. */
    public void b(boolean enable) {
        globalBeautify = enable;
    }

    public void enableGlobalBeautify(boolean enable) {
        b(enable);
    }

    /** Sets the flash mode ("off", "auto", "torch", "on"). */
    public void a(String mode) {
        flashMode = mode;
    }

    public String getFlashMode() {
        return flashMode;
    }

    /** Presets the recording size. */
    public void a(int width, int height) {
        recordWidth = width;
        recordHeight = height;
    }

    public void presetRecordingSize(int width, int height) {
        a(width, height);
    }

    public void setPictureSize(int width, int height, boolean isBigger) {
        pictureWidth = width;
        pictureHeight = height;
        CameraInstance.getInstance().setPreviewSize(width, height);
    }

    public void setFitFullView(boolean fit) {
        fitFullView = fit;
    }

    /** Focuses at a point of the view (fractions); the focus always succeeds. */
    public void a(float x, float y, Camera.AutoFocusCallback callback) {
        if (callback != null) {
            callback.onAutoFocus(true, null);
        }
    }

    public void focusAtPoint(float x, float y, Camera.AutoFocusCallback callback) {
        a(x, y, callback);
    }

    /** Goes back to continuous focus. */
    public void g() {
        CameraInstance.getInstance().a(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
    }

    /** Stops the preview. */
    public void e() {
        previewing = false;
    }

    /** Starts the preview. */
    public void f() {
        previewing = true;
    }

    /** Stops clipping preview thumbnails; this view clips none. */
    public void stopThunbnailCliping() {
    }

    public void stopPreview() {
        e();
    }

    public void resumePreview() {
        f();
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public String getFilterConfig() {
        return filterConfig;
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }

    public void setGlobalFilterIntensity(float intensity) {
        globalFilterIntensity = intensity;
    }

    public float getGlobalFilterIntensity() {
        return globalFilterIntensity;
    }

    public void setTrackingProc(CGEFaceTracker.TrackerProcessor proc) {
        trackingProc = proc;
    }

    public CGEFaceTracker.TrackerProcessor getTrackingProc() {
        return trackingProc;
    }

    public void setExtraRender(org.wysaid.d.a_2 render) {
        extraRender = render;
    }

    /** Takes a picture: hands back the camera's frame. */
    public void a(final f callback) {
        final Bitmap bmp = CameraInstance.getInstance().takeFrame();
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.takePictureOK(bmp);
                }
            }
        });
    }

    /** Takes a picture; the stand-in's frame is handed back as it is, mirrored or not. */
    public void a(f callback, boolean mirror) {
        a(callback);
    }

    /** Keeps the mask the picture is shown through (a circle for the chance avatar). */
    public void setMaskBitmap(Bitmap mask, boolean useAsAlpha) {
        maskBitmap = mask;
    }

    /** Keeps the colour the view is cleared with around the picture. */
    public void setClearColor(float r, float g, float b, float a) {
        clearColor = new float[]{r, g, b, a};
    }

    public void takeShot(f callback) {
        a(callback);
    }

    public void takePicture(f callback) {
        a(callback);
    }

    /**
     * Scans preview frames: while the preview runs, hands the camera's frame to the scanner each
     * 200 ms unless the scanner is still busy with the last one (a() true).
     */
    public void a(final g scanner) {
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                if (scanner == null || !previewing) {
                    return;
                }
                if (!scanner.a()) {
                    scanner.a(CameraInstance.getInstance().takeFrame());
                }
                callbackHandler.postDelayed(this, 200);
            }
        });
    }

    /** Releases the camera and the renderer. */
    public void a(final c_2 callback) {
        previewing = false;
        trackingProc = null;
        CameraInstance.getInstance().stopCamera();
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.releaseOK();
                }
            }
        });
    }

    public void release(c_2 callback) {
        a(callback);
    }

    public void reset() {
        trackingProc = null;
        filterConfig = null;
    }
}
