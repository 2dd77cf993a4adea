/*
 * Tests chat features through the app's real activities under Robolectric, against the stub
 * server. The static helpers build the shared setup, and other test classes reuse them: buddies()
 * registers two users and links them by a request and an approval, chat() opens a buddy's chat as
 * a user would, say() sends a text, and tapRow() opens a mailbox row from the chat tab. Most tests
 * act as one user and wait on that user's local message store, then log out, log in as the other
 * user and wait for what arrived. findText, findTextWith and findType search view trees depth
 * first and return the first match or null.
 */
package com.lorvelix.chat.ui;

import static com.lorvelix.chat.ui.TextMessageFlowTest.await;
import static com.lorvelix.chat.ui.TextMessageFlowTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.chat.ui.adapter.holder.view.MultiGifMessageView;
import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.entity.TransitMsgContent;
import com.lorvelix.group.ChatBgManager;
import com.lorvelix.group.StoryShareTask;
import com.lorvelix.group.UserManager;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.ui.activity.AudioFullActivity;
import com.lorvelix.ui.activity.ProfileActivity;
import com.lorvelix.ui.activity.ChatBgCurSetActivity;
import com.lorvelix.ui.activity.CameraTabSendTest;
import com.lorvelix.ui.activity.MainActivity;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.ui.activity.SnapFinalActivity;
import com.lorvelix.ui.activity.StrangerMailActivity;
import com.lorvelix.ui.activity.TransitMsgActivity;
import com.lorvelix.ui.activity.VideoPlayerActivity;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.Store;
import stubserver.StubServer;

/** The chat jobs as the screens join them, between two buddies on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {

    @Before
    public void server() {
        // Runs before every test, so the tests and the static helpers they call all talk to a
        // started stub server.
        System.setProperty(ServerUrls.SETTING, StubServer.start());
    }

    /** Two accounts that are each other's buddies; a is logged in. Returns their jids. */
    public static String[] buddies(String phoneA, String phoneB) throws Exception {
        // The passwords "pa" and "pb" are the ones the logins below use.
        String a = StubServer.get().store.addUser(phoneA, "pa").jid, b = StubServer.get().store.addUser(phoneB, "pb").jid;
        // One flag serves both requests. It is reset in between so that the second await waits for
        // the approval instead of passing at once.
        final boolean[] done = {false};
        ResultCallback cb = new ResultCallback() {
            public void onResp(Object r) { done[0] = true; }
            public void onError(Object e) { }
            public void onCancel() { }
        };
        // Logging out first makes the request come from a whatever user an earlier step left
        // logged in.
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
        // The method ends with a logged in, so callers act as a.
        login(phoneA, "pa");
        return new String[]{a, b};
    }

    /** A buddy's chat as a user opens it: the chat tab's buddy list, his row, his profile's chat button. */
    public static SingleMessageActivity chat(String jid) throws Exception {
        // The "aim_tab" extra with 1 opens main on the chat tab, where the buddy list lives.
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("aim_tab", 1)).setup().get();
        ListView buddies = main.findViewById(R.id.buddy_list);
        // The buddy list fills in asynchronously; the row is clicked only once the row for jid is
        // present.
        await(() -> buddyRow(buddies, jid) >= 0);
        // getView builds the row's view, and its click starts the profile; the intent is then
        // taken from main's started activities.
        buddies.getAdapter().getView(buddyRow(buddies, jid), null, buddies).performClick();
        Activity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        profile.findViewById(R.id.view_chat).performClick();
        // Each step builds the next screen from the intent the previous one started, so the extras
        // carry over.
        return Robolectric.buildActivity(SingleMessageActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
    }

    /** Types text in the chat bar and sends it with the keyboard's send key. */
    public static void say(Activity chat, String text) {
        EditText input = chat.findViewById(R.id.chat_msg_et);
        input.setText(text);
        // The editor's action listener runs as the keyboard's send key would run it; setText alone
        // sends nothing.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void anEmptyTextIsNotSent() throws Exception {
        String b = buddies("13800000051", "13800000052")[1];
        SingleMessageActivity chat = chat(b);
        // Both the stored count and the adapter's row count are taken before sending; the empty
        // text must change neither.
        int kept = QdOneMsgDAO.queryMsgList(b, 0, 20).size(), rows = chat.adapter.getItemCount();
        say(chat, "");
        assertEquals(kept, QdOneMsgDAO.queryMsgList(b, 0, 20).size());
        assertEquals(rows, chat.adapter.getItemCount());
    }

    @Test
    public void theChatTabListsTheConversationAndOpensIt() throws Exception {
        String[] ab = buddies("13800000053", "13800000054");
        SingleMessageActivity chat = chat(ab[1]);
        say(chat, "hi b");
        // Messages come newest first, so get(0) is the text just sent; stat 1 is the state that
        // each sending test here waits for before switching users.
        await(() -> QdOneMsgDAO.queryMsgList(ab[1], 0, 20).get(0).stat == 1);

        CurrentUserHolder.logout();
        login("13800000054", "pb");
        // The row is tapped only once b's mailbox for a shows one unread message with that text.
        Intent opened = tapRow(ab[0], box -> box.unread == 1 && "hi b".equals(box.content));
        assertEquals(SingleMessageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(ab[0], opened.getStringExtra("jid"));
    }

    static View findText(View v, String text) {
        // Compares the whole text, where findTextWith takes a part. The loop's ViewGroup check
        // makes a leaf view skip the loop and return null.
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
        // The long click opens a list dialog; position 1 is the entry that leads on to
        // TransitMsgActivity.
        findText(chat.listView, "fw me").performLongClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog)).performItemClick(null, 1, 1);
        TransitMsgActivity transit = Robolectric.buildActivity(TransitMsgActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        ListView senders = transit.findViewById(R.id.buddy_list);
        await(() -> senders.getCount() > 0);
        int i = 0;
        while (!(senders.getItemAtPosition(i) instanceof UGCSender && ab[1].equals(((UGCSender) senders.getItemAtPosition(i)).uid))) i++;
        // performItemClick is given a freshly built row view for that position.
        senders.performItemClick(senders.getAdapter().getView(i, null, senders), i, i);
        transit.findViewById(R.id.actionbar_right).performClick();
        // the confirmation shows the text with its close, note and send
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        CameraTabSendTest.layOut(confirm);
        for (int id : new int[]{R.id.msg_text_close_round, R.id.msg_content, R.id.edit_content, R.id.ok}) {
            assertTrue(CameraTabSendTest.shown(confirm.findViewById(id)));
        }
        confirm.findViewById(R.id.ok).performClick();
        // Two matches are expected in b's conversation, the original and its forward, and both
        // must reach stat 1.
        await(() -> QdOneMsgDAO.queryMsgList(ab[1], 0, 20).stream().filter(m -> "fw me".equals(m.content) && m.stat == 1).count() == 2);

        CurrentUserHolder.logout();
        login("13800000056", "pb");
        // the text and its forward
        await(() -> QdOneMsgDAO.queryMsgList(ab[0], 0, 20).stream().filter(m -> "fw me".equals(m.content)).count() == 2);
    }

    /** A page shared to a buddy whose fetch for the preview fails still goes out as a link. */
    @Test
    public void aLinkWhosePageIsGoneIsForwarded() throws Exception {
        String[] ab = buddies("13800000091", "13800000092");
        // start() is called again here for its address, which is joined with a path to form the
        // link.
        String url = StubServer.start() + "gone/13800000091";
        TransitMsgContent content = new TransitMsgContent();
        // The content is handed in as type 4; what arrives in b's conversation is checked as type
        // 5.
        content.msgtype = 4;
        content.content = "{\"url\":\"" + url + "\",\"title\":\"gone\"}";
        TransitMsgActivity transit = Robolectric.buildActivity(TransitMsgActivity.class,
                new Intent().putExtra("trans_msg_content", content)).setup().get();
        ListView senders = transit.findViewById(R.id.buddy_list);
        await(() -> senders.getCount() > 0);
        int i = 0;
        while (!(senders.getItemAtPosition(i) instanceof UGCSender && ab[1].equals(((UGCSender) senders.getItemAtPosition(i)).uid))) i++;
        senders.performItemClick(senders.getAdapter().getView(i, null, senders), i, i);
        transit.findViewById(R.id.actionbar_right).performClick();
        // once the fetch has failed, the confirmation comes up and sends the link
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        await(() -> QdOneMsgDAO.queryMsgList(ab[1], 0, 20).stream().anyMatch(m -> m.msgtype == 5 && m.stat == 1));
        // The url ends in "gone/13800000091" and the title is "gone", so either of them in the
        // content satisfies this check.
        assertTrue(QdOneMsgDAO.queryMsgList(ab[1], 0, 20).stream().anyMatch(m -> m.msgtype == 5 && m.stat == 1 && m.content.contains("gone")));
    }

    public static View findType(View v, Class<?> type) {
        // Uses isInstance, so subclasses of type also match.
        if (type.isInstance(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findType(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aGifForwardedFromAChatReachesAnotherBuddy() throws Exception {
        String[] ab = buddies("13800000065", "13800000066");
        Store store = StubServer.get().store;
        String c;
        // Locked because the server's threads use the store as well. c is made a buddy of a
        // directly in both users' maps, with no request flow.
        synchronized (store) {
            Store.User cu = store.addUser("13800000067", "pc");
            c = cu.jid;
            cu.buddies.put(ab[0], new java.util.LinkedHashMap<>());
            store.users.get(ab[0]).buddies.put(c, new java.util.LinkedHashMap<>());
            java.io.ByteArrayOutputStream gif = new java.io.ByteArrayOutputStream();
            // An 8x8 GIF is encoded with ImageIO and stored under the file key "g65", the url the
            // delivered message names.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "gif", gif);
            store.files.put("g65", gif.toByteArray());
        }
        login("13800000065", "pa");
        // b sends a a gif
        StubServer.get().deliver(ab[1], ab[0], 18, "{\"id\":65,\"type\":1,\"url\":\"g65\",\"themes\":\"fun\"}");
        await(() -> !QdOneMsgDAO.queryMsgList(ab[1], 0, 20).isEmpty());
        SingleMessageActivity chat = chat(ab[1]);
        await(() -> findType(chat.listView, MultiGifMessageView.class) != null);
        View image = ((MultiGifMessageView) findType(chat.listView, MultiGifMessageView.class)).getImageView();
        await(() -> !"".equals(image.getTag()));
        image.performLongClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog)).performItemClick(null, 1, 1);
        TransitMsgActivity transit = Robolectric.buildActivity(TransitMsgActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        ListView senders = transit.findViewById(R.id.buddy_list);
        await(() -> senders.getCount() > 0);
        int i = 0;
        while (!(senders.getItemAtPosition(i) instanceof UGCSender && c.equals(((UGCSender) senders.getItemAtPosition(i)).uid))) i++;
        senders.performItemClick(senders.getAdapter().getView(i, null, senders), i, i);
        transit.findViewById(R.id.actionbar_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The forward to c is checked in a's store first, as type 18 with stat 1.
        await(() -> QdOneMsgDAO.queryMsgList(c, 0, 20).stream().anyMatch(m -> m.msgtype == 18 && m.stat == 1));

        CurrentUserHolder.logout();
        login("13800000067", "pc");
        // Logged in as c, the gif from a must arrive with content naming the key g65.
        await(() -> QdOneMsgDAO.queryMsgList(ab[0], 0, 20).stream().anyMatch(m -> m.msgtype == 18 && m.content.contains("g65")));
    }

    /** Opens the chat tab of MainActivity and taps the row of jid once ready; returns the screen it starts. */
    public static Intent tapRow(String jid, java.util.function.Predicate<MailBox> ready) throws Exception {
        // once the buddy list is in after the login, jid's row is not folded among the strangers
        await(() -> UserInfoDAO.querBuddyJids().contains(jid));
        // The main screen is built only after the buddy jids are in the local store.
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("aim_tab", 1)).setup().get();
        ListView list = main.findViewById(R.id.message_list);
        final int[] row = {-1};
        // The loop does not break, so row keeps the last matching index. It stays at -1 until a
        // row has mail_id jid and also passes ready, which lets callers wait for the mailbox to
        // reach the state they expect.
        await(() -> {
            for (int i = 0; i < list.getCount(); i++) {
                MailBox box = (MailBox) list.getItemAtPosition(i);
                if (jid.equals(box.mail_id) && ready.test(box)) row[0] = i;
            }
            return row[0] >= 0;
        });
        list.performItemClick(list.getAdapter().getView(row[0], null, list), row[0], row[0]);
        // This is the intent main started from that click, or null if it started none.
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
        // The byte argument is 0 here, 1 for the video clip below, and 2 for the sticker in the
        // group test; 10 is the number of seconds to be seen.
        StoryShareTask.getInstance().sendUGC(Arrays.asList(to), false, null, null, false, 10,
                picture.getPath(), picture.getPath(), (byte) 0, true, null, null);
        await(() -> QdOneMsgDAO.queryMsgList(ab[1], 0, 20).get(0).stat == 1);

        CurrentUserHolder.logout();
        login("13800000058", "pb");
        // b opens the snap once a's mailbox shows stat 8; after viewing, the message's stat must
        // be 4.
        Intent opened = tapRow(ab[0], box -> box.stat == 8);
        assertEquals(SnapFinalActivity.class.getName(), opened.getComponent().getClassName());
        // the viewer shows the picture for its 10 seconds, marks it seen, then goes on to the chat
        Activity viewer = Robolectric.buildActivity(SnapFinalActivity.class, opened).setup().get();
        // This is checked right after setup, with no wait.
        assertEquals(4, QdOneMsgDAO.queryMsgList(ab[0], 0, 20).get(0).stat);
        assertEquals(SingleMessageActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVideoSnapPlaysAndItsScreenshotIsToldToTheSender() throws Exception {
        String[] ab = buddies("13800000063", "13800000064");
        File clip = new File(FileUtils.getImageDir(), "clip63.mp4");
        // The eight bytes are only the start of an MP4 ftyp box, enough for the file to exist with
        // that header.
        java.nio.file.Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // A frame at time 0 is registered for the clip's path, so reading a thumbnail from it
        // returns this bitmap.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        UGCSender to = new UGCSender();
        to.uid = ab[1];
        StoryShareTask.getInstance().sendUGC(Arrays.asList(to), false, null, null, false, 10,
                clip.getPath(), clip.getPath(), (byte) 1, true, null, null);
        await(() -> QdOneMsgDAO.queryMsgList(ab[1], 0, 20).get(0).stat == 1);

        CurrentUserHolder.logout();
        login("13800000064", "pb");
        Intent opened = tapRow(ab[0], box -> box.stat == 8);
        assertEquals(SnapFinalActivity.class.getName(), opened.getComponent().getClassName());
        // Every data source the player opens is given a length of 1000 ms, whatever path the
        // viewer uses.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity viewer = Robolectric.buildActivity(SnapFinalActivity.class, opened).setup().get();
        // the video plays with its 10 seconds counting down, and is marked seen
        TextView countDown = viewer.findViewById(R.id.tv_count_down);
        // The countdown has started once its text is digits only.
        await(() -> countDown.getText().toString().matches("\\d+"));
        assertEquals(4, QdOneMsgDAO.queryMsgList(ab[0], 0, 20).get(0).stat);
        // a screenshot taken meanwhile is told to the sender
        viewer.getContentResolver().notifyChange(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        Store store = StubServer.get().store;
        await(() -> {
            synchronized (store) {
                // Read under the store's lock while server threads may be adding to it; the check
                // passes once a type 25 message is addressed to a.
                return store.messages.stream().anyMatch(m -> m.type == 25 && ab[0].equals(m.to));
            }
        });

        CurrentUserHolder.logout();
        login("13800000063", "pa");
        // Back as a, the sent message must now be marked with is_shot 1.
        await(() -> QdOneMsgDAO.queryMsgList(ab[1], 0, 20).get(0).is_shot == 1);
    }

    @Test
    public void aVideoWithACopyInTheVideoFolderPlaysFromIt() throws Exception {
        String from = StubServer.get().store.addUser("13800000071", "pa").jid;
        // getDir(3) is the folder VideoPlayerActivity finds clip71.mp4 in by its "videoFileName"
        // extra.
        File clip = new File(FileUtils.getDir(3), "clip71.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // opened as a video message's row opens it: the copy is played, with no cover or download shown
        Activity player = Robolectric.buildActivity(VideoPlayerActivity.class, new Intent().putExtra("jid", from)
                .putExtra("videoFileName", "clip71.mp4").putExtra("enableFunc", true)).setup().get();
        // With the local copy present, both the download progress and the cover image are GONE.
        assertEquals(View.GONE, player.findViewById(R.id.downLoad_progress).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.imageBg).getVisibility());
    }

    /** A video not on the phone yet is fetched from the box into the video folder, where the player plays it from. */
    @Test
    public void aVideoNotOnThePhoneIsFetchedIntoTheVideoFolder() throws Exception {
        String from = StubServer.get().store.addUser("13800000072", "pa").jid;
        byte[] clip = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
        synchronized (StubServer.get().store) {
            // The box keys the file by its bare name, which is the name the player asks for.
            StubServer.get().store.files.put("clip72.mp4", clip);
        }
        Activity player = Robolectric.buildActivity(VideoPlayerActivity.class, new Intent().putExtra("jid", from)
                .putExtra("videoFileName", "clip72.mp4").putExtra("enableFunc", true)).setup().get();
        File copy = new File(FileUtils.getDir(3), "clip72.mp4");
        // The progress view is hidden once the fetch is done; the copy must then hold exactly the
        // stored bytes.
        await(() -> player.findViewById(R.id.downLoad_progress).getVisibility() == View.GONE);
        assertTrue(Arrays.equals(clip, java.nio.file.Files.readAllBytes(copy.toPath())));
    }

    @Test
    public void aVoiceMessageArrivesAndPlays() throws Exception {
        String[] ab = buddies("13800000059", "13800000060");
        // a voice message (type 3, the recording as its body) from a's other phone
        StubServer.get().store.addMessage("10000000", ab[0], ab[1], 3, new byte[]{'#', '!', 'A', 'M', 'R'}, null);

        CurrentUserHolder.logout();
        login("13800000060", "pb");
        // The row is opened only once the voice message is listed with msg_type 3 and stat 3.
        Intent opened = tapRow(ab[0], box -> box.msg_type == 3 && box.stat == 3);
        assertEquals(AudioFullActivity.class.getName(), opened.getComponent().getClassName());
        // The newest message's content is registered as the player's data source, lasting 1000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(QdOneMsgDAO.queryMsgList(ab[0], 0, 20).get(0).content),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity player = Robolectric.buildActivity(AudioFullActivity.class, opened).setup().get();
        // played to its end (a second): heard, and the screen closes
        await(() -> QdOneMsgDAO.queryMsgList(ab[0], 0, 20).get(0).stat == 4);
        // Advances the looper by 2 seconds, past the 1-second length, so completion is reached and
        // the screen can close.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(player.isFinishing());
    }

    /** A TextView of v whose text holds part. */
    static TextView findTextWith(View v, String part) {
        // Matches on a part of the text, and returns the first match depth first, or null.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = findTextWith(((ViewGroup) v).getChildAt(i), part);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aWallpaperSetByOneSideShowsInTheOthersChat() throws Exception {
        String[] ab = buddies("13800000061", "13800000062");
        File picture = new File(FileUtils.getImageDir(), "bg61.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // a's clipped picture becomes the chat's wallpaper, as the clip screen hands it on
        final boolean[] set = {false};
        // a uploads the picture as the wallpaper for the chat with b; the callback only raises the
        // flag.
        ChatBgManager.getInstance().uploadBg(ab[1], picture.getPath(), "bg61.jpg", new ResultCallback() {
            public void onResp(Object r) { set[0] = true; }
            public void onError(Object e) { }
            public void onCancel() { }
        });
        await(() -> set[0]);
        // the servers' notice to both: a's own chat shows it too
        SingleMessageActivity mine = chat(ab[1]);
        // a's own chat shows the wallpaper once its root background becomes a BitmapDrawable.
        await(() -> mine.findViewById(R.id.chat_root).getBackground() instanceof BitmapDrawable);

        CurrentUserHolder.logout();
        login("13800000062", "pb");
        // The notice reaches b's conversation with a as a type 26 message.
        await(() -> QdOneMsgDAO.queryMsgList(ab[0], 0, 20).stream().anyMatch(m -> m.msgtype == 26));
        SingleMessageActivity chat = chat(ab[0]);
        await(() -> chat.findViewById(R.id.chat_root).getBackground() instanceof BitmapDrawable);
        // the notice in the chat opens this chat's wallpaper screen
        await(() -> findTextWith(chat.listView, "壁纸") != null);
        // The notice row's text is clicked; it must start ChatBgCurSetActivity with a's jid.
        findTextWith(chat.listView, "壁纸").performClick();
        Intent current = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatBgCurSetActivity.class.getName(), current.getComponent().getClassName());
        assertEquals(ab[0], current.getStringExtra("jid"));
        // and that screen finds the wallpaper a set for both sides
        ChatBgCurSetActivity cur = Robolectric.buildActivity(ChatBgCurSetActivity.class, current).setup().get();
        await(() -> cur.findViewById(R.id.chat_bg_cur_delete).getVisibility() == View.VISIBLE);
        // removed there: the screen says so and shows the default, the server keeps none for b
        cur.findViewById(R.id.chat_bg_cur_delete).performClick();
        // The delete's success is seen through the toast's text, which must equal that string
        // resource.
        await(() -> cur.getString(R.string.del_chat_bg_succ).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, cur.findViewById(R.id.chat_bg_cur_delete).getVisibility());
        // b's key is b's jid then a's, the reverse of a's own.
        assertTrue(!StubServer.get().store.backgrounds.containsKey(ab[1] + "|" + ab[0]));
    }

    /** A stranger's text, opened from the chat tab's stranger box: the chat shows it, with the ignore and chat buttons below. */
    @Test
    public void aStrangersChatShowsItsMessagesAndItsButtons() throws Exception {
        // a and b are not buddies; a sends by building the chat directly from jid and nick extras.
        String a = StubServer.get().store.addUser("13800000161", "pa").jid;
        String b = StubServer.get().store.addUser("13800000162", "pb").jid;
        CurrentUserHolder.logout();
        login("13800000161", "pa");
        SingleMessageActivity toB = Robolectric.buildActivity(SingleMessageActivity.class,
                new Intent().putExtra("jid", b).putExtra("nick", "n")).setup().get();
        say(toB, "hello stranger");
        await(() -> QdOneMsgDAO.queryMsgList(b, 0, 20).get(0).stat == 1);

        CurrentUserHolder.logout();
        login("13800000162", "pb");
        org.robolectric.android.controller.ActivityController<MainActivity> tabs =
                Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("aim_tab", 1)).setup();
        Activity main = tabs.get();
        ListView boxes = main.findViewById(R.id.message_list);
        // The mailbox row with id "7" is the one the test opens to reach StrangerMailActivity.
        await(() -> row(boxes, "7") >= 0);
        // row() is looked up again for each argument, giving the same position each time.
        boxes.performItemClick(boxes.getAdapter().getView(row(boxes, "7"), null, boxes), row(boxes, "7"), row(boxes, "7"));
        Activity strangers = Robolectric.buildActivity(StrangerMailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = strangers.findViewById(R.id.stranger_list);
        await(() -> row(list, a) >= 0);
        list.performItemClick(list.getAdapter().getView(row(list, a), null, list), row(list, a), row(list, a));
        Intent toChat = shadowOf(strangers).getNextStartedActivity();
        SingleMessageActivity chat = Robolectric.buildActivity(SingleMessageActivity.class, toChat).setup().get();
        await(() -> {
            // Laid out again on every poll, so that visibility is judged after layout.
            CameraTabSendTest.layOut(chat);
            return findText(chat.listView, "hello stranger") != null && CameraTabSendTest.shown(chat.findViewById(R.id.btn_chat));
        });
        assertTrue(CameraTabSendTest.shown(findText(chat.listView, "hello stranger")));
        assertTrue(CameraTabSendTest.shown(chat.findViewById(R.id.btn_ignore)));
        assertTrue(CameraTabSendTest.shown(chat.findViewById(R.id.chat_msg_et)));
        // After the chat button is pressed, the button is hidden and the input still shows.
        chat.findViewById(R.id.btn_chat).performClick();
        CameraTabSendTest.layOut(chat);
        assertTrue(!CameraTabSendTest.shown(chat.findViewById(R.id.btn_chat)));
        assertTrue(CameraTabSendTest.shown(chat.findViewById(R.id.chat_msg_et)));
        // opened again, the stranger is ignored: the chat closes and the server keeps the shield
        SingleMessageActivity again = Robolectric.buildActivity(SingleMessageActivity.class, toChat).setup().get();
        again.findViewById(R.id.btn_ignore).performClick();
        assertTrue(again.isFinishing());
        // The stub store records the ignore as a in b's dislikes.
        await(() -> StubServer.get().store.findUser(b).dislikes.contains(a));
        // Ending main's controller and logging out leaves no screen and no user behind.
        tabs.pause().stop().destroy();
        CurrentUserHolder.logout();
    }

    /** The row of the buddy list that shows jid, or -1. */
    public static int buddyRow(ListView list, String jid) {
        // Returns the first UserInfo row with this jid; rows of other types are skipped.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof UserInfo && jid.equals(((UserInfo) list.getItemAtPosition(i)).jid)) return i;
        }
        return -1;
    }

    /** The row of the list whose mailbox is id, or -1. */
    static int row(ListView list, String id) {
        // Compares mail_id only on MailBox rows and returns the first match.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof MailBox && id.equals(((MailBox) list.getItemAtPosition(i)).mail_id)) return i;
        }
        return -1;
    }
}
