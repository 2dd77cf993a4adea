/*
 * Runs whole send flows against the stub server. A picture is saved under the image directory and
 * an editing screen is built with it. That screen's intent for SendUGCImageActivity is captured
 * and used to build the send screen, and the message is then looked up both in the stub server's
 * store and in the receiving account's local database. sendTo, sentTo and receivedBy are the
 * shared steps and are called in that order; receivedBy changes the logged-in account, so it comes
 * last. CameraTabSendTest supplies the buddy pair setup and the layout and visibility checks.
 */
package com.lorvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.NearbySectionAdapter;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.image.BitmapHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import okio.ByteString;

import stubserver.StubServer;
import stubserver.Store;

/** An album picture, filtered and captioned in the filter screen, is sent to a buddy from the send screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UGCFilterSendTest {

    /** Checks the buddy jid in the send screen's list and sends. */
    static void sendTo(SendUGCImageActivity send, String jid) throws Exception {
        // Rows are matched by the uid of each UGCSender in the adapter, and the row's view is
        // located only after a match.
        ListView list = (ListView) send.findViewById(R.id.list);
        // Setup does not fill the list at once, so this polls until the adapter exists and has at
        // least one row.
        TextMessageFlowTest.await(() -> send.adapter != null && send.adapter.getCount() > 0);
        ListAdapter rows = send.adapter;
        for (int i = 0; i < rows.getCount(); i++) {
            if (jid.equals(((UGCSender) rows.getItem(i)).uid)) {
                // the buddy's row as the list shows it
                CameraTabSendTest.layOut(send);
                // Only headers and visible rows exist as children, so adapter position i maps to
                // child i + headers − first visible position; with one header and nothing
                // scrolled, i = 3 is child 4.
                View row = list.getChildAt(i + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
                // The checkbox must be shown after layout, not merely present, before it is
                // clicked.
                assertTrue(CameraTabSendTest.shown(((NearbySectionAdapter.ViewHolder) row.getTag()).checkBox));
                ((NearbySectionAdapter.ViewHolder) row.getTag()).checkBox.performClick();
                // Only the first matching row is checked; if no row matches, nothing is checked
                // and the send is still attempted.
                break;
            }
        }
        // Layout is redone after the check so that the send button's visibility is judged on the
        // current state.
        CameraTabSendTest.layOut(send);
        assertTrue(CameraTabSendTest.shown(send.findViewById(R.id.send)));
        send.findViewById(R.id.send).performClick();
        // A successful send finishes the send screen.
        assertTrue(send.isFinishing());
    }

    /** Whether the stub server holds a message to jid. */
    static boolean sentTo(String jid) {
        // Iterates while holding the store's monitor, so code that locks the same store cannot
        // change messages mid-loop.
        synchronized (StubServer.get().store) {
            for (Store.Message m : StubServer.get().store.messages) {
                if (jid.equals(m.to)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The newest message from the jid from, as the account phone receives it. */
    static QdOneMsg receivedBy(String phone, String from) throws Exception {
        // The current account is switched to phone before the local messages from the sender are
        // queried.
        CurrentUserHolder.logout();
        TextMessageFlowTest.login(phone, "p");
        // Receipt is asynchronous, so this polls until at least one message from the sender is
        // stored locally.
        TextMessageFlowTest.await(() -> !QdOneMsgDAO.queryMsgList(from, 0, 20).isEmpty());
        // The first row of a page of at most 20 is taken as the newest.
        return QdOneMsgDAO.queryMsgList(from, 0, 20).get(0);
    }

    @Test
    public void filteredAlbumPictureReachesABuddy() throws Exception {
        // CameraTabSendTest.buddies returns the first user as the sender; the receiver is fetched
        // from the store by its phone.
        Store.User a = CameraTabSendTest.buddies("13730000001", "13730000002");
        Store.User b = StubServer.get().store.findUser("13730000002");
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        // Each test uses its own file name and phone numbers, so tests sharing the image directory
        // and stub store do not pick up one another's pictures or users.
        String path = FileUtils.getImageDir() + "album_13730.jpg";
        BitmapHelper.saveBitmap(picture, path);

        // Built with mode_key 2; in this mode the checks below expect the filter arrows, back,
        // read-destroy and next controls.
        UGCFilterActivity filter = Robolectric.buildActivity(UGCFilterActivity.class,
                new Intent().putExtra("path", path).putExtra("mode_key", 2)).setup().get();
        // the first time, a swipe over the picture steps to the next filter, and the arrows come out
        View photo = filter.findViewById(R.id.filter_photo);
        // Each pair is an action and an x: down at 315, moves to 160 and 10, up at 10, all at y =
        // 100 with zero times, a 305-pixel leftward swipe.
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 315}, {MotionEvent.ACTION_MOVE, 160}, {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_UP, 10}}) {
            photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], touch[1], 100, 0));
        }
        CameraTabSendTest.layOut(filter);
        // Each id's resource entry name is the assertion message, so a failure names the view that
        // is not shown.
        for (int id : new int[]{R.id.filter_left, R.id.filter_right, R.id.top_back, R.id.filter_readDestroy, R.id.filter_next}) {
            assertTrue(filter.getResources().getResourceEntryName(id), CameraTabSendTest.shown(filter.findViewById(id)));
        }
        filter.findViewById(R.id.filter_photo).performClick();
        // The caption goes into the movable edit view and is also handed to editBack; the received
        // file is later checked for this same text.
        filter.movedEditView.getEditView().setText("hi 13730");
        filter.editBack("hi 13730");
        filter.findViewById(R.id.filter_next).performClick();
        // The shadow records the started intent without launching it, and the send screen is built
        // from it by hand.
        Intent next = shadowOf(filter).getNextStartedActivity();
        assertEquals(SendUGCImageActivity.class.getName(), next.getComponent().getClassName());
        // After the one swipe, index 2 of the filter array must be "NextGen".
        assertEquals("NextGen", next.getStringArrayExtra("filter")[2]);

        SendUGCImageActivity send = Robolectric.buildActivity(SendUGCImageActivity.class, next).setup().get();
        sendTo(send, b.jid);
        // Runs work posted to the main looper during the send, after which the filter screen must
        // be finishing too.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(filter.isFinishing());

        // The server store is checked first, so a failure here points at sending rather than at
        // delivery.
        TextMessageFlowTest.await(() -> sentTo(b.jid));
        QdOneMsg got = receivedBy("13730000002", a.jid);
        // The received type must be 2, the value all three send tests expect.
        assertEquals(2, got.msgtype);
        // content holds a file path; read as UTF-8, that file must contain the caption typed in
        // the filter screen.
        assertTrue(new String(java.nio.file.Files.readAllBytes(new java.io.File(got.content).toPath()), "UTF-8").contains("hi 13730"));
    }

    @Test
    public void taggedAlbumPictureReachesABuddy() throws Exception {
        Store.User a = CameraTabSendTest.buddies("13730000004", "13730000005");
        Store.User b = StubServer.get().store.findUser("13730000005");
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        String path = FileUtils.getImageDir() + "album_13731.jpg";
        BitmapHelper.saveBitmap(picture, path);

        // AlbumFilterActivity with mode_key 1 is expected to show cancel, the edit-picture button
        // and the text guide.
        AlbumFilterActivity filter = Robolectric.buildActivity(AlbumFilterActivity.class,
                new Intent().putExtra("path", path).putExtra("mode_key", 1)).setup().get();
        CameraTabSendTest.layOut(filter);
        for (int id : new int[]{R.id.top_btn_cancel, R.id.edit_picture_btn, R.id.text_image_guide}) {
            assertTrue(filter.getResources().getResourceEntryName(id), CameraTabSendTest.shown(filter.findViewById(id)));
        }
        // The third item of the filter list must be visible before it is clicked.
        assertTrue(CameraTabSendTest.shown(((ViewGroup) filter.findViewById(R.id.imagefilter_filterlist)).getChildAt(2)));
        ((ViewGroup) filter.findViewById(R.id.imagefilter_filterlist)).getChildAt(2).performClick();
        // The picture area is tapped before typing, and the child at index 1 of the edit text's
        // parent is clicked to add "beach" as a tag.
        filter.findViewById(R.id.imagefilter_parentview_pic).performClick();
        filter.tagPickerView.editText.setText("beach");
        ((ViewGroup) filter.tagPickerView.editText.getParent()).getChildAt(1).performClick();
        // The main looper is idled before the tags are counted, and exactly one tag view must
        // result.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, filter.tagContainer.getChildCount());
        // The edit-picture button plays the part that the next button plays in the first test.
        filter.findViewById(R.id.edit_picture_btn).performClick();
        Intent next = shadowOf(filter).getNextStartedActivity();
        assertEquals(SendUGCImageActivity.class.getName(), next.getComponent().getClassName());

        SendUGCImageActivity send = Robolectric.buildActivity(SendUGCImageActivity.class, next).setup().get();
        sendTo(send, b.jid);
        TextMessageFlowTest.await(() -> sentTo(b.jid));
        assertEquals(2, receivedBy("13730000005", a.jid).msgtype);
    }

    @Test
    public void commentModeAlbumPictureReachesABuddy() throws Exception {
        Store.User a = CameraTabSendTest.buddies("13730000007", "13730000008");
        Store.User b = StubServer.get().store.findUser("13730000008");
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        String path = FileUtils.getImageDir() + "album_13732.jpg";
        BitmapHelper.saveBitmap(picture, path);

        // no mode extras: the comment mode, with the send screen next
        AlbumFilterActivity filter = Robolectric.buildActivity(AlbumFilterActivity.class,
                new Intent().putExtra("path", path)).setup().get();
        // Without mode extras the screen must still lay out with a visible selfdestroy control.
        CameraTabSendTest.layOut(filter);
        assertTrue(CameraTabSendTest.shown(filter.findViewById(R.id.selfdestroy)));
        filter.findViewById(R.id.selfdestroy).performClick();
        filter.findViewById(R.id.edit_picture_btn).performClick();
        Intent next = shadowOf(filter).getNextStartedActivity();
        assertEquals(SendUGCImageActivity.class.getName(), next.getComponent().getClassName());
        // The send intent must carry mode 2 and selfDestroy true, the second set by the click on
        // selfdestroy.
        assertEquals(2, next.getIntExtra("mode", 0));
        assertTrue(next.getBooleanExtra("selfDestroy", false));

        SendUGCImageActivity send = Robolectric.buildActivity(SendUGCImageActivity.class, next).setup().get();
        sendTo(send, b.jid);
        TextMessageFlowTest.await(() -> sentTo(b.jid));
        assertEquals(2, receivedBy("13730000008", a.jid).msgtype);
    }

    @Test
    public void aBuddyRowLoadsTheBuddysAvatar() throws Exception {
        CameraTabSendTest.buddies("13730000010", "13730000011");
        Store.User b = StubServer.get().store.findUser("13730000011");
        // The avatar file name is stored as UTF-8 bytes among the stub user's attributes before
        // login, so the buddy list loaded afterward can carry it.
        b.attrs.put("avatar", ByteString.encodeUtf8("face_13730.jpg"));
        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13730000010", "p");
        // Built without an intent, since this check needs only the buddy list.
        SendUGCImageActivity send = Robolectric.buildActivity(SendUGCImageActivity.class).setup().get();
        TextMessageFlowTest.await(() -> send.adapter != null && send.adapter.getCount() > 0);
        for (int i = 0; i < send.adapter.getCount(); i++) {
            if (b.jid.equals(((UGCSender) send.adapter.getItem(i)).uid)) {
                // A null convertView makes the adapter build a fresh row for position i, whose
                // holder gives the avatar view.
                View row = send.adapter.getView(i, null, (ListView) send.findViewById(R.id.list));
                // the loader keys the view by the picture's url and the size it is drawn at
                assertEquals(ImageUrlBuilder.buildUrl("face_13730.jpg", "avatar") + "_40x40", ImageLoader.getInstance()
                        .getLoadingUriForView(((NearbySectionAdapter.ViewHolder) row.getTag()).avatarView));
                // Returning on the first matching row skips the failure below.
                return;
            }
        }
        // Reached only when no adapter row has the buddy's uid.
        throw new AssertionError("no row for the buddy");
    }
}
