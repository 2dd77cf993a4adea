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
import android.widget.TextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.components.vip.model.VipPublishData;
import com.lorvelix.components.vip.model.net.VipRequestData;
import com.lorvelix.db.bean.BlackUserInfo;
import com.lorvelix.entity.ContactPerson;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.QdOneMsgDAO;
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
import com.lorvelix.ui.activity.MainActivity;
import com.lorvelix.ui.activity.ProfileActivity;
import com.lorvelix.ui.activity.SettingBlackListActivity;
import com.lorvelix.ui.activity.InviteContactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

/** Buddies through their screens, between accounts of the stub server. */
@RunWith(RobolectricTestRunner.class)
public class BuddyTest {

    static String add(String phone) {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        return StubServer.get().store.addUser(phone, "pw").jid;
    }

    /** Waits up to 30 s (a loaded machine) for done, running the main looper. */
    static void await(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; !done.call() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    static void login(String phone) throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        CurrentUserHolder.logout();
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
        await(() -> in[0] && in[1]);
        ProtocolHandlers.getInstance().versionHandler.unRegisterObserver(groups);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The row of the list that shows jid, or -1. */
    static int row(ListView list, String jid) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            Object o = a.getItem(i);
            String j = o instanceof UserInfo ? ((UserInfo) o).jid : o instanceof BlackUserInfo ? ((BlackUserInfo) o).jid
                    : o instanceof FansResult.FansInfo ? ((FansResult.FansInfo) o).jid
                    : o instanceof GroupMember ? ((GroupMember) o).jid : o instanceof UGCSender ? ((UGCSender) o).uid
                    : o instanceof RecommendResult.RecommendInfo ? ((RecommendResult.RecommendInfo) o).jid : null;
            if (jid.equals(j)) return i;
        }
        return -1;
    }

    static void click(ListView list, String jid, int button) throws Exception {
        await(() -> row(list, jid) >= 0);
        list.getAdapter().getView(row(list, jid), null, list).findViewById(button).performClick();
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
        click(open(AddBuddyActivity.class, new Intent()).findViewById(R.id.listview), b, R.id.right_btn);
        await(() -> StubServer.get().store.findUser(b).requests.contains(a));

        login("13910000002");
        click(open(AddMeBuddyActivity.class, new Intent()).findViewById(R.id.listview), a, R.id.btn_add);
        awaitBuddy(a);

        login("13910000001");
        awaitBuddy(b);
    }

    @Test
    public void aBlockedUserIsInTheBlockListUntilUnblocked() throws Exception {
        add("13910000003");
        String c = add("13910000004");
        login("13910000003");
        ProfileActivity profile = open(ProfileActivity.class, new Intent().putExtra("jid", c));
        await(() -> {
            profile.findViewById(R.id.iv_right).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();

        ListView list = open(SettingBlackListActivity.class, new Intent()).findViewById(R.id.listview);
        click(list, c, R.id.btn_delete);
        await(() -> row(list, c) < 0);
    }

    /** No screen of this version publishes to the fans (VipRequestData has no caller): the call itself. */
    @Test
    public void aVipMessageReachesEachFan() throws Exception {
        String vip = add("13910000051"), f1 = add("13910000052"), f2 = add("13910000053");
        StubServer.get().store.findUser(vip).requests.add(f1); // both asked to follow the VIP
        StubServer.get().store.findUser(vip).requests.add(f2);
        login("13910000051");
        VipPublishData data = new VipPublishData();
        data.content = "hello fans";
        String[] result = {null};
        new VipRequestData().publishAllFans(data, new NetCallback<Void, String>() {
            public void onSuccess(Void v) { result[0] = "ok"; }
            public void onFailed(String e) { result[0] = "failed " + e; }
        });
        await(() -> result[0] != null);
        assertEquals("ok", result[0]); // its Void result parsed

        for (String fan : new String[]{"13910000052", "13910000053"}) {
            login(fan);
            await(() -> {
                for (QdOneMsg m : QdOneMsgDAO.queryMsgList(vip, 0, 20)) if ("hello fans".equals(m.content)) return true;
                return false;
            });
        }
    }

    /** The phone's address book: a number with an account (kept behind its country code) and one without. */
    public static class AddressBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"Ann", "139 1000 0061"});
            c.addRow(new Object[]{"Bob", "13910000062"});
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The text of the contact's button in the invite list, once the list shows it. */
    static String contactButton(ListView list, String name) throws Exception {
        String[] text = {null};
        await(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object o = list.getAdapter().getItem(i);
                if (o instanceof ContactPerson && name.equals(((ContactPerson) o).name)) {
                    text[0] = ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.relation_invite)).getText().toString();
                }
            }
            return text[0] != null;
        });
        return text[0];
    }

    @Test
    public void aContactWithAnAccountShowsAsOne() throws Exception {
        add("13910000060");
        StubServer.get().store.addUser("008613910000061", "pw");
        login("13910000060");
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        AddBuddyActivity addBuddy = open(AddBuddyActivity.class, new Intent());
        ListView header = addBuddy.findViewById(R.id.listview);
        header.getAdapter().getView(0, null, header).findViewById(R.id.relation_invite).performClick();
        ListView list = open(InviteContactActivity.class, shadowOf(addBuddy).getNextStartedActivity()).findViewById(R.id.listview);
        await(() -> addBuddy.getString(R.string.invited).equals(contactButton(list, "Ann")));
        assertEquals(addBuddy.getString(R.string.invite), contactButton(list, "Bob"));
    }
}
