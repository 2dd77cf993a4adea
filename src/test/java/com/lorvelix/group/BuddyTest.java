/*
 * Drives the buddy screens under Robolectric against accounts held in StubServer's store, logging
 * in as one account after another within a test. The static helpers carry each step: add creates
 * an account and returns its jid, login switches the session and blocks until it settles, open
 * builds a screen, await polls a condition while running the main looper, and row and click find
 * and press a person's row in a list. Tests set state in the store directly, act through screens
 * as one user, then check the store or log in as the other user and check that user's screens.
 * GroupTest and ContactMatchTest reuse these helpers.
 */
package com.lorvelix.group;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.db.bean.BlackUserInfo;
import com.lorvelix.db.bean.HistorySearch;
import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.entity.ContactPerson;
import com.lorvelix.entity.GroupMember;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.network.http.data.result.FansResult;
import com.lorvelix.network.http.data.result.RecommendResult;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.ui.activity.AddBuddyActivity;
import com.lorvelix.ui.activity.AddMeBuddyActivity;
import com.lorvelix.ui.activity.BuddyReqActivity;
import com.lorvelix.ui.activity.CameraTabSendTest;
import com.lorvelix.ui.activity.InviteContactActivity;
import com.lorvelix.ui.activity.MainActivity;
import com.lorvelix.ui.activity.ProfileActivity;
import com.lorvelix.ui.activity.SearchJidActivity;
import com.lorvelix.ui.activity.SettingBlackListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

/** Buddies through their screens, between accounts of the stub server (the request list started with its own Intent). */
@RunWith(RobolectricTestRunner.class)
public class BuddyTest {

    /**
     * Points the app at the stub server through the ServerUrls.SETTING system property before
     * using its store, so accounts can be made before any login. Every account gets the password
     * "pw", which login relies on.
     */
    static String add(String phone) {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        return StubServer.get().store.addUser(phone, "pw").jid;
    }

    /** Waits up to 30 s (a loaded machine) for done, running the main looper. */
    static void await(Callable<Boolean> done) throws Exception {
        // Polls rather than blocks: each pass drains the main looper so posted callbacks and view
        // updates run, then sleeps 20 ms to let background work go on. If done is still false
        // after 30000 ms the loop ends and the assertion below fails the test, so a hang becomes a
        // failure and not a stuck run.
        for (long end = System.currentTimeMillis() + 30000; !done.call() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    static void login(String phone) throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        // Logs the previous account out, so each call starts a new session as the given phone.
        CurrentUserHolder.logout();
        // in[0] is set by the login callback and in[1] by any message reaching the observer
        // registered on versionHandler. Arrays let the anonymous classes and the lambda write
        // them.
        boolean[] in = {false, false};
        Handler groups = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message m) { in[1] = true; }
        };
        ProtocolHandlers.getInstance().versionHandler.registerObserver(groups);
        LoginEngine.getInstance().doLogin(QDApplication.getAppContext(), null, phone, "pw", true, new ResultCallback() {
            public void onResp(Object r) { in[0] = true; }
            public void onError(Object e) { }
            public void onCancel() { }
        });
        // Waiting for both flags means the screens opened next see the state that follows the
        // versionHandler message, not only the login reply. The observer is removed afterwards so
        // it does not outlive this login.
        await(() -> in[0] && in[1]);
        ProtocolHandlers.getInstance().versionHandler.unRegisterObserver(groups);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() drives the activity through create, start and resume, so its views exist when
        // this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The row of the list that shows jid, or -1. */
    static int row(ListView list, String jid) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            Object o = a.getItem(i);
            // Each list holds a different item type, and this chain maps each known type to its
            // id: UGCSender by uid, the others by jid. Any other item gives null, which never
            // equals jid, so such rows are skipped. Group lists are searched the same way, with
            // the gid written as a string.
            String j = o instanceof UserInfo ? ((UserInfo) o).jid : o instanceof BlackUserInfo ? ((BlackUserInfo) o).jid
                    : o instanceof FansResult.FansInfo ? ((FansResult.FansInfo) o).jid
                    : o instanceof GroupMember ? ((GroupMember) o).jid : o instanceof UGCSender ? ((UGCSender) o).uid
                    : o instanceof RecommendResult.RecommendInfo ? ((RecommendResult.RecommendInfo) o).jid : null;
            if (jid.equals(j)) return i;
        }
        return -1;
    }

    static void click(ListView list, String jid, int button) throws Exception {
        // Waiting first lets the list fill from the network. The view is built fresh with getView
        // and never attached to the list, so this relies on the adapter wiring the button's
        // listener inside getView.
        await(() -> row(list, jid) >= 0);
        list.getAdapter().getView(row(list, jid), null, list).findViewById(button).performClick();
    }

    /** The add-buddy screen, opened from the chat tab's buddy list. */
    static AddBuddyActivity addBuddy() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent().putExtra("aim_tab", 1));
        await(() -> main.findViewById(R.id.layout_add_buddy) != null);
        main.findViewById(R.id.layout_add_buddy).performClick();
        // next waits for the intent MainActivity started for the add-buddy screen, and the screen
        // is built from that intent, as the app would build it.
        return open(AddBuddyActivity.class, GroupTest.next(main, AddBuddyActivity.class));
    }

    /** The buddy list of the chat tab shows jid. */
    static void awaitBuddy(String jid) throws Exception {
        ListView list = open(MainActivity.class, new Intent().putExtra("aim_tab", 1)).findViewById(R.id.buddy_list);
        await(() -> row(list, jid) >= 0);
    }

    @Test
    public void anApprovedRequestPutsEachInTheOthersList() throws Exception {
        String a = add("13910000001"), b = add("13910000002");
        login("13910000001");
        ListView recommended = addBuddy().findViewById(R.id.listview);
        // b is recommended to a, so the button on b's row sends the request.
        click(recommended, b, R.id.right_btn);
        // a's own jid must not be among a's recommendations.
        assertTrue(row(recommended, a) < 0);
        // The request is checked in the store itself, so the next login as b starts with it in
        // place.
        await(() -> StubServer.get().store.findUser(b).requests.contains(a));

        login("13910000002");
        // the request shows who asks by his name (a's nickname on the stub is his phone number)
        ListView requests = open(BuddyReqActivity.class, new Intent()).findViewById(R.id.require_list);
        await(() -> requests.getCount() == 1 && "13910000001".equals(
                ((TextView) requests.getAdapter().getView(0, null, requests).findViewById(R.id.nick)).getText().toString()));
        // b approves from the who-added-me screen. Each side must then show the other in the chat
        // tab's buddy list, with a checked after logging back in.
        click(open(AddMeBuddyActivity.class, new Intent()).findViewById(R.id.listview), a, R.id.btn_add);
        awaitBuddy(a);

        login("13910000001");
        awaitBuddy(b);
    }

    @Test
    public void aRequestIsApprovedWithItsButtonInTheRequestList() throws Exception {
        String a = add("13910000085"), b = add("13910000086");
        login("13910000085");
        click(addBuddy().findViewById(R.id.listview), b, R.id.right_btn);
        await(() -> StubServer.get().store.findUser(b).requests.contains(a));

        login("13910000086");
        BuddyReqActivity screen = open(BuddyReqActivity.class, new Intent());
        ListView requests = screen.findViewById(R.id.require_list);
        await(() -> requests.getCount() == 1);
        // Laying the screen out attaches the rows as children, so getChildAt(0) returns the real
        // row and shown can check that the approve button is visible and labelled.
        CameraTabSendTest.layOut(screen);
        TextView approve = requests.getChildAt(0).findViewById(R.id.btn_add);
        assertTrue(CameraTabSendTest.shown(approve) && approve.getText().length() > 0);
        approve.performClick();
        awaitBuddy(a);
    }

    @Test
    public void aNewFanJoinsTheOnesShownBeforeWhenWhoAddedMeOpensAgain() throws Exception {
        String a = add("13910000131"), b = add("13910000132"), c = add("13910000133");
        login("13910000131");
        click(addBuddy().findViewById(R.id.listview), b, R.id.right_btn);
        await(() -> StubServer.get().store.findUser(b).requests.contains(a));
        login("13910000132");
        ListView fans = open(AddMeBuddyActivity.class, new Intent()).findViewById(R.id.listview);
        // Opening the list once as b records a among the fans already shown.
        await(() -> row(fans, a) >= 0);

        login("13910000133");
        click(addBuddy().findViewById(R.id.listview), b, R.id.right_btn);
        await(() -> StubServer.get().store.findUser(b).requests.contains(c));
        login("13910000132");
        ListView again = open(AddMeBuddyActivity.class, new Intent()).findViewById(R.id.listview);
        // After c's request, reopening the list must show c alongside a, not c alone.
        await(() -> row(again, c) >= 0 && row(again, a) >= 0);
    }

    /** A request to one who has blocked me fails: the row keeps its add button and the failure is told. */
    @Test
    public void aFailedRequestLeavesTheRowAndSaysSo() throws Exception {
        String a = add("13910000134"), b = add("13910000135");
        // b's dislikes holding a makes the stub refuse a's request.
        StubServer.get().store.findUser(b).dislikes.add(a);
        login("13910000134");
        ListView recommended = addBuddy().findViewById(R.id.listview);
        click(recommended, b, R.id.right_btn);
        String failed = RuntimeEnvironment.getApplication().getString(R.string.add_buddy_req_failed);
        // The expected toast comes from the app's own string resource, so the check does not
        // depend on the wording.
        await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // The add button of b's row must still be visible, so a can try again.
        View button = recommended.getAdapter().getView(row(recommended, b), null, recommended).findViewById(R.id.right_btn);
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void aBlockedUserIsInTheBlockListUntilUnblocked() throws Exception {
        add("13910000003");
        String c = add("13910000004");
        login("13910000003");
        ProfileActivity profile = open(ProfileActivity.class, new Intent().putExtra("jid", c));
        // The click is repeated inside the poll because the profile may not be loaded at the first
        // click. Polling stops once a popup window is shown.
        await(() -> {
            profile.findViewById(R.id.iv_right).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 0);
        // The block entry sits at position 1 of the profile menu. The dialog's ok button confirms
        // the block.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();

        ListView list = open(SettingBlackListActivity.class, new Intent()).findViewById(R.id.listview);
        // click waits for c's row first, so it also checks that c landed in the block list. c's
        // delete button then unblocks c.
        click(list, c, R.id.btn_delete);
        await(() -> row(list, c) < 0);
    }
    @Test
    public void aBuddyDeletedFromTheProfileMenuLeavesTheBuddyList() throws Exception {
        // The two accounts are made buddies in the store, and j[1] is the one who gets deleted.
        String[] j = GroupTest.buddies("13910000007", "13910000008");
        login("13910000007");
        MainActivity main = open(MainActivity.class, new Intent().putExtra("aim_tab", 1));
        ListView list = main.findViewById(R.id.buddy_list);
        await(() -> row(list, j[1]) >= 0);
        list.getAdapter().getView(row(list, j[1]), null, list).performClick();
        ProfileActivity profile = open(ProfileActivity.class, GroupTest.next(main, ProfileActivity.class));
        await(() -> {
            profile.findViewById(R.id.iv_right).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 2, 2);
        // The delete entry sits at position 2 of the menu. The list checked afterwards is the one
        // already open in MainActivity, so it must update without being reopened.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        await(() -> row(list, j[1]) < 0);
    }

    /** The phone's address book: names and numbers. */
    public static class AddressBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns the same three rows whatever the selection, so any filtering
            // happens in the app. Each row has two values, name then number, so the projection
            // must have exactly two columns in that order, because MatrixCursor rejects a row of
            // another width. The numbers come spaced, dashed and plain.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"Ann", "139 1000 0091"});
            c.addRow(new Object[]{"Annie", "139-1000-0092"});
            c.addRow(new Object[]{"Bob", "13910000093"});
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void theInviteScreenFiltersThePhonesContactsAsTyped() throws Exception {
        // Registering under ContactsContract.AUTHORITY sends the app's contacts queries to
        // AddressBook.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        add("13910000009");
        login("13910000009");
        AddBuddyActivity addBuddy = addBuddy();
        ListView header = addBuddy.findViewById(R.id.listview);
        // Laying out the list builds its header views, so findViewById can reach the invite entry
        // inside them.
        header.layout(0, 0, 480, 800);
        header.findViewById(R.id.relation_invite).performClick();
        InviteContactActivity invite = open(InviteContactActivity.class, GroupTest.next(addBuddy, InviteContactActivity.class));
        ListView list = invite.findViewById(R.id.listview);
        // Unfiltered, the list has five rows: the three contacts plus a label for each first
        // letter, A and B.
        await(() -> list.getAdapter().getCount() == 5);
        invite.findViewById(R.id.search_txt).performClick();
        ((EditText) invite.findViewById(R.id.search_input)).setText("Ann");
        // the label A, Ann and Annie
        await(() -> list.getAdapter().getCount() == 3);
        // Typing "Ann" removes Bob and his label. Annie comes third, after the label and Ann.
        assertEquals("Annie", ((ContactPerson) list.getAdapter().getItem(2)).name);
    }

    @Test
    public void aJidSearchedFromAddBuddyOpensItsProfile() throws Exception {
        add("13910000005");
        String c = add("13910000006");
        login("13910000005");
        AddBuddyActivity addBuddy = addBuddy();
        ListView list = addBuddy.findViewById(R.id.listview);
        list.layout(0, 0, 480, 800);
        list.findViewById(R.id.search_layout).performClick();
        SearchJidActivity search = open(SearchJidActivity.class, GroupTest.next(addBuddy, SearchJidActivity.class));
        EditText input = search.findViewById(R.id.search_input);
        shadowOf(search).setCurrentFocus(input);
        input.setText(c);
        // The keyboard's search action alone opens c's profile, which is read from the jid extra
        // of the started intent.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(c, GroupTest.next(search, ProfileActivity.class).getStringExtra("jid"));
        // ten more searches fill the history to eleven; the oldest, searched again, stays in it
        for (int i = 10; i < 20; i++) {
            // Phones 13910001010 to 13910001019 give ten new accounts, and each is searched once.
            String other = add("139100010" + i);
            input.setText(other);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals(other, GroupTest.next(search, ProfileActivity.class).getStringExtra("jid"));
        }
        input.setText(c);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(c, GroupTest.next(search, ProfileActivity.class).getStringExtra("jid"));
        ListAdapter history = ((ListView) search.findViewById(R.id.listview)).getAdapter();
        boolean kept = false;
        for (int i = 0; i < history.getCount(); i++) {
            kept |= c.equals(((HistorySearch) history.getItem(i)).content);
        }
        assertTrue(kept);
    }
}
