package com.lorvelix.ui.activity;

import static org.junit.Assert.assertEquals;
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
import android.widget.ListAdapter;

import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.message.model.content.ImageContent;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.ui.adapter.NearbySectionAdapter;
import com.lorvelix.ui.dialog.UgcSelectFragment;

import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;

import java.io.File;
import java.util.LinkedHashMap;

import okio.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.wysaid.camera.CameraInstance;

import stubserver.Store;
import stubserver.StubServer;

/** A photo taken from the camera tab reaches the edit screen and, sent, reaches a buddy. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTabSendTest {

    /** Two buddies on the stub server, the first logged in. */
    static Store.User buddies(String phoneA, String phoneB) throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        Store.User a = StubServer.get().store.addUser(phoneA, "p");
        Store.User b = StubServer.get().store.addUser(phoneB, "p");
        a.buddies.put(b.jid, new LinkedHashMap<String, ByteString>());
        b.buddies.put(a.jid, new LinkedHashMap<String, ByteString>());
        TextMessageFlowTest.login(phoneA, "p");
        return a;
    }

    /** Sends the edit to the buddy jid through the send panel, as the user picks it. */
    static void sendTo(NewUGCEditActivity edit, String jid) throws Exception {
        edit.findViewById(R.id.camera_btn_send_top).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UgcSelectFragment select = (UgcSelectFragment) edit.getSupportFragmentManager().findFragmentByTag("select");
        ListAdapter rows = select.listView.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof UGCSender && jid.equals(((UGCSender) rows.getItem(i)).uid)) {
                View row = rows.getView(i, null, select.listView);
                ((NearbySectionAdapter.ViewHolder) row.getTag()).checkBox.performClick();
            }
        }
        select.findViewById(R.id.select_btn_send).performClick();
        TextMessageFlowTest.await(() -> edit.isFinishing());
    }

    /** Takes a photo of a frame in colour on the main screen's camera tab: the intent of the screen it opens. */
    static Intent shoot(MainActivity main, int color) throws Exception {
        main.findViewById(R.id.main_tab_camera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(color);
        CameraInstance.getInstance().setPreviewFrame(frame);
        View shutter = main.findViewById(R.id.btn_take);
        shutter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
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
        sendTo(edit, b.jid);

        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13920000002", "p");
        TextMessageFlowTest.await(() -> !QdOneMsgDAO.queryMsgList(a.jid, 0, 20).isEmpty());
        QdOneMsg got = QdOneMsgDAO.queryMsgList(a.jid, 0, 20).get(0);
        assertEquals(21, got.msgtype);
        byte[] stored = StubServer.get().store.files.get(new File(ImageContent.parse(got.content).thumbPath).getName());
        Bitmap photo = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        assertTrue(Color.green(photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2)) > 200);
    }
}
