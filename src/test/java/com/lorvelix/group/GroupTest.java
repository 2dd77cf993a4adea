/*
 * Drives group chats through their screens under Robolectric, switching between StubServer
 * accounts with BuddyTest's login. buddies sets up accounts and buddy links directly in the store,
 * and create builds a group from the contact picker and returns its gid. chat opens that group's
 * conversation the way a user does, and shows, named and unread read back what the screens hold.
 * next follows the intent one screen starts to the next and is also used by BuddyTest.
 */
package com.lorvelix.group;

import static com.lorvelix.group.BuddyTest.open;
import static com.lorvelix.group.BuddyTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorvelix.chat.model.ChatItemGroup;
import com.lorvelix.chat.ui.ChatScreensTest;
import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.chat.ui.adapter.MessageAdapterBase;
import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.model.GroupInfoCache;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.GroupDetailActivity;
import com.lorvelix.ui.activity.GroupNickActivity;
import com.lorvelix.ui.activity.MainActivity;
import com.lorvelix.ui.activity.MyGroupListActivity;
import com.lorvelix.ui.activity.MyGroupListActivity;
import com.lorvelix.ui.activity.ScanQrCodeActivity;
import com.lorvelix.ui.adapter.NearbySectionAdapter;
import com.lorvelix.ui.fragment.ContactSelectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.wysaid.camera.CameraInstance;

import java.util.LinkedHashMap;
import java.util.List;

import stubserver.StubServer;

/** Groups through their screens, between accounts of the stub server. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    /** New accounts, each the buddy of the first. */
    static String[] buddies(String... phones) {
        String[] jids = new String[phones.length];
        // All accounts are created first, so every jid exists before any buddy link is written.
        for (int i = 0; i < phones.length; i++) jids[i] = BuddyTest.add(phones[i]);
        // Only pairs that include the first account are linked, both ways, with empty maps as
        // values. The other accounts are not buddies of each other, and a single phone gives no
        // link.
        for (int i = 1; i < jids.length; i++) {
            StubServer.get().store.findUser(jids[0]).buddies.put(jids[i], new LinkedHashMap<>());
            StubServer.get().store.findUser(jids[i]).buddies.put(jids[0], new LinkedHashMap<>());
        }
        return jids;
    }

    static Intent next(android.app.Activity from, Class<?> screen) throws Exception {
        Intent[] next = {null};
        BuddyTest.await(() -> {
            // An intent that matched is kept, so later polls do not consume another one. An intent
            // for any other screen is dropped and the next is taken. For example, if from started
            // some other activity and then GroupMessageActivity, the first poll drops the former
            // and a later poll keeps the latter.
            Intent i = next[0] != null ? next[0] : shadowOf(from).getNextStartedActivity();
            next[0] = i != null && i.getComponent().getClassName().equals(screen.getName()) ? i : null;
            return next[0] != null;
        });
        return next[0];
    }

    /** The group the contact picker makes of the chat tab's buddies; its chat opens. */
    static long create(String... jids) throws Exception {
        MainActivity main = open(MainActivity.class, new Intent().putExtra("aim_tab", 1));
        Bundle args = new Bundle();
        args.putString("type_group", "type_creat_group");
        ContactSelectFragment select = new ContactSelectFragment(main, args);
        select.show(main.getSupportFragmentManager(), "select");
        // Each jid is ticked through the checkbox in its row's view holder, after waiting for the
        // picker's list to exist and to show that jid.
        for (String jid : jids) {
            BuddyTest.await(() -> select.listView != null && row(select.listView, jid) >= 0);
            ((NearbySectionAdapter.ViewHolder) select.listView.getAdapter().getView(row(select.listView, jid), null,
                    select.listView).getTag()).checkBox.performClick();
        }
        select.findViewById(R.id.select_btn_send).performClick();
        // Sending starts the new group's chat. Its gid extra is the result, or 0 if the intent
        // carries none.
        return next(main, GroupMessageActivity.class).getLongExtra("gid", 0);
    }

    /** A group's chat as a user opens it: the chat tab's groups entry, the group's row. */
    public static GroupMessageActivity chat(long gid) throws Exception {
        MainActivity main = open(MainActivity.class, new Intent().putExtra("aim_tab", 1));
        // Follows a user's path: the chat tab, the groups entry, then the group's row. Each screen
        // is built from the intent the previous one started.
        main.findViewById(R.id.layout_group_list).performClick();
        MyGroupListActivity groups = open(MyGroupListActivity.class, next(main, MyGroupListActivity.class));
        ListView list = groups.findViewById(R.id.listview);
        BuddyTest.await(() -> row(list, String.valueOf(gid)) >= 0);
        list.getAdapter().getView(row(list, String.valueOf(gid)), null, list).performClick();
        return open(GroupMessageActivity.class, next(groups, GroupMessageActivity.class));
    }

    static boolean shows(GroupMessageActivity chat, String text, int stat) {
        MessageAdapterBase adapter = (MessageAdapterBase) ((RecyclerView) chat.findViewById(R.id.chat_list)).getAdapter();
        // Walks every message of every row group. A stat below 0 matches any stat; otherwise the
        // message's stat must equal it, and send waits for stat 1.
        for (ChatItemGroup g : adapter.getData())
            for (Object m : g.getItems())
                if (m instanceof QdBaseMsg && text.equals(((QdBaseMsg) m).content) && (stat < 0 || ((QdBaseMsg) m).stat == stat)) return true;
        return false;
    }

    static void send(GroupMessageActivity chat, String text) throws Exception {
        ChatScreensTest.say(chat, text);
        BuddyTest.await(() -> shows(chat, text, 1));
    }

    static void awaitText(long gid, String text) throws Exception {
        GroupMessageActivity chat = chat(gid);
        BuddyTest.await(() -> shows(chat, text, -1));
    }

    @Test
    public void aCreatedGroupCarriesEachMembersMessages() throws Exception {
        String[] j = buddies("13910000011", "13910000012", "13910000013");
        BuddyTest.login("13910000011");
        // The creator picks the two others. Each member then reads the previous message and
        // answers, going round back to the creator.
        long gid = create(j[1], j[2]);
        send(chat(gid), "hello");

        BuddyTest.login("13910000012");
        awaitText(gid, "hello");
        send(chat(gid), "hi");

        BuddyTest.login("13910000013");
        awaitText(gid, "hi");
        send(chat(gid), "hey");

        BuddyTest.login("13910000011");
        awaitText(gid, "hey");
        // two members one after the other: each message under its sender's name
        GroupMessageActivity chat = chat(gid);
        // Checks that the messages of the two other members each sit right under a sender-name
        // row.
        BuddyTest.await(() -> named(chat, "hi") && named(chat, "hey"));
    }

    /** The chat shows a sender's name row right above the message text. */
    static boolean named(GroupMessageActivity chat, String text) {
        List<ChatItemGroup> rows = ((MessageAdapterBase) ((RecyclerView) chat.findViewById(R.id.chat_list)).getAdapter()).getData();
        // Starts at 1 because the name row must come before the message. Only the first row group
        // holding the text decides, and it counts only if the group before it has type 3, the name
        // row.
        for (int i = 1; i < rows.size(); i++)
            for (Object m : rows.get(i).getItems())
                if (m instanceof QdBaseMsg && text.equals(((QdBaseMsg) m).content)) return rows.get(i - 1).getType() == 3;
        return false;
    }

    /** The unread count of the group's row in the chat tab's message list, once it shows. */
    static int unread(long gid) throws Exception {
        ListView list = open(MainActivity.class, new Intent().putExtra("aim_tab", 1)).findViewById(R.id.message_list);
        int[] n = {-1};
        BuddyTest.await(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Every item is cast to MailBox, so the list must hold only those. A later
                // matching row overwrites an earlier one, and a row without unread messages is
                // ignored, so the wait lasts until the count arrives.
                MailBox box = (MailBox) list.getAdapter().getItem(i);
                if (String.valueOf(gid).equals(box.mail_id) && box.unread > 0) n[0] = box.unread;
            }
            return n[0] > 0;
        });
        return n[0];
    }

    @Test
    public void aMemberSeesItsRealUnreadCountAndNoPlaceholders() throws Exception {
        String[] j = buddies("13910000071", "13910000072", "13910000073");
        BuddyTest.login("13910000071");
        long gid = create(j[1], j[2]);
        // The creator's chat is built directly from the gid and destroyed after sending, so it is
        // not left open during the next login.
        ActivityController<GroupMessageActivity> mine = Robolectric.buildActivity(GroupMessageActivity.class,
                new Intent().putExtra("gid", gid)).setup();
        send(mine.get(), "one");
        send(mine.get(), "two");
        mine.destroy(); // left, as the next account's open chat would read the group as it comes

        BuddyTest.login("13910000072");
        MainActivity main = open(MainActivity.class, new Intent()); // the story tab, as a login lands
        // The expected count is the number of messages the store holds for the group, three here,
        // so the second member's unread count must match what the server kept.
        int held = StubServer.get().store.groups.get(gid).messages.size(); // the invitation and the two texts
        assertEquals(held, unread(gid));
        // the chat tab, opened once they are in, shows the chat with unread messages on its badge
        main.findViewById(R.id.main_tab_chat).performClick();
        BuddyTest.await(() -> main.findViewById(R.id.text_unread_msg_layout) != null && main.findViewById(R.id.text_unread_msg_layout).isShown());
        // The badge counts chats with unread messages, one here, not the messages themselves.
        assertEquals("1", ((TextView) main.findViewById(R.id.text_unread_msg_tips)).getText().toString());
        GroupMessageActivity chat = chat(gid);
        BuddyTest.await(() -> shows(chat, "two", -1));
        assertFalse(shows(chat, "invalid", -1));
    }

    @Test
    public void aRenameShowsForEveryMember() throws Exception {
        String[] j = buddies("13910000014", "13910000015", "13910000016");
        BuddyTest.login("13910000014");
        long gid = create(j[1], j[2]);
        GroupNickActivity nick = open(GroupNickActivity.class, new Intent().putExtra("gid", gid).putExtra("type", 0));
        ((EditText) nick.findViewById(R.id.main_edit)).setText("Club");
        nick.findViewById(R.id.right_tv_btn).performClick();
        // Finishing means the save went through the screen. Both the other member and the creator
        // must then see the new title in the chat.
        BuddyTest.await(nick::isFinishing);

        for (String phone : new String[] {"13910000015", "13910000014"}) {
            BuddyTest.login(phone);
            GroupMessageActivity chat = chat(gid);
            assertEquals("Club", ((TextView) chat.findViewById(R.id.chat_title)).getText().toString());
        }
    }

    @Test
    public void aRemovedMemberNoLongerGetsTheGroup() throws Exception {
        String[] j = buddies("13910000021", "13910000022", "13910000023");
        BuddyTest.login("13910000021");
        long gid = create(j[1], j[2]);
        BuddyTest.login("13910000023");
        // the list shows the group cache as the login's group sync left it
        BuddyTest.await(() -> GroupInfoCache.getInstance().getActiveGroups().stream().anyMatch(g -> g.gid == gid));
        ListView groups = open(MyGroupListActivity.class, new Intent()).findViewById(R.id.listview);
        BuddyTest.await(() -> row(groups, "" + gid) >= 0);

        BuddyTest.login("13910000021");
        GroupDetailActivity detail = open(GroupDetailActivity.class, new Intent().putExtra("gid", gid));
        detail.findViewById(R.id.id_group_member_action).performClick();
        ListView members = detail.findViewById(R.id.id_group_chat_members);
        // The member action shows the member list, and deleting j[2]'s row must remove it from
        // that list.
        BuddyTest.click(members, j[2], R.id.delete);
        BuddyTest.await(() -> row(members, j[2]) < 0);
        // This message is sent after the removal, so the removed member must not get it.
        send(chat(gid), "after");

        BuddyTest.login("13910000023");
        ListView left = open(MyGroupListActivity.class, new Intent()).findViewById(R.id.listview);
        // After the group leaves j[2]'s list, the chat is opened directly by gid and must still
        // lack the message sent after the removal.
        BuddyTest.await(() -> row(left, "" + gid) < 0);
        // the group left his list: its chat, as a link to it would open it, stays without the message
        assertFalse(shows(open(GroupMessageActivity.class, new Intent().putExtra("gid", gid)), "after", -1));
    }

    @Test
    public void aGroupsQrCodeJoinsIt() throws Exception {
        String[] j = buddies("13910000031", "13910000032", "13910000033");
        BuddyTest.add("13910000034");
        BuddyTest.login("13910000031");
        long gid = create(j[1], j[2]);

        BuddyTest.login("13910000034");
        // The payload carries the gid, an icode of 1 and the first account as inviter, rendered as
        // a 300 by 300 matrix. The joining account is not a buddy of anyone.
        BitMatrix code = new QRCodeWriter().encode("http://qr/group?gid=" + gid + "&icode=1&inviter=" + j[0],
                BarcodeFormat.QR_CODE, 300, 300);
        Bitmap frame = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // Each set cell becomes an opaque black pixel and each unset cell an opaque white one. The
        // frame goes to the camera instance, so the scan screen reads it on opening without a real
        // camera.
        for (int x = 0; x < 300; x++)
            for (int y = 0; y < 300; y++) frame.setPixel(x, y, code.get(x, y) ? 0xff000000 : 0xffffffff);
        CameraInstance.getInstance().setPreviewFrame(frame);
        ScanQrCodeActivity scan = open(ScanQrCodeActivity.class, new Intent());
        assertEquals(gid, next(scan, GroupMessageActivity.class).getLongExtra("gid", 0));
        ListView groups = open(MyGroupListActivity.class, new Intent()).findViewById(R.id.listview);
        // Joining by the code must also put the group in the joiner's group list.
        BuddyTest.await(() -> row(groups, "" + gid) >= 0);
    }
}
