/*
 * Robolectric tests that open two component screens directly with Robolectric's activity builder.
 * The TV test seeds the stub server with a poster account and one clip, then logs in a second
 * account. It waits for the feed to show and play that clip and checks its controls are shown. A
 * like must reach both the on-screen counter and the stub's stored count, and the mine button must
 * open the account's page. The clip is removed from the shared stub in a finally block, under the
 * lock of the stub's components object. The BBS test needs no server.
 */
package com.lorvelix.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lorvelix.components.bbs.controller.activity.WaitingQuestionActivity;
import com.lorvelix.components.tv.controller.activity.MainActivity;
import com.lorvelix.components.tv.controller.activity.MineActivity;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.ui.activity.CameraTabSendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The screens the app has no way into open when started with their own Intent: the TV feed plays the clips the stub holds; the BBS back button closes its screen. */
@RunWith(RobolectricTestRunner.class)
public class ComponentScreensTest {

    @Test
    public void theTvFeedShowsAClipCountsALikeAndOpensMine() throws Exception {
        // The app's server setting is pointed at the value returned by starting the stub before
        // any screen is built.
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        String poster = StubServer.get().store.addUser("13900000042", "p").jid;
        // addTv returns the key under which the stub keeps the clip; it is used below both to read
        // the like count and to remove the clip.
        String clip = StubServer.get().components.addTv(poster, "West Lake", new byte[16], new byte[64]);
        try {
            // A second account, not the poster, is the one logged in when the feed opens.
            DriftBottleTest.account("13900000041");
            Activity tv = Robolectric.buildActivity(MainActivity.class).setup().get();
            TextView place = (TextView) tv.findViewById(R.id.tv_tv_user_location);
            PlayTabTest.await(() -> "West Lake".equals(place.getText().toString()));
            // its video is fetched from the stub and plays
            PlayTabTest.await(() -> tv.findViewById(R.id.play_view).getVisibility() == View.VISIBLE);
            // Lays the screen out before the shown checks.
            CameraTabSendTest.layOut(tv);
            for (int id : new int[]{R.id.play_view, R.id.close_btn, R.id.prise_btn, R.id.mine_btn, R.id.shoot_btn}) {
                // The resource entry name is the assertion message, so a failure names the control
                // that is not shown.
                assertTrue(tv.getResources().getResourceEntryName(id), CameraTabSendTest.shown(tv.findViewById(id)));
            }
            tv.findViewById(R.id.prise_btn).performClick();
            TextView likes = (TextView) tv.findViewById(R.id.countTxt);
            // The clip is freshly added, so one tap must take the counter to exactly "1"; the
            // stub's goodNum is then checked for the same value.
            PlayTabTest.await(() -> "1".equals(likes.getText().toString()));
            assertEquals(1, StubServer.get().components.tvs.get(clip).get("goodNum").getAsInt());
            tv.findViewById(R.id.mine_btn).performClick();
            Activity mine = DriftBottleTest.next(tv);
            assertTrue(mine instanceof MineActivity);
            // the account's own clips: none yet, said in words
            PlayTabTest.await(() -> {
                CameraTabSendTest.layOut(mine);
                return CameraTabSendTest.shown(mine.findViewById(R.id.empty_view));
            });
            assertTrue(CameraTabSendTest.shown(mine.findViewById(R.id.img_back)));
        } finally {
            // Runs even when an assertion fails, so the clip does not stay in the stub that later
            // tests share.
            synchronized (StubServer.get().components) {
                StubServer.get().components.tvs.remove(clip);
            }
        }
    }

    @Test
    public void theBbsWaitingScreenOpensAndGoesBack() {
        // Built with the default Intent; no stub or login is needed for this screen.
        Activity bbs = Robolectric.buildActivity(WaitingQuestionActivity.class).setup().get();
        bbs.findViewById(R.id.title_back).performClick();
        assertTrue(bbs.isFinishing());
    }
}
