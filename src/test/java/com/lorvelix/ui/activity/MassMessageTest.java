/*
 * Follows one public photo from a sender to two buddies and back. The sender a, with buddies b and
 * c, shoots a red photo, turns the edit screen's public switch on and sends. massRows opens the
 * chat tab, taps the row found by massRow and collects the message rows MassMsgActivity loads.
 * Each buddy then logs in and receives the message; the last one opens and screenshots it, and the
 * stub store is polled for both reports. Finally the sender logs back in to see the read and
 * screenshot counts.
 */
package com.lorvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.chat.model.ChatItemGroup;
import com.lorvelix.chat.ui.ChatScreensTest;
import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.chat.ui.adapter.MessageAdapterBase;
import com.lorvelix.chat.ui.adapter.holder.view.SnapshotMessageView;
import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okio.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Store;
import stubserver.StubServer;

/** A photo sent public from the camera tab's edit screen is a mass message: listed on the mass screen, received by each buddy, opened and counted read and screenshot on its chat tab row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MassMessageTest {

    /** The chat tab's mass messages row, once it shows. */
    static View massRow(ListView boxes) throws Exception {
        // A one-element array lets the polling lambda write the index. Each poll scans every
        // position and keeps the last MailBox with mail_type 8, returning true once one is found.
        int[] row = {-1};
        TextMessageFlowTest.await(() -> {
            for (int i = 0; i < boxes.getCount(); i++)
                if (boxes.getItemAtPosition(i) instanceof MailBox && ((MailBox) boxes.getItemAtPosition(i)).mail_type == 8) row[0] = i;
            return row[0] >= 0;
        });
        // The row view is built fresh by the adapter for that position, not taken from the list's
        // laid-out children.
        return boxes.getAdapter().getView(row[0], null, boxes);
    }

    /** The mass messages MassMsgActivity shows as sent pictures, opened from the chat tab's mass messages row. */
    static List<QdOneMsg> massRows() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("aim_tab", 1)).setup().get();
        ListView boxes = main.findViewById(R.id.message_list);
        boxes.performItemClick(massRow(boxes), 0, 0);
        // The intent MainActivity started on the click is reused to build MassMsgActivity, so it
        // gets the same extras as on a device.
        MassMsgActivity mass = Robolectric.buildActivity(MassMsgActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = mass.findViewById(R.id.mass_list);
        MessageAdapterBase adapter = (MessageAdapterBase) list.getAdapter();
        List<QdOneMsg> rows = new ArrayList<>();
        TextMessageFlowTest.await(() -> {
            // Cleared on every poll so earlier attempts are not counted twice. The wait also needs
            // a SnapshotMessageView in the list, so the rows must be rendered, not just loaded.
            rows.clear();
            for (ChatItemGroup g : adapter.getData())
                for (Object m : g.getItems()) if (m instanceof QdOneMsg) rows.add((QdOneMsg) m);
            return !rows.isEmpty() && ChatScreensTest.findType(list, SnapshotMessageView.class) != null;
        });
        return rows;
    }

    @Test
    public void aPublicPhotoIsAMassMessageToEachBuddy() throws Exception {
        final Store.User a = CameraTabSendTest.buddies("13920000081", "13920000082");
        Store.User b = StubServer.get().store.findUser("13920000082");
        Store.User c = StubServer.get().store.addUser("13920000083", "p");
        // c is added and linked to a in both users' buddy maps, giving a two buddies to receive
        // the message.
        a.buddies.put(c.jid, new LinkedHashMap<String, ByteString>());
        c.buddies.put(a.jid, new LinkedHashMap<String, ByteString>());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewUGCEditActivity edit = Robolectric.buildActivity(NewUGCEditActivity.class,
                CameraTabSendTest.shoot(main, Color.RED)).setup().get();
        // The send names only b, yet the loop below expects c to receive it as well.
        edit.publicSwitch.performClick();
        CameraTabSendTest.sendTo(edit, b.jid);
        TextMessageFlowTest.await(() -> !QdOneMsgDAO.queryMsgList("-10000", 0, 20).isEmpty());
        assertEquals(1, massRows().size());

        for (Store.User buddy : new Store.User[]{b, c}) { // a mass message names no one: each buddy gets it
            // Each pass logs the previous user out, logs in as the buddy, waits for a message from
            // a and checks its msgtype is 31. After the loop c is the one logged in.
            CurrentUserHolder.logout();
            TextMessageFlowTest.login(buddy.phone, "p");
            TextMessageFlowTest.await(() -> !QdOneMsgDAO.queryMsgList(a.jid, 0, 20).isEmpty());
            assertEquals(31, QdOneMsgDAO.queryMsgList(a.jid, 0, 20).get(0).msgtype);
        }

        // the last buddy opens it from the conversation list once loaded: the viewer shows the photo
        Intent opened = ChatScreensTest.tapRow(a.jid, box -> box.stat == 8);
        assertEquals(SnapFinalActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<SnapFinalActivity> viewer = Robolectric.buildActivity(SnapFinalActivity.class, opened).setup();
        Bitmap shown = ((BitmapDrawable) viewer.get().displayView.getDrawable()).getBitmap();
        // The photo was shot with Color.RED, so a red channel above 200 at the center shows the
        // viewer displays that photo.
        assertTrue(Color.red(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)) > 200);
        // and takes a screenshot of it
        viewer.get().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        viewer.pause().stop().destroy();
        Store store = StubServer.get().store;
        TextMessageFlowTest.await(() -> {
            // The store is read under its own lock while the stub may be adding to it. The wait
            // needs both a type 2003 message to a and a mass record containing "captured".
            synchronized (store) {
                return store.messages.stream().anyMatch(m -> m.type == 2003 && a.jid.equals(m.to))
                        && store.massMessages.values().stream().anyMatch(m -> m.contains("\"captured\""));
            }
        });

        // and the sender's mass list counts it read, as its row in the chat tab does then
        CurrentUserHolder.logout();
        TextMessageFlowTest.login(a.phone, "p");
        // Only c opened the message, so the single mass row shows mass_read 1.
        assertEquals(1, massRows().get(0).mass_read);
        ListView boxes = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("aim_tab", 1)).setup().get()
                .findViewById(R.id.message_list);
        // A fresh MainActivity is built so the row reflects the current counts; its status text
        // must end with the one-read, one-screenshot suffix.
        assertTrue(((TextView) massRow(boxes).findViewById(R.id.status_and_time)).getText().toString().endsWith("1人已阅(1人截屏)"));
    }
}
