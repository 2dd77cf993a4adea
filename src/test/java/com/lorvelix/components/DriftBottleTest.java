/*
 * Robolectric tests of the drift bottle component against the stub server, plus static helpers
 * (account, next, say, open, texts, closeScreens) that other tests also call. The first test
 * uploads a clip through VideoEngine as one account and fishes it up as another. The two accounts
 * then take turns replying through logout and login. Each turn waits for the newest text in row 0
 * of the reply list, opens the chat from that row and answers. The final checks cover the order of
 * the whole talk, the clip row, and picture rows, including reuse of a row for a missing file. The
 * second test records a clip by holding the shutter, throws it and checks My Bottles and the stub.
 * It then fishes until the empty card shows. Every screen next() builds is kept in the static
 * opened list, and closeScreens must run before an account change to tear those screens down and
 * empty the list.
 */
package com.lorvelix.components;

import static com.lorvelix.components.PlayTabTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.components.drift.R;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.components.drift.db.entity.DriftMessageIndex;
import com.lorvelix.components.drift.engine.DriftMsgEngine;
import com.lorvelix.components.drift.ui.activity.ReplyChatActivity;
import com.lorvelix.components.drift.engine.VideoEngine;
import com.lorvelix.components.drift.ui.activity.MineBottlesActivity;
import com.lorvelix.components.drift.entity.BoxInfo;
import com.lorvelix.components.drift.ui.v2.activity.DriftActivity;
import com.lorvelix.components.drift.ui.v2.view.BottleResultView;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.ui.activity.CameraTabSendTest;
import com.lorvelix.utils.FileUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import stubserver.StubServer;

/** A bottle thrown by one account is picked up on another's drift screen, played and replied to;
 * the reply reaches the thrower's reply list, and the talk that follows shows whole in the reply
 * chat opened from it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DriftBottleTest {

    @Test
    public void aBottleThrownByOneAccountIsPickedUpByAnotherAndItsReplyArrives() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        // opened is static and shared across tests, so it is emptied here to drop controllers left
        // behind by an earlier test.
        opened.clear();
        String thrower = account("13900000011");
        // The clip's bytes are a short text; they are written to the path VideoEngine builds from
        // the thrower's jid and the "_mp4" suffix.
        byte[] clip = "a short clip".getBytes("UTF-8");
        File video = new File(VideoEngine.createMediaFileName(thrower, "_mp4"));
        Files.write(video.toPath(), clip);
        // A one-slot array lets the anonymous listener hand back either the BoxInfo on success or
        // the error string; the poll below waits until one of them arrives.
        final Object[] sent = new Object[1];
        // The clip's byte count is passed as a string.
        VideoEngine.getInstance().uploadDriftFile(
                VideoEngine.saveDriftMediaFiles(thrower, video.getPath(), null, "" + clip.length, "3"),
                new VideoEngine.SendBottleStatusListener() {
                    public void onFinish(BoxInfo boxInfo) { sent[0] = boxInfo; }
                    public void onFailed(String errorMsg) { sent[0] = errorMsg; }
                });
        await(() -> sent[0] != null);
        // If onFailed ran, the slot holds a String and this cast throws, so an upload failure
        // fails the test here.
        assertEquals(thrower, ((BoxInfo) sent[0]).jid);

        // A second account logs in to fish; its jid is not needed.
        account("13900000012");
        DriftActivity drift = PlayTabTest.drift();
        drift.findViewById(R.id.btn_get_bottle).performClick();
        BottleResultView card = (BottleResultView) drift.findViewById(R.id.layout_bottle_result);
        // The card only gets a bottle once fishing has returned one from the stub.
        await(() -> card.getBottle() != null);
        card.performClick();
        Activity player = next(drift);
        player.findViewById(R.id.btn_drift_reply).performClick();
        ReplyChatActivity chat = (ReplyChatActivity) next(player);
        // Each say waits until its message reaches status 1, so both replies are sent before the
        // account changes.
        say(chat, "nice bottle");
        say(chat, "where from?");

        // The screens built so far are torn down before logout, so none of them runs on under the
        // next account.
        closeScreens();
        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13900000011", "p");
        drift = PlayTabTest.drift();
        ListView replies = (ListView) drift.findViewById(R.id.drift_reply_list);
        // The check expects row 0 to carry the last text sent to this account, here the second
        // reply.
        await(() -> replies.getAdapter().getCount() > 0
                && "where from?".equals(((DriftMessageIndex) replies.getAdapter().getItem(0)).content));

        // the thrower answers in the reply chat, the fisher answers back from his reply list
        ReplyChatActivity talk = open(drift, replies);
        // Only that both replies are present is checked here; their order is asserted at the end.
        await(() -> texts(talk).containsAll(Arrays.asList("nice bottle", "where from?")));
        say(talk, "thanks");
        closeScreens();
        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13900000012", "p");
        drift = PlayTabTest.drift();
        ListView mine = (ListView) drift.findViewById(R.id.drift_reply_list);
        await(() -> mine.getAdapter().getCount() > 0 && "thanks".equals(((DriftMessageIndex) mine.getAdapter().getItem(0)).content));
        // The fisher answers from row 0 of his own reply list, whose newest text is the thrower's
        // "thanks".
        say(open(drift, mine), "bye");

        // opened from the thrower's list again, the reply chat holds the whole talk in its order
        closeScreens();
        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13900000011", "p");
        drift = PlayTabTest.drift();
        ListView again = (ListView) drift.findViewById(R.id.drift_reply_list);
        await(() -> again.getAdapter().getCount() > 0 && "bye".equals(((DriftMessageIndex) again.getAdapter().getItem(0)).content));
        ReplyChatActivity whole = open(drift, again);
        await(() -> texts(whole).containsAll(Arrays.asList("nice bottle", "where from?", "thanks", "bye")));
        // retainAll keeps only the four texts, in the adapter's order, dropping any other content
        // such as the clip's message. A list of [clip, nice bottle, where from?, thanks, bye]
        // becomes the four replies, and equals then checks their order.
        List<String> said = texts(whole);
        said.retainAll(Arrays.asList("nice bottle", "where from?", "thanks", "bye"));
        assertEquals(Arrays.asList("nice bottle", "where from?", "thanks", "bye"), said);
        // the bottle's clip heads the talk: its picture and play mark show
        ListView rows = (ListView) whole.findViewById(R.id.msg_list);
        // Selecting row 0 scrolls the list to its top, so the clip's row is among the laid-out
        // children.
        rows.setSelection(0);
        CameraTabSendTest.layOut(whole);
        View play = null;
        // The scan stops at the first child row that has a play button.
        for (int i = 0; i < rows.getChildCount() && play == null; i++) {
            play = rows.getChildAt(i).findViewById(R.id.btn_play);
        }
        assertTrue(CameraTabSendTest.shown(play));
        // The picture is looked up in the play button's parent, so it must be in the same row.
        assertTrue(CameraTabSendTest.shown(((View) play.getParent()).findViewById(R.id.message_image)));
        // a gif the bar's camera hands back goes out, and its row shows it at the end of the talk
        File gif = new File(FileUtils.getImageDir(), "drift11.gif");
        // An 8 by 8 RGB image is written with the JVM's ImageIO into the app's image directory,
        // where the chat will read it.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "gif", gif);
        whole.findViewById(R.id.image_img).performClick();
        // Takes the Intent the image button started and feeds the result back to the chat, with
        // the file path and a type byte as extras.
        shadowOf(whole).receiveResult(shadowOf(whole).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data_path", gif.getPath()).putExtra("data_type", (byte) 2));
        CameraTabSendTest.layOut(whole);
        View last = rows.getChildAt(rows.getChildCount() - 1);
        // The last child's position equals the last adapter index, which proves it is the talk's
        // final row and not an earlier one.
        assertEquals(rows.getCount() - 1, rows.getPositionForView(last));
        assertTrue(CameraTabSendTest.shown(last.findViewById(R.id.message_image)));
        // a picture goes out and shows in its row; that row, reused for a picture whose file is
        // missing, no longer shows the first one
        File png = new File(FileUtils.getImageDir(), "drift11.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        whole.findViewById(R.id.image_img).performClick();
        shadowOf(whole).receiveResult(shadowOf(whole).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data_path", png.getPath()).putExtra("data_type", (byte) 0));
        // Gives the main looper 200 ms so the picture row can load its bitmap before layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        CameraTabSendTest.layOut(whole);
        View picture = rows.getChildAt(rows.getChildCount() - 1);
        assertEquals(rows.getCount() - 1, rows.getPositionForView(picture));
        assertNotNull(((BitmapDrawable) ((ImageView) picture.findViewById(R.id.message_image)).getDrawable()).getBitmap());
        List<DriftMessage> sentNow = whole.mAdapter.getDataList();
        // A picture message is appended whose path has ".gone" added, so no file exists for it; it
        // is built from the last message sent.
        whole.mAdapter.addItem(DriftMsgEngine.getInstance().createMessageImage("", png.getPath() + ".gone", false, sentNow.get(sentNow.size() - 1)));
        // The picture row is passed as the convertView, which makes the adapter reuse that exact
        // view for the new item.
        View reused = whole.mAdapter.getView(whole.mAdapter.getCount() - 1, picture, rows);
        // A null bitmap shows that the reused row no longer carries the earlier picture.
        assertNull(((BitmapDrawable) ((ImageView) reused.findViewById(R.id.message_image)).getDrawable()).getBitmap());
    }

    /** Sends text from the reply chat with the keyboard's send key, once it has its talk. */
    static void say(ReplyChatActivity chat, String text) throws Exception {
        // Waits until the chat has loaded its list before anything is typed.
        await(() -> !chat.mAdapter.getDataList().isEmpty());
        EditText input = (EditText) chat.findViewById(R.id.chat_msg_et);
        input.setText(text);
        // Calling onEditorAction with IME_ACTION_SEND acts like the keyboard's send key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Returns only once a message with this text and msg_status 1 is in the list.
        await(() -> chat.mAdapter.getDataList().stream().anyMatch(m -> text.equals(m.content) && m.msg_status == 1));
    }

    /** Taps the reply list's first row: the reply chat it opens. */
    static ReplyChatActivity open(Activity drift, ListView replies) throws Exception {
        // Builds a fresh view for row 0 and clicks it at position 0 with id 0, which fires the
        // list's item listener.
        replies.performItemClick(replies.getAdapter().getView(0, null, replies), 0, 0);
        return (ReplyChatActivity) next(drift);
    }

    /** The texts of the reply chat's messages. */
    static List<String> texts(ReplyChatActivity chat) {
        // Texts are kept in adapter order; a message's content is added as it is, even when empty.
        List<String> texts = new ArrayList<String>();
        for (DriftMessage m : chat.mAdapter.getDataList()) {
            texts.add(m.content);
        }
        return texts;
    }

    /** The sea's throw button records a clip held on the shutter and throws it; my bottles then list it; fishing on, the emptied sea shows its card. */
    @Test
    public void aBottleIsRecordedAndThrownMyBottlesListItAndTheEmptySeaShowsACard() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        String jid = account("13900000013");
        // Grants RECORD_AUDIO on the application's shadow so that recording is allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        DriftActivity drift = PlayTabTest.drift();
        CameraTabSendTest.layOut(drift);
        assertTrue(CameraTabSendTest.shown(drift.findViewById(R.id.drift_main_bottle_btn)));
        drift.findViewById(R.id.drift_main_bottle_btn).performClick();
        Activity record = next(drift);
        CameraTabSendTest.layOut(record);
        View shutter = record.findViewById(R.id.camera_take_btn);
        assertTrue(CameraTabSendTest.shown(shutter));
        // The press starts at point (5, 5), with down and event times of 0 and no meta state.
        shutter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // held for four seconds, the screen's frames going with the recording's timer
        ShadowChoreographer.setPaused(true);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // Releasing the shutter ends the roughly four-second hold.
        shutter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowChoreographer.setPaused(false);
        View send = record.findViewById(R.id.drift_record_send_btn_iv);
        // The send button shows only after recording stops, so the screen is laid out again on
        // every poll.
        await(() -> {
            CameraTabSendTest.layOut(record);
            return CameraTabSendTest.shown(send);
        });
        send.performClick();
        Activity mine = next(record);
        assertTrue(mine instanceof MineBottlesActivity);
        // The stub must now hold a box whose jid is this account's.
        assertTrue(StubServer.get().components.boxes.values().stream().anyMatch(box -> jid.equals(box.get("jid").getAsString())));
        ListView bottles = (ListView) mine.findViewById(R.id.drift_mine_bottles_list);
        await(() -> {
            CameraTabSendTest.layOut(mine);
            // More items than header views means at least one bottle row exists, and its last
            // child must be shown.
            return bottles.getAdapter().getCount() > bottles.getHeaderViewsCount()
                    && CameraTabSendTest.shown(bottles.getChildAt(bottles.getChildCount() - 1));
        });

        // fishing until the sea is empty: bottles of other accounts are opened, then the empty card shows
        drift = PlayTabTest.drift();
        BottleResultView card = (BottleResultView) drift.findViewById(R.id.layout_bottle_result);
        // At most four rounds are made, stopping early once the empty card shows. Each round waits
        // for the fish button, clicks it, then waits for either the empty card or a bottle, and
        // opens any bottle it gets.
        for (int i = 0; i < 4 && card.getCardType() != BottleResultView.EMPTY_CARD; i++) {
            View fish = drift.findViewById(R.id.btn_get_bottle);
            await(() -> fish.getVisibility() == View.VISIBLE);
            fish.performClick();
            await(() -> card.getCardType() == BottleResultView.EMPTY_CARD || card.getBottle() != null);
            if (card.getBottle() != null) {
                card.performClick();
            }
        }
        CameraTabSendTest.layOut(drift);
        TextView hint = (TextView) card.findViewById(R.id.drift_home_bottle_none_card_hint);
        assertTrue(CameraTabSendTest.shown(hint));
        // The hint's text must be one of the entries in the empty_card_hint_list array.
        assertTrue(java.util.Arrays.asList(drift.getResources().getStringArray(R.array.empty_card_hint_list))
                .contains(hint.getText().toString()));
        CurrentUserHolder.logout();
    }

    /**
     * Adds a user with this phone and password "p" to the stub, logs out whoever is current, logs
     * the new user in and returns its jid.
     */
    static String account(String phone) throws Exception {
        String jid = StubServer.get().store.addUser(phone, "p").jid;
        CurrentUserHolder.logout();
        TextMessageFlowTest.login(phone, "p");
        return jid;
    }

    /** The screens next() opened, closed before the account changes, as a user leaves them. */
    static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /**
     * Waits until the given screen has started an activity, then takes that Intent off the
     * shadow's queue. It builds the named class with that Intent, runs setup and records the
     * controller in opened. asSubclass throws if the named class is not an Activity.
     */
    static Activity next(Activity from) throws Exception {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent started = shadowOf(from).getNextStartedActivity();
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup();
        opened.add(screen);
        return screen.get();
    }

    /**
     * Each screen is paused, stopped and destroyed in that order; clearing the list leaves none
     * for the next closeScreens call.
     */
    static void closeScreens() {
        for (ActivityController<? extends Activity> screen : opened) {
            screen.pause().stop().destroy();
        }
        opened.clear();
    }
}
