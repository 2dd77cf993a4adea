package com.lorvelix.ui.fragment;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lorvelix.chat.ui.SingleMessageActivity;
import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A text typed in a chat's bar (MsgCommonFragment) and sent with the keyboard's send key reaches the buddy. */
@RunWith(RobolectricTestRunner.class)
public class MsgCommonFragmentTest {

    @Test
    public void textSentFromTheBarReachesTheBuddy() throws Exception {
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

        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13711000002", "pb");
        TextMessageFlowTest.await(() -> {
            for (QdOneMsg m : QdOneMsgDAO.queryMsgList(a, 0, 20)) {
                if ("hi from the bar".equals(m.content)) {
                    return true;
                }
            }
            return false;
        });
    }
}
