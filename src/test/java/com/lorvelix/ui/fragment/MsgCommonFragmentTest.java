package com.lorvelix.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lorvelix.chat.ui.SingleMessageActivity;
import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.utils.AudioUtil;
import com.lorvelix.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * A text typed in a chat's bar (MsgCommonFragment) and sent with the keyboard's send key, and a
 * voice message held on the bar's voice button, reach the buddy.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgCommonFragmentTest {

    static final byte[] VOICE = {'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3};

    /** Holds the voice button while the microphone (this test) fills the recording, then lets go. */
    static void talk(View voice) throws Exception {
        File[] before = new File(AudioUtil.getInstance().getBasePath()).listFiles();
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (File f : new File(AudioUtil.getInstance().getBasePath()).listFiles()) {
            if (before == null || !java.util.Arrays.asList(before).contains(f)) {
                try (FileOutputStream out = new FileOutputStream(f)) {
                    out.write(VOICE);
                }
            }
        }
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textAndVoiceFromTheBarReachTheBuddy() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        String a = StubServer.get().store.addUser("13711000001", "pa").jid;
        String b = StubServer.get().store.addUser("13711000002", "pb").jid;
        TextMessageFlowTest.login("13711000001", "pa");
        SingleMessageActivity chat = Robolectric.buildActivity(SingleMessageActivity.class,
                new Intent().putExtra("jid", b).putExtra("nick", "b")).setup().get();
        EditText input = chat.findViewById(R.id.chat_msg_et);
        input.setText("hi from the bar");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        TextMessageFlowTest.await(() -> !QdOneMsgDAO.queryMsgList(b, 0, 20).isEmpty()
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
                voice[0] = m.msgtype == 3 ? m : voice[0];
            }
            return text && voice[0] != null;
        });
        assertArrayEquals(VOICE, FileUtils.readBytes(new File(voice[0].content)));
    }
}
