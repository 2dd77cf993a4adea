/*
 * Exercises CameraController over a CameraRecordGLSurfaceView in a bare activity. The first test
 * feeds CameraInstance a known preview frame, takes a picture through the controller's callback
 * and decodes the saved file; the second records two sections and merges them. Callbacks write
 * into one-element arrays that the test reads afterward.
 */
package com.lorvelix.ui.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.lorvelix.common.callback.TaskCallback;
import com.lorvelix.ui.view.CameraFocusView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.wysaid.camera.CameraInstance;
import org.wysaid.view.CameraRecordGLSurfaceView;

import java.io.File;

/** The camera takes the frame it sees as the photo, and switches between its two cameras. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraCaptureTest {

    @Test
    public void takesThePictureAndSwitchesCamera() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CameraRecordGLSurfaceView cameraView = new CameraRecordGLSurfaceView(activity);
        // The controller gets the surface view, a focus view built without attributes, and false
        // as its third argument.
        CameraController controller = new CameraController(cameraView, new CameraFocusView(activity, null), false);
        // onResume is called before the frame is set and the picture is taken.
        cameraView.onResume();
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GREEN);
        // A 64x48 frame filled with pure green becomes the preview frame, so the saved photo can
        // be traced back to it.
        CameraInstance.getInstance().setPreviewFrame(frame);

        // A one-element array lets the anonymous callback hand the path out, since captured locals
        // must be effectively final.
        final String[] photo = new String[1];
        controller.takePicture(false, new TaskCallback<String>() {
            @Override
            public void onResult(String path) {
                photo[0] = path;
            }
        });
        // The main looper is idled before the path is checked, so the callback is expected to have
        // run by then.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(photo[0]);
        Bitmap saved = BitmapFactory.decodeFile(photo[0]);
        assertEquals(64, saved.getWidth());
        // Pure green has a green channel of 255; requiring above 200 at (10,10) allows for
        // compression loss while still tying the pixel to the green frame.
        assertTrue(Color.green(saved.getPixel(10, 10)) > 200);

        boolean back = cameraView.a();
        cameraView.c();
        assertEquals(!back, cameraView.a());
    }

    @Test
    public void recordsSectionsAndJoinsThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // RECORD_AUDIO is granted before recording starts, and the view is set as content so it is
        // attached to a window.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        CameraRecordGLSurfaceView cameraView = new CameraRecordGLSurfaceView(activity);
        activity.setContentView(cameraView);
        CameraController controller = new CameraController(cameraView, new CameraFocusView(activity, null), false);
        // Two start and finish cycles, each followed by idling the looper, must leave two
        // segments.
        for (int i = 0; i < 2; i++) {
            controller.startRecording();
            shadowOf(Looper.getMainLooper()).idle();
            controller.finishRecording();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, controller.getSegmentCount());
        final String[] video = new String[1];
        // The merged path is read right after the call with no looper idle, so the test relies on
        // the callback having run before mergeSegments returns; the last argument is 60 * 1000L.
        controller.mergeSegments(new TaskCallback<String>() {
            @Override
            public void onResult(String path) {
                video[0] = path;
            }
        }, 60 * 1000L);
        assertTrue(new File(video[0]).length() > 0);
    }
}
