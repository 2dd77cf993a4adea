/*
 * Runs the make-face quiz end to end against the stub server, with a flat skin-toned bitmap
 * standing in for the camera preview. The test taps through the start, shoot and confirm steps. It
 * then keeps polling while the check screen is drawn and any WeChat entry screen the app starts is
 * built, until the share screen appears. After that it reads the quiz the stub stored under the
 * account and checks its eye and brow arrays and nickname. The fragment helper finds each screen
 * by its class-name tag, so the order of calls follows the screens as the app swaps them.
 */
package com.lorvelix.components;

import static com.lorvelix.components.PlayTabTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvelix.components.facetest.ui.activity.FaceTestMainActivity;
import com.lorvelix.components.facetest.ui.fragment.FaceTestMakeFaceCheckFragment;
import com.lorvelix.components.facetest.ui.fragment.FaceTestMakeFaceFragment;
import com.lorvelix.components.facetest.ui.fragment.FaceTestMakeFaceShareFragment;
import com.lorvelix.components.facetest.ui.fragment.FaceTestMakeFaceStartFragment;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.qdapp.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.wysaid.camera.CameraInstance;

import stubserver.StubServer;

/** The make-face quiz, shot and checked through its screens, is published after a WeChat sign-in and the check screen offers the share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp")
public class FaceTestMakeFaceTest {

    @Test
    public void theQuizIsPublishedAndShared() throws Exception {
        // The stub's address goes into a system property before any screen is built, so every
        // request in this test reaches the stub.
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        String jid = DriftBottleTest.account("13740000001");
        Bitmap face = Bitmap.createBitmap(426, 568, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.rgb(230, 190, 160));
        // The camera instance returns this 426×568 bitmap, filled with one color, as its preview
        // frame, so the shot has a known picture.
        CameraInstance.getInstance().setPreviewFrame(face);
        FaceTestMainActivity activity = Robolectric.buildActivity(FaceTestMainActivity.class, new Intent()).setup().get();
        activity.findViewById(R.id.btn_friends).performClick();
        await(() -> fragment(activity, FaceTestMakeFaceFragment.class) != null);
        Fragment start = fragment(activity, FaceTestMakeFaceStartFragment.class);
        // The start screen may or may not be shown when the make-face screen opens, so its button
        // is tapped only when it is there.
        if (start != null) {
            start.getView().findViewById(R.id.makeface_start_btn).performClick();
        }
        View shoot = fragment(activity, FaceTestMakeFaceFragment.class).getView().findViewById(R.id.makeface_take_pic);
        // The first tap takes the picture; the prompt then changes to the confirm text, and the
        // second tap on the same button accepts the shot.
        shoot.performClick();
        TextView prompt = (TextView) fragment(activity, FaceTestMakeFaceFragment.class).getView().findViewById(R.id.makeface_prompt);
        await(() -> activity.getString(R.string.makeface_confirm_pic).contentEquals(prompt.getText()));
        shoot.performClick();
        Application app = QDApplication.getInstance();
        // The canvas matches the 720×1280 qualifier set on the class; drawing the check info into
        // it lays out and renders that view.
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        await(() -> {
            FaceTestMakeFaceCheckFragment check = fragment(activity, FaceTestMakeFaceCheckFragment.class);
            if (check != null && check.getView() != null) {
                check.getView().findViewById(R.id.makeface_check_info).draw(canvas);
            }
            // Peek looks at the next started activity without removing it. Get then takes it off
            // the queue, so each WeChat entry screen is built once.
            Intent wx = shadowOf(app).peekNextStartedActivity();
            if (wx != null && WXEntryActivity.class.getName().equals(wx.getComponent().getClassName())) {
                Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            }
            return fragment(activity, FaceTestMakeFaceShareFragment.class) != null;
        });
        JsonObject quiz = StubServer.get().components.madeFaces.get(jid);
        assertNotNull(quiz);
        assertEquals(4, quiz.getAsJsonArray("eye_data").size());
        // the single brow and the single eye go with their own crop boxes
        assertEquals(238, quiz.getAsJsonArray("eyebrow_1_data").get(0).getAsInt());
        assertEquals(240, quiz.getAsJsonArray("eye_1_data").get(0).getAsInt());
        assertNotNull(quiz.get("wx_nickname"));
        // Going back from the share screen leads to the check screen, whose title-bar share button
        // must then become visible.
        FaceTestMakeFaceShareFragment share = fragment(activity, FaceTestMakeFaceShareFragment.class);
        share.getView().findViewById(R.id.makeface_titlebar_btn_back).performClick();
        View shareButton = fragment(activity, FaceTestMakeFaceCheckFragment.class).getView().findViewById(R.id.makeface_titlebar_share);
        await(() -> shareButton.getVisibility() == View.VISIBLE);
    }

    /**
     * Looks up a fragment whose tag is its class's full name. It returns null when no fragment
     * holds that tag, and the cast throws if the tag holds another type.
     */
    static <T extends Fragment> T fragment(FaceTestMainActivity activity, Class<T> type) {
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }
}
