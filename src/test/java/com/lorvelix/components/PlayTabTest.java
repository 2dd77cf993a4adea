/*
 * Drives MainActivity's discovery tab against the stub mod server: the play list, a component
 * blacklist, a deep link into the drift component, and the face test's previous-life page. Two
 * shared helpers live here. One polls a condition while pumping the main looper. The other builds
 * a list row at a given position so that it can be clicked. Each test first points ServerUrls at a
 * freshly started stub and sets up an account. The drift helper gives other tests a drift screen
 * opened the way a user opens it.
 */
package com.lorvelix.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.components.common.model.UserAccessModel;
import com.lorvelix.components.common.network.data.AppListResult;
import com.lorvelix.components.drift.ui.v2.activity.DriftActivity;
import com.lorvelix.components.facetest.ui.activity.FaceTestMainActivity;
import com.lorvelix.db.bean.User;
import com.lorvelix.db.dao.UserDAO;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.ui.activity.CameraTabSendTest;
import com.lorvelix.ui.activity.MainActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The play tab's app list and the component blacklist, from the stub mod server, through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class PlayTabTest {

    /**
     * Checks the condition, then idles the main looper by 100 ms of virtual time and sleeps 20 ms
     * of real time so background threads can run, for up to 30 real seconds. The final assert
     * calls the condition once more and fails if it is still false; a condition that is true at
     * once skips the loop.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !done.call(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    /**
     * Registers the phone number in the stub store with a fixed password and clears the current
     * user. It then stores a User row and refreshes, so CurrentUserHolder loads the stored row. It
     * returns the new account's jid.
     */
    static String login(String phone) {
        User u = new User();
        u.jid = StubServer.get().store.addUser(phone, "p").jid;
        u.pwd = "p";
        CurrentUserHolder.logout();
        UserDAO.insert(u);
        CurrentUserHolder.refreshCurUserInfo();
        return u.jid;
    }

    /** The discovery tab's play page lists the apps the stub serves; a blacklisted one does not open, drift does. */
    @Test
    public void thePlayTabListsTheServedAppsAndOpensDriftButNotABlacklistedApp() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        String jid = DriftBottleTest.account("13900000071");
        // Blocks component 20000000 for this account until a far-off date, so the app's access
        // model reports it as blacklisted.
        StubServer.get().components.block(jid, "20000000", "2999-01-01");
        // The aim_tab extra, set to 2, opens MainActivity on the discovery tab, where the play
        // list lives.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("aim_tab", 2)).setup().get();
        main.findViewById(R.id.tv_tab_hot).performClick();
        ListView list = (ListView) main.findViewById(R.id.list_play);
        // The clicks below are meaningful only once the list has its rows and the access entry for
        // the blocked component has arrived.
        await(() -> list.getAdapter().getCount() > 1
                && UserAccessModel.getInstance().hasAccessForComponent("20000000") != null);
        assertEquals("漂流瓶", ((AppListResult.ComAppInfo) list.getAdapter().getItem(2)).name);

        row(list, 1).performClick();
        // Tapping the blacklisted app's row must not start any activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        row(list, 2).performClick();
        Intent drift = shadowOf(main).getNextStartedActivity();
        assertEquals(DriftActivity.class.getName(), drift.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(DriftActivity.class, drift).setup().get().getWindow().getDecorView());
    }

    /** A component notification's qdinner:// link, opened as the notification opens it, leads to the component. */
    @Test
    public void aComponentLinkOpensItsComponent() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        // The account gets a gender attribute in the stub store before logging in.
        StubServer.get().store.addUser("13900000077", "p").attrs.put("gender", okio.ByteString.encodeUtf8("m"));
        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13900000077", "p");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("qdinner://components/drift"))).setup().get();
        assertEquals(DriftActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The Discover tab draws its play rows; the face test's row opens it, and its previous-life entry opens that page, which travels back to the life the stub holds. */
    @Test
    public void thePlayRowsShowAndPreviousLifeOpens() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        DriftBottleTest.account("13900000072");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_discovery).performClick();
        // The views are laid out before tapping the tab, and again once the rows arrive, so the
        // list creates child rows to scan.
        CameraTabSendTest.layOut(main);
        main.findViewById(R.id.tv_tab_hot).performClick();
        ListView list = (ListView) main.findViewById(R.id.list_play);
        await(() -> list.getAdapter().getCount() > 7);
        CameraTabSendTest.layOut(main);
        View faceTest = null;
        // Only rows the list has created as children are checked; if several carry the face-test
        // title, the last one is kept.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.layout_play);
            if (row != null && "测脸".contentEquals(((TextView) row.findViewById(R.id.tv_title)).getText())) {
                faceTest = row;
            }
        }
        assertTrue(CameraTabSendTest.shown(faceTest));
        faceTest.performClick();
        FaceTestMainActivity faces = (FaceTestMainActivity) DriftBottleTest.next(main);
        CameraTabSendTest.layOut(faces);
        View previous = faces.findViewById(R.id.btn_previous);
        assertTrue(CameraTabSendTest.shown(previous));
        previous.performClick();
        // Idling lets the tap's fragment or page change finish before the layout pass and the
        // visibility check.
        shadowOf(Looper.getMainLooper()).idle();
        CameraTabSendTest.layOut(faces);
        assertTrue(CameraTabSendTest.shown(faces.findViewById(R.id.previous_life_start_traver)));
        // The stored life is added before the travel button is tapped, so the reply to that tap
        // carries it.
        StubServer.get().effects.addLife(new byte[0], "Poet", "romantic", "gifted", "restless");
        faces.findViewById(R.id.previous_life_start_traver).performClick();
        TextView name = (TextView) faces.findViewById(R.id.previous_life_name);
        await(() -> "Poet".contentEquals(name.getText()));
        CameraTabSendTest.layOut(faces);
        assertTrue(CameraTabSendTest.shown(name));
        assertEquals("gifted", ((TextView) faces.findViewById(R.id.previous_life_label2)).getText().toString());
        // Logging out leaves no signed-in user for the tests that run after this one.
        CurrentUserHolder.logout();
    }

    /** The drift screen as a user opens it: the discovery tab's play page, its drift row. */
    static DriftActivity drift() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("aim_tab", 2)).setup().get();
        main.findViewById(R.id.tv_tab_hot).performClick();
        ListView list = (ListView) main.findViewById(R.id.list_play);
        // A lambda can capture only effectively final locals, so the found index is kept in a
        // one-element array; -1 means not found yet.
        int[] at = {-1};
        await(() -> {
            // Items that are not app entries are skipped; if several match the drift name, the
            // last index wins.
            for (int i = 0; i < list.getAdapter().getCount(); i++)
                if (list.getAdapter().getItem(i) instanceof AppListResult.ComAppInfo
                        && "漂流瓶".equals(((AppListResult.ComAppInfo) list.getAdapter().getItem(i)).name)) at[0] = i;
            return at[0] >= 0;
        });
        row(list, at[0]).performClick();
        return Robolectric.buildActivity(DriftActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Gives the list a 720×4000 layout, then asks the adapter for a fresh row, with no view to
     * recycle. It returns that row's layout_play child, or null if the row has none.
     */
    static View row(ListView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 4000);
        View row = list.getAdapter().getView(position, null, list);
        return row.findViewById(R.id.layout_play);
    }
}
