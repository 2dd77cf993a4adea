/*
 * Drives the fate test dialog of a one-to-one chat and of a group chat under Robolectric, against
 * a local stub server. Each test starts the stub, points the app at it through a system property,
 * registers and logs in users, and opens the chat activity. It then opens the dialog through open
 * and ends with takeFirst. takeFirst taps the first test type and checks that the result dialog's
 * close and send buttons show. Both helpers use TextMessageFlowTest.await to poll for state that
 * fills in asynchronously.
 */
package com.lorvelix.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.chat.ui.SingleMessageActivity;
import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.ui.activity.CameraTabSendTest;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** In a chat's fate test dialog, a test type picked from the stub's list is taken and its result shows. */
@RunWith(RobolectricTestRunner.class)
public class FateTestFlowTest {

    /** Shows the fate test dialog of the chat with args, once its types are listed and laid out. */
    static FateTestFragment open(FragmentActivity chat, Bundle args) throws Exception {
        // The args Bundle is passed through unchanged: the one-to-one test puts the buddy's jid
        // and nick in it, the group test a group id.
        FateTestFragment f = FateTestFragment.newInstance(args);
        f.show(chat.getSupportFragmentManager(), "fate");
        // Polls until the dialog's view exists and its list adapter holds at least one type;
        // clicking row 0 earlier would find no row.
        TextMessageFlowTest.await(() -> f.testView != null && ((ListView) f.testView.findViewById(R.id.fate_test_list_view)).getAdapter().getCount() > 0);
        // Lays out the whole dialog window, so the shown checks and the height assertion see real
        // sizes.
        CameraTabSendTest.layOut(f.getDialog().getWindow().getDecorView());
        return f;
    }

    /** Takes the first test type and waits for the result dialog, whose close and send show. */
    static void takeFirst(FragmentActivity chat, FateTestFragment f) throws Exception {
        ListView list = (ListView) f.testView.findViewById(R.id.fate_test_list_view);
        // Clicks position 0 with a freshly built row view, as a tap on the first type would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Moves the main looper's clock forward two seconds, so tasks posted with a delay of up to
        // two seconds run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Looked up by the tag the result fragment's class reports; polled because it may be added
        // after this point.
        TextMessageFlowTest.await(() -> chat.getSupportFragmentManager().findFragmentByTag(FateTestResultFragment.getLogTag()) != null);
        View result = ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag(FateTestResultFragment.getLogTag()))
                .getDialog().getWindow().getDecorView();
        // The result window must be laid out before the shown checks on its close and send
        // buttons.
        CameraTabSendTest.layOut(result);
        assertTrue(CameraTabSendTest.shown(result.findViewById(R.id.btn_result_close)));
        assertTrue(CameraTabSendTest.shown(result.findViewById(R.id.btn_result_send)));
    }

    @Test
    public void pickedTestShowsItsResult() throws Exception {
        // The value returned by StubServer.start becomes the app's server setting before any
        // login, so requests go to the stub.
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        StubServer.get().store.addUser("13750000021", "pa");
        // The second user's jid is both the chat's partner and the dialog's target.
        String b = StubServer.get().store.addUser("13750000022", "pb").jid;
        TextMessageFlowTest.login("13750000021", "pa");
        SingleMessageActivity chat = Robolectric.buildActivity(SingleMessageActivity.class,
                new Intent().putExtra("jid", b).putExtra("nick", "b")).setup().get();
        Bundle args = new Bundle();
        args.putString("qudian.intent.extra.fate.test.TOJID", b);
        args.putString("qudian.intent.extra.fate.test.TONICK", "b");
        FateTestFragment f = open(chat, args);
        // its back and the types, which fill the dialog below the counts
        assertTrue(CameraTabSendTest.shown(f.testView.findViewById(R.id.btn_fate_left)));
        View types = f.testView.findViewById(R.id.fate_test_list_view);
        // A height above 640 checks that the list fills the dialog below the counts, not merely
        // that it exists.
        assertTrue(CameraTabSendTest.shown(types) && types.getHeight() > 640);
        takeFirst(chat, f);
    }

    /** In a group chat the strip shows the other members with the first two picked, and the test is taken for them. */
    @Test
    public void groupTestIsTakenForTheFirstTwoMembers() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        StubServer.get().store.addUser("13750000023", "pa");
        UserInfo b = new UserInfo();
        b.jid = StubServer.get().store.addUser("13750000024", "pb").jid;
        UserInfo c = new UserInfo();
        c.jid = StubServer.get().store.addUser("13750000025", "pc").jid;
        TextMessageFlowTest.login("13750000023", "pa");
        // Holds the createGroup response for the await below.
        final Object[] group = {null};
        GroupEngine.getInstance().createGroup(Arrays.asList(b, c), new ResultCallback() {
            public void onResp(Object r) { group[0] = r; }
            public void onError(Object e) { }
            public void onCancel() { }
        });
        // A Long response is taken as the new group's id, which both the activity's intent and the
        // dialog's args need.
        TextMessageFlowTest.await(() -> group[0] instanceof Long);
        GroupMessageActivity chat = Robolectric.buildActivity(GroupMessageActivity.class,
                new Intent().putExtra("gid", (Long) group[0])).setup().get();
        Bundle args = new Bundle();
        args.putLong("qudian.intent.extra.fate.test.GROUPID", (Long) group[0]);
        FateTestFragment f = open(chat, args);
        // Lays the window out again on every poll, so each check of the selected members runs
        // against a fresh layout of the strip.
        TextMessageFlowTest.await(() -> {
            CameraTabSendTest.layOut(f.getDialog().getWindow().getDecorView());
            return f.testView.getSelectedMembers().size() == 2;
        });
        // The horizontal list's first child holds the member cells; the two other members give
        // exactly two cells.
        ViewGroup strip = (ViewGroup) ((ViewGroup) f.testView.findViewById(R.id.fate_test_group_members_horizontal_list_view)).getChildAt(0);
        assertEquals(2, strip.getChildCount());
        // The second cell, not just the first, must be visible inside the strip.
        assertTrue(CameraTabSendTest.shown(strip.getChildAt(1)));
        takeFirst(chat, f);
    }
}
