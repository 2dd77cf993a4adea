/*
 * Records a profile video and checks its upload. A user logs in and the test waits until their
 * info is loaded, then a red frame is fed to the camera. A touch down then up on the dialog's
 * record button records. The upload button must then finish the screen, with the user's vcr
 * attribute naming the file and the stub holding its exact bytes.
 */
package com.lorvelix.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.lorvelix.R;
import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.ServerUrls;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.wysaid.camera.CameraInstance;

import stubserver.Store;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** The profile video screen records from the camera and uploads the video as the profile's. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyVCRTest {

    @Test
    public void recordedVideoBecomesTheProfileVideo() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        Store.User me = StubServer.get().store.addUser("13730000003", "p");
        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13730000003", "p");
        TextMessageFlowTest.await(() -> CurrentUserHolder.getCurUserInfo() != null);
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        CameraInstance.getInstance().setPreviewFrame(frame);

        MyVCRActivity vcr = Robolectric.buildActivity(MyVCRActivity.class).setup().get();
        View record = vcr.dialog.findViewById(R.id.recordButton);
        // ACTION_DOWN at 5,5 starts recording. The frame is added for videoPath at time 0 before
        // ACTION_UP, so it is in place when the recorded file is read after the press ends.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowMediaMetadataRetriever.addFrame(vcr.videoPath, 0, frame);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The play layout becoming visible after idling shows the recording was finished and
        // handed to playback.
        assertEquals(View.VISIBLE, vcr.playLayout.getVisibility());

        vcr.uploadButton.performClick();
        TextMessageFlowTest.await(() -> vcr.isFinishing());
        String key = me.attrs.get("vcr").utf8();
        assertEquals(new File(vcr.videoPath).getName(), key);
        assertArrayEquals(Files.readAllBytes(new File(vcr.videoPath).toPath()), StubServer.get().store.files.get(key));
    }
}
