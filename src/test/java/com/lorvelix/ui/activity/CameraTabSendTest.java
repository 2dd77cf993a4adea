/*
 * Runs camera-to-message flows end to end under Robolectric with native graphics. A one-colour
 * bitmap is set as CameraInstance's preview frame, shutter touches are dispatched, and the edit
 * activity is built from the started intent and sent. The receiving buddy then logs in to find the
 * message, and the uploaded thumbnail is decoded from StubServer's file store and checked for the
 * frame's colour. Helpers lay screens out at a fixed 720x1280 and judge visibility from a view up
 * through its parents.
 */
package com.lorvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.HostMedia;
import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.message.model.content.ImageContent;
import com.lorvelix.model.FilterManager;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.ui.adapter.NearbySectionAdapter;
import com.lorvelix.ui.dialog.UgcSelectFragment;

import com.lorvelix.chat.ui.SingleMessageActivity;
import com.lorvelix.chat.ui.ChatScreensTest;
import com.lorvelix.chat.ui.adapter.holder.view.SnapshotMessageView;
import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Arrays;
import java.util.LinkedHashMap;

import okio.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.wysaid.camera.CameraInstance;
import org.wysaid.view.CameraRecordGLSurfaceView;

import stubserver.Store;
import stubserver.StubServer;

/**
 * A photo taken from the camera tab reaches the edit screen and, sent, reaches a buddy; one taken
 * from a chat's bar goes to the chat's buddy and shows in the chat once the camera hands back its result.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTabSendTest {

    /** Two buddies on the stub server, the first logged in (on a host whose player knows the app's sounds). */
    static Store.User buddies(String phoneA, String phoneB) throws Exception {
        // Prepares the host's media player before any screen loads sounds, then sets the server
        // address so the login below goes to StubServer.
        HostMedia.sounds();
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        Store.User a = StubServer.get().store.addUser(phoneA, "p");
        Store.User b = StubServer.get().store.addUser(phoneB, "p");
        // Buddy entries go on both sides with empty maps, so each account lists the other.
        a.buddies.put(b.jid, new LinkedHashMap<String, ByteString>());
        b.buddies.put(a.jid, new LinkedHashMap<String, ByteString>());
        // Only the first account is logged in; tests that need the second log out and log in as it
        // later.
        TextMessageFlowTest.login(phoneA, "p");
        return a;
    }

    /** Sends the edit to the buddies jids through the send panel, as the user picks them. */
    static void sendTo(NewUGCEditActivity edit, String... jids) throws Exception {
        // The top send opens the select panel as a fragment tagged select; idling lets that
        // transaction commit before it is looked up.
        edit.findViewById(R.id.camera_btn_send_top).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UgcSelectFragment select = (UgcSelectFragment) edit.getSupportFragmentManager().findFragmentByTag("select");
        ListAdapter rows = select.listView.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // Rows are matched by UGCSender uid against the wanted jids; rows of other kinds are
            // skipped, and a matching row's view is built by the adapter so its checkbox can be
            // clicked.
            if (rows.getItem(i) instanceof UGCSender && Arrays.asList(jids).contains(((UGCSender) rows.getItem(i)).uid)) {
                View row = rows.getView(i, null, select.listView);
                ((NearbySectionAdapter.ViewHolder) row.getTag()).checkBox.performClick();
            }
        }
        select.findViewById(R.id.select_btn_send).performClick();
        // The edit screen finishing is taken as the send being handed off; the message itself is
        // checked later from the receiver's side.
        TextMessageFlowTest.await(() -> edit.isFinishing());
    }

    /** Takes a photo of a frame in colour on the main screen's camera tab: the intent of the screen it opens. */
    static Intent shoot(MainActivity main, int color) throws Exception {
        main.findViewById(R.id.main_tab_camera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A 64x48 frame of one colour, so any crop or scale of the photo still has that colour at
        // its centre.
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(color);
        CameraInstance.getInstance().setPreviewFrame(frame);
        View shutter = main.findViewById(R.id.btn_take);
        // Down then up at the same point with nothing between counts as a tap, which takes a
        // photo; record instead holds the shutter between the two.
        shutter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        // peek leaves the intent queued, so the next line can still take it with
        // getNextStartedActivity.
        TextMessageFlowTest.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Records a video of a frame in colour in two sections on the camera tab: the intent of the screen it opens. */
    static Intent record(MainActivity main, int color) throws Exception {
        main.findViewById(R.id.main_tab_camera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(color);
        CameraInstance.getInstance().setPreviewFrame(frame);
        View shutter = main.findViewById(R.id.btn_take);
        // Held, then slid off the shutter: the first section ends; held again: the second.
        for (float upAt : new float[]{-500, 5}) {
            shutter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            shutter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, upAt, 0));
            shutter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, upAt, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        main.findViewById(R.id.btn_section_ok).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextMessageFlowTest.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void photoFromTheCameraTabIsSentToABuddy() throws Exception {
        final Store.User a = buddies("13920000001", "13920000002");
        final Store.User b = StubServer.get().store.findUser("13920000002");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shoot(main, Color.GREEN);
        assertEquals(NewUGCEditActivity.class.getName(), next.getComponent().getClassName());
        NewUGCEditActivity edit = Robolectric.buildActivity(NewUGCEditActivity.class, next).setup().get();
        // Laid out first, because shown needs a width and height above zero.
        layOut(edit);
        for (int id : new int[]{R.id.action_btn_back, R.id.action_btn_map, R.id.action_btn_paster, R.id.action_btn_word,
                R.id.action_btn_graffiti, R.id.camera_btn_time_limit, R.id.camera_btn_send_top, R.id.camera_btn_filter,
                R.id.camera_btn_keep, R.id.switch_public, R.id.camera_btn_send_bottom}) {
            // The resource name is the assertion message, so a failure names the control that was
            // hidden.
            assertTrue(edit.getResources().getResourceEntryName(id), shown(edit.findViewById(id)));
        }
        sendTo(edit, b.jid);

        // Logging out and in as the buddy makes the client fetch what the server holds for them;
        // the wait reads the local message table for the chat with the sender.
        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13920000002", "p");
        TextMessageFlowTest.await(() -> !QdOneMsgDAO.queryMsgList(a.jid, 0, 20).isEmpty());
        QdOneMsg got = QdOneMsgDAO.queryMsgList(a.jid, 0, 20).get(0);
        assertEquals(21, got.msgtype);
        // The message content names a thumbnail path, and its file name is the key under which
        // StubServer stored the upload.
        byte[] stored = StubServer.get().store.files.get(new File(ImageContent.parse(got.content).thumbPath).getName());
        Bitmap photo = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        // A green above 200 at the centre pixel shows the thumbnail came from the green frame,
        // with a threshold rather than an exact 255.
        assertTrue(Color.green(photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2)) > 200);
    }

    @Test
    public void aPhotoFromAChatsBarIsSentToItsBuddy() throws Exception {
        final Store.User a = buddies("13920000021", "13920000022");
        final Store.User b = StubServer.get().store.findUser("13920000022");
        // Opens the buddy's chat; its image button starts the camera screen, which the test builds
        // from the started intent itself, as Robolectric does not launch activities.
        SingleMessageActivity chat = ChatScreensTest.chat(b.jid);
        chat.findViewById(R.id.image_img).performClick();
        Intent toCamera = shadowOf(chat).getNextStartedActivity();
        UGCCameraActivity camera = Robolectric.buildActivity(UGCCameraActivity.class, toCamera).setup().get();
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.MAGENTA);
        CameraInstance.getInstance().setPreviewFrame(frame);
        camera.findViewById(R.id.btn_shutter).performClick();
        TextMessageFlowTest.await(() -> shadowOf(camera).peekNextStartedActivity() != null);
        // The edit's send arrows sweep without end: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        Intent toEdit = shadowOf(camera).getNextStartedActivity();
        UGCEditActivity edit = Robolectric.buildActivity(UGCEditActivity.class, toEdit).setup().get();
        // With frames paused, idleFor moves the looper clock 300 ms so delayed setup in the edit
        // screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // its controls show, the buddy named beside the send
        layOut(edit);
        for (int id : new int[]{R.id.action_btn_back, R.id.action_btn_map, R.id.action_btn_word, R.id.action_btn_graffiti,
                R.id.camera_btn_time_limit, R.id.camera_btn_filter, R.id.camera_btn_keep, R.id.tv_senders}) {
            assertTrue(edit.getResources().getResourceEntryName(id), shown(edit.findViewById(id)));
        }
        assertEquals("13920000022", ((TextView) edit.findViewById(R.id.tv_senders)).getText().toString());
        // a doodle brings up its colour strip
        tap(edit.findViewById(R.id.action_btn_graffiti));
        layOut(edit);
        assertTrue(shown(edit.findViewById(R.id.iv_color)));
        tap(edit.findViewById(R.id.action_btn_graffiti));
        // the buddy is the edit's only sender: its send goes straight to them
        layOut(edit);
        tap(edit.findViewById(R.id.camera_btn_send_bottom));
        UGCEditPasterDraftTest.await(() -> edit.isFinishing());
        // the edit's result goes back through the camera to the chat, which shows the snap sent
        shadowOf(camera).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The camera's result is read only after it has received the edit's, so what it forwards
        // reaches the chat.
        shadowOf(chat).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // the clock moves, so frames come and the chat lays out its reloaded rows
        TextMessageFlowTest.await(() -> {
            // Each round moves the clock 20 ms so paused frames can fire, then lays out the chat
            // so the snapshot row has a size.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            layOut(chat);
            View row = ChatScreensTest.findType(chat.findViewById(R.id.chat_list), SnapshotMessageView.class);
            return row != null && shown(row);
        });

        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13920000022", "p");
        TextMessageFlowTest.await(() -> !QdOneMsgDAO.queryMsgList(a.jid, 0, 20).isEmpty());
        QdOneMsg got = QdOneMsgDAO.queryMsgList(a.jid, 0, 20).get(0);
        byte[] stored = StubServer.get().store.files.get(new File(ImageContent.parse(got.content).thumbPath).getName());
        Bitmap photo = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        // Magenta is full red and blue with no green, so the centre pixel must be high in both and
        // low in green.
        int seen = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
        assertTrue(Color.red(seen) > 200 && Color.blue(seen) > 200 && Color.green(seen) < 60);
    }

    /** The rows of a conversation list, by kind and id. */
    static List<String> rows(List<MailBox> boxes) {
        // Each box becomes mail_type:mail_id, so a box of type 8 and id 42 gives 8:42, and sorting
        // lets lists with the same rows in different orders compare equal.
        List<String> rows = new ArrayList<>();
        for (MailBox box : boxes) {
            rows.add(box.mail_type + ":" + box.mail_id);
        }
        Collections.sort(rows);
        return rows;
    }

    @Test
    public void bottomSendSendsAndTheMainScreenHearsOfIt() throws Exception {
        final Store.User a = buddies("13920000015", "13920000016");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView conversations = (ListView) main.findViewById(R.id.message_list);
        // The main screen is on its chat tab before shooting, so its conversation list is built
        // before the send ends.
        NewUGCEditActivity edit = Robolectric.buildActivity(NewUGCEditActivity.class, shoot(main, Color.CYAN)).setup().get();
        // This bottom send goes without picking buddies; the store's massMessages below shows it
        // went out as a mass message.
        edit.findViewById(R.id.camera_btn_send_bottom).performClick();
        TextMessageFlowTest.await(() -> edit.isFinishing());

        TextMessageFlowTest.await(() -> {
            // Holds the store's lock while iterating, so no other thread taking the same lock
            // changes the map meanwhile.
            synchronized (StubServer.get().store) {
                for (String m : StubServer.get().store.massMessages.values()) {
                    // Matches the raw JSON text for this sender and message_type 31 rather than
                    // parsing it.
                    if (m.contains("\"sender_id\":\"" + a.jid + "\"") && m.contains("\"message_type\":31")) {
                        return true;
                    }
                }
            }
            return false;
        });
        assertTrue(main.findViewById(R.id.main_tab_discovery).isSelected());
        // The conversation list heard the send end: it shows the row kept for the mass message (8).
        TextMessageFlowTest.await(() -> {
            List<MailBox> shown = new ArrayList<>();
            for (int i = 0; i < conversations.getCount(); i++) {
                shown.add((MailBox) conversations.getItemAtPosition(i));
            }
            List<MailBox> kept = MailBoxDAO.queryMailBoxList();
            // Passes only when the list shows exactly the stored boxes, compared as sorted kind:id
            // strings, and one stored box has type 8.
            return rows(shown).equals(rows(kept)) && kept.stream().anyMatch(box -> box.mail_type == 8);
        });
        // the edit screen went back to the main screen, which stays
        assertFalse(main.isFinishing());
    }

    @Test
    public void aPhotoSentToTwoBuddiesLeavesNoSendingRow() throws Exception {
        final Store.User a = buddies("13920000003", "13920000004");
        // The third account becomes a buddy after buddies() has already logged in, so the test
        // logs in again.
        final Store.User c = StubServer.get().store.addUser("13920000005", "p");
        a.buddies.put(c.jid, new LinkedHashMap<String, ByteString>());
        c.buddies.put(a.jid, new LinkedHashMap<String, ByteString>());
        TextMessageFlowTest.login("13920000003", "p");
        String b = StubServer.get().store.findUser("13920000004").jid;

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewUGCEditActivity edit = Robolectric.buildActivity(NewUGCEditActivity.class, shoot(main, Color.BLUE)).setup().get();
        sendTo(edit, b, c.jid);

        // the "sending" row (mail_type 9) goes once both have it
        ListView list = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("aim_tab", 1)).setup().get()
                .findViewById(R.id.message_list);
        // A second MainActivity opened with aim_tab 1 supplies the list. This passes once both
        // buddies' server inboxes hold a message and no row is a MailBox of type 9; rows of other
        // classes are ignored.
        TextMessageFlowTest.await(() -> {
            boolean sent = StubServer.get().store.inbox("10000000", b, 0, 100).size() > 0
                    && StubServer.get().store.inbox("10000000", c.jid, 0, 100).size() > 0;
            for (int i = 0; sent && i < list.getCount(); i++) {
                sent = !(list.getItemAtPosition(i) instanceof MailBox) || ((MailBox) list.getItemAtPosition(i)).mail_type != 9;
            }
            return sent;
        });
    }

    /** Lays the screen out as a 720x1280 display would. */
    public static void layOut(android.app.Activity screen) {
        layOut(screen.getWindow().getDecorView());
    }

    /** Lays out a window's views (a dialog's decor) on a 720x1280 screen. */
    public static void layOut(View root) {
        // Idles first so pending view changes apply, then measures exactly 720 by 1280 and lays
        // out at the origin, giving views real sizes for shown and tap.
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** The view is on the screen: it and its parents visible, with a size. */
    public static boolean shown(View v) {
        // Climbs parents while each is a View, stopping at the view root, and fails on the first
        // that is not VISIBLE; GONE or INVISIBLE anywhere above hides the view.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getVisibility() != View.VISIBLE) return false;
        }
        // Even with every parent visible, a view that has not been laid out has zero size and
        // counts as not shown.
        return v.getWidth() > 0 && v.getHeight() > 0;
    }

    static void press(View shutter, int action, float x, float y) {
        // Time and meta state are 0; the coordinates are relative to the view that receives the
        // event.
        shutter.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** A finger's tap in the middle of the view, which is on the screen. */
    static void tap(View control) {
        // Fails rather than tap a control with no size, whose centre would be 0,0.
        assertTrue(shown(control));
        press(control, MotionEvent.ACTION_DOWN, control.getWidth() / 2f, control.getHeight() / 2f);
        press(control, MotionEvent.ACTION_UP, control.getWidth() / 2f, control.getHeight() / 2f);
    }

    @Test
    public void theCameraTabsControlsShowAndAnswerTaps() throws Exception {
        buddies("13920000011", "13920000012");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_camera).performClick();
        layOut(main);
        // The speed control is one of two views; whichever is shown is used below.
        View speed = shown(main.findViewById(R.id.btn_switch_speed))
                ? main.findViewById(R.id.btn_switch_speed) : main.findViewById(R.id.tv_switch_speed);
        for (View control : new View[]{main.findViewById(R.id.btn_take), main.findViewById(R.id.btn_set), speed,
                main.findViewById(R.id.btn_filter), main.findViewById(R.id.btn_special)}) {
            assertTrue(main.getResources().getResourceEntryName(control.getId()), shown(control));
        }
        CameraRecordGLSurfaceView camera = (CameraRecordGLSurfaceView) main.findViewById(R.id.camera_view);

        // the filter menu: a filter tapped is the camera's
        main.findViewById(R.id.btn_filter).performClick();
        layOut(main);
        android.support.v7.widget.RecyclerView filters = (android.support.v7.widget.RecyclerView) main.findViewById(R.id.rv);
        assertTrue(shown(filters));
        // Index 1 of FilterManager's name list is clicked at adapter position 1, so the camera's
        // filter config must equal that filter's parameters.
        String name = FilterManager.getInstance().getFilterNames().get(1);
        filters.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(FilterManager.getInstance().getFilterParam(name), camera.getFilterConfig());
        ((ViewGroup) main.findViewById(R.id.contioner)).performClick();
        layOut(main);

        // settings: flash steps from off to auto, its icon with it
        main.findViewById(R.id.btn_set).performClick();
        layOut(main);
        TextView flash = (TextView) main.findViewById(R.id.btn_flash);
        assertTrue(shown(flash));
        flash.performClick();
        // getCreatedFromResId names the drawable the top compound drawable came from, showing the
        // flash icon changed.
        assertEquals(R.drawable.qrcode_scan_flash_a_selector, shadowOf(flash.getCompoundDrawables()[1]).getCreatedFromResId());
        main.findViewById(R.id.top_menu_container).performClick();
        layOut(main);

        // speed 2x, then a clip in two sections: the section buttons show and done opens the edit
        // screen with the clip, muted for its speed
        speed.performClick();
        layOut(main);
        assertTrue(shown(main.findViewById(R.id.btn_speed_fast)));
        main.findViewById(R.id.btn_speed_fast).performClick();
        main.findViewById(R.id.top_menu_container).performClick();
        layOut(main);
        View shutter = main.findViewById(R.id.btn_take);
        // Held one second, slid to -500,-500 off the shutter and lifted, which ends one section,
        // after which the section delete button shows.
        press(shutter, MotionEvent.ACTION_DOWN, 5, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        press(shutter, MotionEvent.ACTION_MOVE, -500, -500);
        press(shutter, MotionEvent.ACTION_UP, -500, -500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layOut(main);
        assertTrue(shown(main.findViewById(R.id.btn_section_delete)));
        // a tap closes the first-run tip over the screen; the shutter row stays at the bottom, its
        // done answering a tap where it shows
        View window = main.getWindow().getDecorView();
        // A tap at the centre of the screen, 360,640.
        press(window, MotionEvent.ACTION_DOWN, 360, 640);
        press(window, MotionEvent.ACTION_UP, 360, 640);
        layOut(main);
        View done = main.findViewById(R.id.btn_section_ok);
        assertTrue(shown(done));
        int[] at = new int[2];
        done.getLocationInWindow(at);
        // Its top edge must be in the lower half of the 1280-high window.
        assertTrue(at[1] > 1280 / 2);
        // Taps through the window 5 px inside done's top-left corner, so the tap reaches it only
        // if nothing covers that point.
        press(window, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5);
        press(window, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5);
        TextMessageFlowTest.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(NewUGCEditActivity.class.getName(), edit.getComponent().getClassName());
        // The intent carries data_type 1 and is_mute true, which the test expects for a clip
        // recorded at the fast speed.
        assertEquals(1, edit.getByteExtra("data_type", (byte) 0));
        assertTrue(edit.getBooleanExtra("is_mute", false));

        // help opens the help page and leaves the main screen with its tabs
        main.findViewById(R.id.btn_set).performClick();
        layOut(main);
        main.findViewById(R.id.btn_help).performClick();
        assertEquals(QDWebViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(main.isFinishing());
        layOut(main);
        assertTrue(shown(main.findViewById(R.id.main_tab_chat)));
        // the chat tab's camera is a screen of its own: help opens the page and closes that screen
        tap(main.findViewById(R.id.main_tab_chat));
        layOut(main);
        tap(main.findViewById(R.id.image_camera));
        shadowOf(Looper.getMainLooper()).idle();
        NewUGCCameraActivity own = Robolectric.buildActivity(NewUGCCameraActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        layOut(own);
        tap(own.findViewById(R.id.btn_set));
        layOut(own);
        tap(own.findViewById(R.id.btn_help));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(QDWebViewActivity.class.getName(), shadowOf(own).getNextStartedActivity().getComponent().getClassName());
        // Unlike the tab, the separate camera screen finishes when help opens.
        assertTrue(own.isFinishing());
        // Logged out at the end so the account does not carry into the next test.
        CurrentUserHolder.logout();
    }
}
