/*
 * Forwards a gif through the transit screen. A tiny 8x8 gif is written and wrapped as message type
 * 3 with a JSON description. The buddy's row is chosen in the sender list, and the gif edit popup
 * is shown with a caption typed in. The test passes once the local message table holds a type 18
 * message for that buddy with the caption and stat 1.
 */
package com.lorvelix.ui.activity;

import static com.lorvelix.chat.ui.TextMessageFlowTest.await;

import android.widget.EditText;
import android.widget.ListView;

import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.entity.TransitMsgContent;
import com.lorvelix.qdapp.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** A gif sent from the gif edit popup, with the words typed there, is saved and sent to the buddy. */
@RunWith(RobolectricTestRunner.class)
public class GifEditPopupTest {

    @Test
    public void gifFromThePopupIsSavedAndSent() throws Exception {
        Store.User a = CameraTabSendTest.buddies("13710000001", "13710000002");
        String b = a.buddies.keySet().iterator().next();
        File gif = new File(RuntimeEnvironment.getApplication().getCacheDir(), "popup.gif");
        // The JVM's ImageIO writes a real gif file, so the path handed to the screen points at a
        // decodable image.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "gif", gif);
        TransitMsgContent content = new TransitMsgContent();
        content.msgtype = 3;
        content.content = "{\"id\":123,\"type\":1,\"url\":\"g/123\",\"themes\":\"fun\"}";
        content.resPath = gif.getAbsolutePath();
        TransitMsgActivity transit = Robolectric.buildActivity(TransitMsgActivity.class,
                new android.content.Intent().putExtra("trans_msg_content", content)).setup().get();
        ListView senders = transit.findViewById(R.id.buddy_list);
        // The sender list fills after setup, so the test waits for rows before searching them.
        await(() -> senders.getCount() > 0);
        int i = 0;
        while (!(senders.getItemAtPosition(i) instanceof UGCSender && b.equals(((UGCSender) senders.getItemAtPosition(i)).uid))) i++;
        senders.performItemClick(senders.getAdapter().getView(i, null, senders), i, i);

        new GifEditPopup(transit).show();
        ((EditText) transit.editPopup.findViewById(R.id.desc)).setText("so fun");
        transit.editPopup.findViewById(R.id.ok).performClick();
        await(() -> QdOneMsgDAO.queryMsgList(b, 0, 20).stream()
                .anyMatch(m -> m.msgtype == 18 && m.content.contains("so fun") && m.stat == 1));
    }
}
