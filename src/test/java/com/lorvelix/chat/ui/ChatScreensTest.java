package com.lorvelix.chat.ui;

import static com.lorvelix.chat.ui.TextMessageFlowTest.await;
import static com.lorvelix.chat.ui.TextMessageFlowTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.group.StoryShareTask;
import com.lorvelix.group.UserManager;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.ui.activity.AudioFullActivity;
import com.lorvelix.ui.activity.CameraTabSendTest;
import com.lorvelix.ui.activity.MainActivity;
import com.lorvelix.ui.activity.SnapFinalActivity;
import com.lorvelix.ui.activity.StrangerMailActivity;
import com.lorvelix.ui.activity.TransitMsgActivity;
import com.lorvelix.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;

/** The chat jobs as the screens join them, between two buddies on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {

    @Before
    public void server() {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
    }

    /** Two accounts that are each other's buddies; a is logged in. Returns their jids. */
    static String[] buddies(String phoneA, String phoneB) throws Exception {
        String a = StubServer.get().store.addUser(phoneA, "pa").jid, b = StubServer.get().store.addUser(phoneB, "pb").jid;
        final boolean[] done = {false};
        ResultCallback cb = new ResultCallback() {
            public void onResp(Object r) { done[0] = true; }
            public void onError(Object e) { }
            public void onCancel() { }
        };
        CurrentUserHolder.logout();
        login(phoneA, "pa");
        UserManager.getInstance().addBuddy(b, null, null, "hi", 0, cb);
        await(() -> done[0]);
        done[0] = false;
        CurrentUserHolder.logout();
        login(phoneB, "pb");
        UserManager.getInstance().approveBuddy(a, "A", cb);
        await(() -> done[0]);
        CurrentUserHolder.logout();
        login(phoneA, "pa");
        return new String[]{a, b};
    }

    static SingleMessageActivity chat(String jid) {
        return Robolectric.buildActivity(SingleMessageActivity.class,
                new Intent().putExtra("jid", jid).putExtra("nick", "n")).setup().get();
    }

    /** Types text in the chat's input and taps send. */
    static void say(SingleMessageActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_input)).setText(text);
        chat.findViewById(R.id.chat_send).performClick();
    }

    @Test
    public void anEmptyTextIsNotSent() throws Exception {
        String b = StubServer.get().store.addUser("13800000052", "pb").jid;
        StubServer.get().store.addUser("13800000051", "pa");
        CurrentUserHolder.logout();
        login("13800000051", "pa");
        SingleMessageActivity chat = chat(b);
        say(chat, "");
        assertEquals(0, QdOneMsgDAO.queryMsgList(b, 0, 20).size());
        assertEquals(0, chat.adapter.getItemCount());
    }

    @Test
    public void theChatTabListsTheConversationAndOpensIt() throws Exception {
        String[] ab = buddies("13800000053", "13800000054");
        SingleMessageActivity chat = chat(ab[1]);
        say(chat, "hi b");
        await(() -> QdOneMsgDAO.queryMsgList(ab[1], 0, 20).get(0).stat == 1);

        CurrentUserHolder.logout();
        login("13800000054", "pb");
        Intent opened = tapRow(ab[0], box -> box.unread == 1 && "hi b".equals(box.content));
        assertEquals(SingleMessageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(ab[0], opened.getStringExtra("jid"));
    }

    static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aForwardedMessageArrives() throws Exception {
        String[] ab = buddies("13800000055", "13800000056");
        SingleMessageActivity chat = chat(ab[1]);
        say(chat, "fw me");
        await(() -> QdOneMsgDAO.queryMsgList(ab[1], 0, 20).get(0).stat == 1);
        await(() -> findText(chat.listView, "fw me") != null);
        findText(chat.listView, "fw me").performLongClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog)).performItemClick(null, 1, 1);
        TransitMsgActivity transit = Robolectric.buildActivity(TransitMsgActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        ListView senders = transit.findViewById(R.id.buddy_list);
        await(() -> senders.getCount() > 0);
        int i = 0;
        while (!(senders.getItemAtPosition(i) instanceof UGCSender && ab[1].equals(((UGCSender) senders.getItemAtPosition(i)).uid))) i++;
        senders.performItemClick(senders.getAdapter().getView(i, null, senders), i, i);
        transit.findViewById(R.id.actionbar_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        await(() -> QdOneMsgDAO.queryMsgList(ab[1], 0, 20).stream().filter(m -> "fw me".equals(m.content) && m.stat == 1).count() == 2);

        CurrentUserHolder.logout();
        login("13800000056", "pb");
        // the text and its forward
        await(() -> QdOneMsgDAO.queryMsgList(ab[0], 0, 20).stream().filter(m -> "fw me".equals(m.content)).count() == 2);
    }

    /** Opens the chat tab of MainActivity and taps the row of jid once ready; returns the screen it starts. */
    static Intent tapRow(String jid, java.util.function.Predicate<MailBox> ready) throws Exception {
        // once the buddy list is in after the login, jid's row is not folded among the strangers
        await(() -> UserInfoDAO.querBuddyJids().contains(jid));
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("aim_tab", 1)).setup().get();
        ListView list = main.findViewById(R.id.message_list);
        final int[] row = {-1};
        await(() -> {
            for (int i = 0; i < list.getCount(); i++) {
                MailBox box = (MailBox) list.getItemAtPosition(i);
                if (jid.equals(box.mail_id) && ready.test(box)) row[0] = i;
            }
            return row[0] >= 0;
        });
        list.performItemClick(list.getAdapter().getView(row[0], null, list), row[0], row[0]);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void anImageArrivesAndOpens() throws Exception {
        String[] ab = buddies("13800000057", "13800000058");
        File picture = new File(FileUtils.getImageDir(), "pic57.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // as the editor's export hands a picture to the one buddy picked, to be seen for 10 seconds
        UGCSender to = new UGCSender();
        to.uid = ab[1];
        StoryShareTask.getInstance().sendUGC(Arrays.asList(to), false, null, null, false, 10,
                picture.getPath(), picture.getPath(), (byte) 0, true, null, null);
        await(() -> QdOneMsgDAO.queryMsgList(ab[1], 0, 20).get(0).stat == 1);

        CurrentUserHolder.logout();
        login("13800000058", "pb");
        Intent opened = tapRow(ab[0], box -> box.stat == 8);
        assertEquals(SnapFinalActivity.class.getName(), opened.getComponent().getClassName());
        // the viewer shows the picture for its 10 seconds, marks it seen, then goes on to the chat
        Activity viewer = Robolectric.buildActivity(SnapFinalActivity.class, opened).setup().get();
        assertEquals(4, QdOneMsgDAO.queryMsgList(ab[0], 0, 20).get(0).stat);
        assertEquals(SingleMessageActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVoiceMessageArrivesAndPlays() throws Exception {
        String[] ab = buddies("13800000059", "13800000060");
        // a voice message (type 3, the recording as its body) from a's other phone
        StubServer.get().store.addMessage("10000000", ab[0], ab[1], 3, new byte[]{'#', '!', 'A', 'M', 'R'}, null);

        CurrentUserHolder.logout();
        login("13800000060", "pb");
        Intent opened = tapRow(ab[0], box -> box.msg_type == 3 && box.stat == 3);
        assertEquals(AudioFullActivity.class.getName(), opened.getComponent().getClassName());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(QdOneMsgDAO.queryMsgList(ab[0], 0, 20).get(0).content),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity player = Robolectric.buildActivity(AudioFullActivity.class, opened).setup().get();
        // played to its end (a second): heard, and the screen closes
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(player.isFinishing());
        assertEquals(4, QdOneMsgDAO.queryMsgList(ab[0], 0, 20).get(0).stat);
    }

    /** A stranger's text, opened from the chat tab's stranger box: the chat shows it, with the ignore and chat buttons below. */
    @Test
    public void aStrangersChatShowsItsMessagesAndItsButtons() throws Exception {
        String a = StubServer.get().store.addUser("13800000061", "pa").jid;
        String b = StubServer.get().store.addUser("13800000062", "pb").jid;
        CurrentUserHolder.logout();
        login("13800000061", "pa");
        SingleMessageActivity toB = chat(b);
        say(toB, "hello stranger");
        await(() -> QdOneMsgDAO.queryMsgList(b, 0, 20).get(0).stat == 1);

        CurrentUserHolder.logout();
        login("13800000062", "pb");
        org.robolectric.android.controller.ActivityController<MainActivity> tabs =
                Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("aim_tab", 1)).setup();
        Activity main = tabs.get();
        ListView boxes = main.findViewById(R.id.message_list);
        await(() -> row(boxes, "7") >= 0);
        boxes.performItemClick(boxes.getAdapter().getView(row(boxes, "7"), null, boxes), row(boxes, "7"), row(boxes, "7"));
        Activity strangers = Robolectric.buildActivity(StrangerMailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = strangers.findViewById(R.id.stranger_list);
        await(() -> row(list, a) >= 0);
        list.performItemClick(list.getAdapter().getView(row(list, a), null, list), row(list, a), row(list, a));
        SingleMessageActivity chat = Robolectric.buildActivity(SingleMessageActivity.class,
                shadowOf(strangers).getNextStartedActivity()).setup().get();
        await(() -> {
            CameraTabSendTest.layOut(chat);
            return findText(chat.listView, "hello stranger") != null && CameraTabSendTest.shown(chat.findViewById(R.id.btn_chat));
        });
        assertTrue(CameraTabSendTest.shown(findText(chat.listView, "hello stranger")));
        assertTrue(CameraTabSendTest.shown(chat.findViewById(R.id.btn_ignore)));
        assertTrue(CameraTabSendTest.shown(chat.findViewById(R.id.chat_input)));
        chat.findViewById(R.id.btn_chat).performClick();
        CameraTabSendTest.layOut(chat);
        assertTrue(!CameraTabSendTest.shown(chat.findViewById(R.id.btn_chat)));
        assertTrue(CameraTabSendTest.shown(chat.findViewById(R.id.chat_input)));
        tabs.pause().stop().destroy();
        CurrentUserHolder.logout();
    }

    /** The row of the list whose mailbox is id, or -1. */
    static int row(ListView list, String id) {
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof MailBox && id.equals(((MailBox) list.getItemAtPosition(i)).mail_id)) return i;
        }
        return -1;
    }
}
