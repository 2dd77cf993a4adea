/*
 * Robolectric tests of face master with native graphics. take() hands a frame to the camera
 * instance and opens the face test screen. It walks through the video fragment, including an
 * optional go step, taps the take button and builds the result screen from the Intent it started.
 * Before that it registers frames for the take's path with the metadata retriever shadow and gives
 * the media player a 1000 ms duration. The face test watches organ descriptions appear, reads the
 * chart titles through a Canvas that records drawText, and shares twice, checking the stub's
 * fortunes. The blank test feeds a gray frame and expects the result screen to finish with a
 * toast.
 */
package com.lorvelix.components;

import static com.lorvelix.components.PlayTabTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvelix.components.facetest.ui.activity.FaceMasterShowResultActivity;
import com.lorvelix.components.facetest.ui.activity.FaceTestMainActivity;
import com.lorvelix.components.facetest.ui.fragment.FaceMasterGetVideoFragment;
import com.lorvelix.components.facetest.ui.view.OrganDescribeView;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.qdapp.wxapi.WXEntryActivity;
import com.lorvelix.ui.activity.CameraTabSendTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.wysaid.camera.CameraInstance;

import stubserver.StubServer;

/** Face master reads the face of a second's take of the camera, shows its luck and shares it; a take with no face is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceMasterTest {

    /** Shoots a take of frame on face master: the result screen it opens. */
    static FaceMasterShowResultActivity take(Bitmap frame) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // This frame is what the camera instance hands out as its preview.
        CameraInstance.getInstance().setPreviewFrame(frame);
        FaceTestMainActivity main = Robolectric.buildActivity(FaceTestMainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.btn_face).performClick();
        // The fragment is found by its class name as tag; the poll waits until both the fragment
        // and its view exist.
        String tag = FaceMasterGetVideoFragment.class.getName();
        await(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && main.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        View page = main.getSupportFragmentManager().findFragmentByTag(tag).getView();
        CameraTabSendTest.layOut(main);
        // The go button may be absent. When present it must show, and clicking it must remove it
        // from the page.
        if (page.findViewById(R.id.face_go) != null) {
            assertTrue(CameraTabSendTest.shown(page.findViewById(R.id.face_go)));
            page.findViewById(R.id.face_go).performClick();
            assertNull(page.findViewById(R.id.face_go));
        }
        CameraTabSendTest.layOut(main);
        for (int id : new int[]{R.id.iv_take_video, R.id.face_master_switch_camera, R.id.face_master_close}) {
            assertTrue(main.getResources().getResourceEntryName(id), CameraTabSendTest.shown(page.findViewById(id)));
        }
        page.findViewById(R.id.iv_take_video).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent started = shadowOf(main).getNextStartedActivity();
        // the take: a second of the frame the camera stand-in recorded
        String path = started.getStringExtra("video_path");
        // The take's file is decoded as a bitmap with BitmapFactory, and that picture serves as
        // every frame of the take.
        Bitmap recorded = BitmapFactory.decodeFile(path);
        // Adds a frame every 10 ms from 0 to 1000 ms inclusive, 101 frames in all; addFrame takes
        // microseconds, hence ms times 1000.
        for (long ms = 0; ms <= 1000; ms += 10) {
            ShadowMediaMetadataRetriever.addFrame(path, ms * 1000, recorded);
        }
        // Every source reports a 1000 ms duration with a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        return Robolectric.buildActivity(FaceMasterShowResultActivity.class, started).setup().get();
    }

    @Test
    public void aTakeWithAFaceIsReadAndItsLuckShared() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        String jid = DriftBottleTest.account("13740000011");
        // A 360 by 640 picture with a face rectangle from (80, 160) to (280, 420) is handed to
        // take.
        FaceMasterShowResultActivity result = take(ChangeFaceTest.picture(360, 640, new RectF(80, 160, 280, 420)));
        View luck = result.findViewById(R.id.layout_luck_view);
        // each organ read is described on the picture, its name and text shown, before the luck
        ViewGroup screen = (ViewGroup) result.findViewById(R.id.layout_main);
        boolean described = false;
        // Up to 60 rounds of 500 ms each, 30 s of looper time, stopping once the luck view shows.
        // Each round checks the last child of the main layout. The |= keeps described true once
        // any organ view has shown a non-empty title.
        for (int i = 0; i < 60 && luck.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            View organ = screen.getChildAt(screen.getChildCount() - 1);
            if (organ instanceof OrganDescribeView) {
                CameraTabSendTest.layOut(result);
                TextView name = (TextView) organ.findViewById(R.id.face_master_describe_title);
                described |= CameraTabSendTest.shown(name) && name.getText().length() > 0;
            }
        }
        assertTrue(described);
        assertEquals(View.VISIBLE, luck.getVisibility());
        assertTrue(!result.isFinishing());
        // the three charts carry their titles (each chart's first text)
        List<String> drawn = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // The Canvas subclass records each drawText string instead of drawing it; the 720 by 1280
        // bitmap only backs the canvas.
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        };
        // The list is cleared before each chart draws, so element 0 is that chart's first text,
        // taken as its title.
        for (int id : new int[]{R.id.chart_money, R.id.chart_love, R.id.chart_health}) {
            drawn.clear();
            result.findViewById(id).draw(canvas);
            titles.add(drawn.get(0));
        }
        // The titles must match, in the order of the three chart ids.
        assertEquals(Arrays.asList("财运", "桃花", "健康"), titles);
        // shared: the head uploaded and, after the WeChat sign-in, the reading published
        result.findViewById(R.id.btn_share).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // On each poll, a WX entry screen started by the app is taken off the queue and built, so
        // sign-in can finish. The poll ends once the stub holds a fortune for this jid.
        await(() -> {
            Intent wx = shadowOf(app).peekNextStartedActivity();
            if (wx != null && WXEntryActivity.class.getName().equals(wx.getComponent().getClassName())) {
                Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            }
            return StubServer.get().components.fortunes.containsKey(jid);
        });
        JsonObject reading = StubServer.get().components.fortunes.get(jid);
        assertNotNull(reading.get("wx_nickname"));
        assertNotNull(reading.get("fortune_score"));
        // a second share goes with the WeChat sign-in kept
        StubServer.get().components.fortunes.remove(jid);
        result.findViewById(R.id.btn_share).performClick();
        await(() -> StubServer.get().components.fortunes.containsKey(jid));
        // No screen was started for this share, so the sign-in was not asked for again.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void aBlankTakeIsRefused() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        DriftBottleTest.account("13740000012");
        Bitmap blank = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        // A plain gray frame of the same size as the face picture.
        blank.eraseColor(Color.GRAY);
        FaceMasterShowResultActivity result = take(blank);
        // The result screen closes itself for this take, and the latest toast must carry the
        // expected text.
        await(() -> result.isFinishing());
        assertEquals("获取视频失败，请重新录制", ShadowToast.getTextOfLatestToast());
    }
}
