/*
 * Checks that three messages reach the buddy through the stub server: a text sent with the
 * keyboard's send action, a voice recording made by holding the voice button, and a gif picked
 * from the emoji panel's gif series. A further test checks that the face button toggles the emoji
 * panel. Each message test sends as the first user and waits for the newest stored message to the
 * buddy to reach stat 1. It then logs in as the buddy and polls the buddy's stored messages. talk
 * writes VOICE into the file the recorder created, and position finds a series in a grid by its
 * item.
 */
package com.lorvelix.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.lorvelix.chat.ui.SingleMessageActivity;
import com.lorvelix.chat.ui.ChatScreensTest;
import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.message.model.content.GifCollectRequest;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.utils.AudioUtil;
import com.lorvelix.utils.FileUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

/**
 * A text typed in a chat's bar (MsgCommonFragment) and sent with the keyboard's send key, a
 * voice message held on the bar's voice button, and a gif picked in the bar's gif panel reach the
 * buddy.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgCommonFragmentTest {

    /**
     * Bytes written as the recording and later compared with the receiver's file; they begin with
     * the AMR header text, followed by three more bytes.
     */
    static final byte[] VOICE = {'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3};

    /** Holds the voice button while the microphone (this test) fills the recording, then lets go. */
    static void talk(View voice) throws Exception {
        // Lists the recording folder before the press, so files created by pressing down can be
        // told apart; a null listing, as for a missing folder, is allowed below.
        File[] before = new File(AudioUtil.getInstance().getBasePath()).listFiles();
        // ACTION_DOWN at (10, 10) starts the recording.
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (File f : new File(AudioUtil.getInstance().getBasePath()).listFiles()) {
            // Only files that did not exist before the press get the bytes, so older recordings
            // stay untouched.
            if (before == null || !java.util.Arrays.asList(before).contains(f)) {
                try (FileOutputStream out = new FileOutputStream(f)) {
                    out.write(VOICE);
                }
            }
        }
        // Releasing ends the recording; the idle then runs whatever the release posted to the main
        // looper.
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textAndVoiceFromTheBarReachTheBuddy() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        String[] ab = ChatScreensTest.buddies("13711000001", "13711000002");
        String a = ab[0], b = ab[1];
        SingleMessageActivity chat = ChatScreensTest.chat(b);
        EditText input = chat.findViewById(R.id.chat_msg_et);
        input.setText("hi from the bar");
        // Fires the send editor action directly, as the keyboard's send key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Also waits for the input to be emptied, which shows the bar cleared after sending.
        TextMessageFlowTest.await(() -> "hi from the bar".equals(QdOneMsgDAO.queryMsgList(b, 0, 20).get(0).content)
                && QdOneMsgDAO.queryMsgList(b, 0, 20).get(0).stat == 1 && input.length() == 0);
        talk(chat.findViewById(R.id.voice_img));
        TextMessageFlowTest.await(() -> QdOneMsgDAO.queryMsgList(b, 0, 20).get(0).msgtype == 3
                && QdOneMsgDAO.queryMsgList(b, 0, 20).get(0).stat == 1);

        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13711000002", "pb");
        final QdOneMsg[] voice = {null};
        TextMessageFlowTest.await(() -> {
            boolean text = false;
            for (QdOneMsg m : QdOneMsgDAO.queryMsgList(a, 0, 20)) {
                text |= "hi from the bar".equals(m.content);
                // Keeps the last message of type 3 in the scanned order, or the earlier value if
                // this one is not voice.
                voice[0] = m.msgtype == 3 ? m : voice[0];
            }
            return text && voice[0] != null;
        });
        // On the receiver the voice content is a local file path, and that file's bytes must equal
        // VOICE, so the recording arrived intact.
        assertArrayEquals(VOICE, FileUtils.readBytes(new File(voice[0].content)));
    }

    @Test
    public void aGifPickedInTheBarsGifPanelReachesTheBuddy() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        Store store = StubServer.get().store;
        String[] ab = ChatScreensTest.buddies("13711000005", "13711000006");
        String a = ab[0], b = ab[1];
        // a series (theme) of the gif server with one gif
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        // Encodes a blank 8 by 8 image as a gif with the JDK's ImageIO, giving real gif bytes for
        // the stub to serve.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "gif", gif);
        // Adds under the store's lock, since the stub may read these collections from another
        // thread.
        synchronized (store) {
            store.themes.add("{\"id\":705,\"name\":\"waves705\",\"type\":1}");
            // The gif refers to its series by the theme's name, and its url is the key under which
            // the file bytes are put below.
            store.gifs.add("{\"id\":705,\"type\":1,\"url\":\"g705\",\"themes\":\"waves705\"}");
            store.files.put("g705", gif.toByteArray());
        }
        SingleMessageActivity chat = ChatScreensTest.chat(b);
        // the emoji panel's gif tab lists the series; the series opens on its gifs
        chat.findViewById(R.id.face_img).performClick();
        // Switches the open emoji panel to its gif tab.
        chat.findViewById(R.id.radio_view_defa).performClick();
        GridView series = (GridView) ((ViewGroup) chat.findViewById(R.id.gif_emo_view)).getChildAt(0);
        // Polls until the series grid, loaded from the stub, contains the added theme's name.
        TextMessageFlowTest.await(() -> position(series, "waves705") >= 0);
        assertTrue(series.isShown());
        int row = position(series, "waves705");
        series.performItemClick(series.getAdapter().getView(row, null, series), row, row);
        RecyclerView gifs = (RecyclerView) ((ViewGroup) chat.findViewById(R.id.gif_detail_layout)).getChildAt(0);
        TextMessageFlowTest.await(() -> gifs.getAdapter().getItemCount() == 1);
        // Gives the RecyclerView an explicit 480 by 400 measure and layout, so a view holder
        // exists at position 0 to click.
        gifs.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        gifs.layout(0, 0, 480, 400);
        gifs.findViewHolderForAdapterPosition(0).itemView.performClick();
        // msgtype 18 is the gif type checked on both sides.
        TextMessageFlowTest.await(() -> QdOneMsgDAO.queryMsgList(b, 0, 20).get(0).msgtype == 18
                && QdOneMsgDAO.queryMsgList(b, 0, 20).get(0).stat == 1);

        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13711000006", "pb");
        TextMessageFlowTest.await(() -> QdOneMsgDAO.queryMsgList(a, 0, 20).get(0).msgtype == 18);
        QdOneMsg got = QdOneMsgDAO.queryMsgList(a, 0, 20).get(0);
        assertEquals(18, got.msgtype);
        // The received content parses to a request whose url is the gif's key on the stub.
        assertEquals("g705", GifCollectRequest.parse(got.content).url);
    }

    /** The bar's face button opens the emoji panel, and pressed again closes it. */
    @Test
    public void theFaceButtonClosesTheEmojiPanelItOpened() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        SingleMessageActivity chat = ChatScreensTest.chat(ChatScreensTest.buddies("13711000007", "13711000008")[1]);
        View panel = chat.findViewById(R.id.emotion_main_layout);
        // The same button is clicked twice: the first click must show the panel, the second must
        // hide it.
        chat.findViewById(R.id.face_img).performClick();
        assertTrue(panel.isShown());
        chat.findViewById(R.id.face_img).performClick();
        assertFalse(panel.isShown());
    }

    /**
     * Linear search comparing each item with equals; returns -1 when no item matches, which the
     * await above treats as not loaded yet.
     */
    static int position(GridView grid, String name) {
        for (int i = 0; i < grid.getCount(); i++) {
            if (name.equals(grid.getItemAtPosition(i))) {
                return i;
            }
        }
        return -1;
    }
}
