/*
 * Exercises the chance radar's match, the invite and the friend list against the stub server.
 * match wraps the asynchronous matchFriend request in a blocking call. The test calls it first for
 * one account on its own, expecting no match, and then for a second account, expecting the first.
 * It keeps the match as a chance friend, agrees to the invite, fetches the friend list from the
 * server, and lays out the friend list screen to check that its friends tab shows the one friend
 * by phone number.
 */
package com.lorvelix.components;

import static com.lorvelix.components.PlayTabTest.await;
import static com.lorvelix.components.PlayTabTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lorvelix.components.chance.db.dao.FriendDAO;
import com.lorvelix.components.chance.db.entity.Friend;
import com.lorvelix.components.chance.network.http.data.ChanceRequestData;
import com.lorvelix.components.chance.network.http.data.response.MatchFriendResponse;
import com.lorvelix.components.chance.ui.activity.FriendListActivity;
import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The chance radar pairs two accounts searching at once; the match is kept as a chance friend;
 * an agreed invite puts it in the server's friend list, which the friend list screen shows. */
@RunWith(RobolectricTestRunner.class)
public class ChanceRadarTest {

    /**
     * Sends a match request with fixed coordinates and blocks until the UI callback runs; a
     * separate done flag is needed because a response that is null and one not yet received would
     * otherwise look alike.
     */
    static MatchFriendResponse match() throws Exception {
        final MatchFriendResponse[] got = new MatchFriendResponse[1];
        final boolean[] done = new boolean[1];
        new ChanceRequestData().matchFriend("116.4", "39.9", new UICallBack<MatchFriendResponse>() {
            public void onUICallBack(MatchFriendResponse r) { got[0] = r; done[0] = true; }
        });
        await(() -> done[0]);
        return got[0];
    }

    @Test
    public void twoAccountsSearchingAtOnceAreMatched() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        String first = login("13900000061");
        // On its own on the radar, the first account gets a response with no match info.
        assertNull(match().info);
        login("13900000062");
        MatchFriendResponse response = match();
        // The login helper returns the account's jid, which the second account's match must name.
        assertEquals(first, response.info.userInfo.jid);

        FriendDAO.getInstance().saveOrUpdate(Friend.fromMatchInfo(response.info));
        assertEquals(first, FriendDAO.getInstance().queryFriendByJid(first).jid);

        // One slot for each request; each slot stays null until its callback runs, which is what
        // the waits poll for.
        final Object[] got = new Object[2];
        new ChanceRequestData().agreeInvite(first, new UICallBack<Boolean>() {
            public void onUICallBack(Boolean ok) { got[0] = ok; }
        });
        // Only the arrival of the agree result is awaited; its value is not checked.
        await(() -> got[0] != null);
        new ChanceRequestData().getFriends(new UICallBack<ArrayList<Friend>>() {
            public void onUICallBack(ArrayList<Friend> list) { got[1] = list; }
        });
        await(() -> got[1] != null);
        assertEquals(first, ((ArrayList<Friend>) got[1]).get(0).jid);

        // the friend list screen shows the friend on its friends tab
        FriendListActivity friends = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        View tab = friends.findViewById(R.id.right_tab_text);
        // Only a down event is dispatched, so the test relies on the tab switching on touch down
        // rather than on a full click.
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        GridView grid = (GridView) friends.findViewById(R.id.gv_friends);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        View root = friends.getWindow().getDecorView();
        await(() -> {
            // Measuring and laying out to a fixed 480 by 800 on every poll lets the grid create
            // its child once the adapter data is in.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            return grid.getChildCount() == 1;
        });
        assertTrue(grid.isShown() && grid.getHeight() > 0);
        // The friend's shown name is the first account's phone number.
        assertEquals("13900000061", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // With one friend listed, the empty-state view must be hidden.
        assertFalse(friends.findViewById(R.id.no_message).isShown());
    }
}
