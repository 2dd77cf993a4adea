/*
 * Checks the chat detail screen of a new buddy against the stub server: the mute toggle must store
 * the expected header bytes under "mute" in the buddy record, and a confirmed delete must drop the
 * buddy from the store and finish the screen. The screen opens only once the buddy's jid is in the
 * local buddy table.
 */
package com.lorvelix.ui.activity;

import static com.lorvelix.chat.ui.TextMessageFlowTest.await;

import android.content.Intent;
import android.widget.ToggleButton;

import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.protocol.codec.PacketHeader;
import com.lorvelix.qdapp.R;

import okio.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** The chat detail of a buddy: its mute switch and its delete reach the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ChatDetailActivityTest {

    @Test
    public void muteAndDeleteReachTheServer() throws Exception {
        Store.User a = CameraTabSendTest.buddies("13710000003", "13710000004");
        String b = a.buddies.keySet().iterator().next();
        await(() -> UserInfoDAO.querBuddyJids().contains(b));
        ChatDetailActivity detail = Robolectric.buildActivity(ChatDetailActivity.class, new Intent().putExtra("jid", b)).setup().get();

        ((ToggleButton) detail.findViewById(R.id.mute_toggle)).performClick();
        // The click only starts the change, so the test waits on the stub store's record rather
        // than on the toggle's state.
        await(() -> ByteString.of(new PacketHeader(1).toBytes()).equals(a.buddies.get(b).get("mute")));

        detail.findViewById(R.id.delete_container).performClick();
        // The delete click only opens a confirmation dialog; nothing is removed until its ok
        // button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        await(() -> !a.buddies.containsKey(b) && detail.isFinishing());
    }
}
