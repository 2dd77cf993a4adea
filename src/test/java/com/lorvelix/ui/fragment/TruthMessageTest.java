/*
 * Drives the truth dialog of a one-to-one chat and of a group chat under Robolectric against the
 * stub server, then checks both ends of the exchange. The shared answer helper opens the dialog
 * from the chat bar, waits for a topic from Interact.HOT, checks that the dialog's controls show,
 * types the answer and presses send. Each test waits for the sender's stored row to reach the
 * expected msgtype and stat. It then logs out, logs in as the other user and polls that user's
 * stored messages for a row whose content holds truthid.
 */
package com.lorvelix.ui.fragment;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.chat.ui.SingleMessageActivity;
import com.lorvelix.chat.ui.ChatScreensTest;
import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.group.GroupTest;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.ui.activity.CameraTabSendTest;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Interact;
import stubserver.StubServer;

/** A truth answered in the truth dialog of a chat's bar reaches the buddy, or the group, as a truth message. */
@RunWith(RobolectricTestRunner.class)
public class TruthMessageTest {

    /** Opens the truth dialog from the chat's bar, answers the hot topic it shows and sends it. */
    static void answer(FragmentActivity chat, String answer) throws Exception {
        // The arrow is clicked before the truth button. The dialog arrives as a fragment looked up
        // by tag, so the lookup below is polled and not read at once.
        chat.findViewById(R.id.iv_pop_arrow).performClick();
        chat.findViewById(R.id.iv_interact_three).performClick();
        TextMessageFlowTest.await(() -> chat.getSupportFragmentManager().findFragmentByTag(TruthFragment.getFragmentTag()) != null);
        TruthFragment truth = (TruthFragment) chat.getSupportFragmentManager().findFragmentByTag(TruthFragment.getFragmentTag());
        // The wait ends only when the view exists and its tv_topic text is one of Interact.HOT. An
        // empty or other topic keeps it polling, so the answer is never typed against a topic that
        // is not loaded.
        TextMessageFlowTest.await(() -> truth.truthView != null && Arrays.asList(Interact.HOT)
                .contains(((TextView) truth.truthView.findViewById(R.id.tv_topic)).getText().toString()));
        // its close, the topic's change button, the answer and send show
        View window = truth.getDialog().getWindow().getDecorView();
        // The decor view is laid out before the checks so its children have positions and sizes.
        CameraTabSendTest.layOut(window);
        for (int id : new int[]{R.id.close, R.id.btn_change_topic, R.id.et_answer, R.id.btn_send_truth}) {
            // The resource entry name is the assertion message, so a failure names the control
            // that did not show.
            assertTrue(window.getResources().getResourceEntryName(id), CameraTabSendTest.shown(window.findViewById(id)));
        }
        ((EditText) truth.truthView.findViewById(R.id.et_answer)).setText(answer);
        truth.truthView.findViewById(R.id.btn_send_truth).performClick();
    }

    @Test
    public void truthReachesTheBuddy() throws Exception {
        // Each test starts a fresh stub server and points the app's server setting at it, so no
        // state carries over from another test.
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        // Two buddies are made from the two numbers; the chat is opened with b, the second.
        String[] ab = ChatScreensTest.buddies("13750000001", "13750000002");
        String a = ab[0], b = ab[1];
        SingleMessageActivity chat = ChatScreensTest.chat(b);
        answer(chat, "my truth");
        // Both checks read row 0 of the first 20 rows of the conversation with b. The wait ends
        // only once that row has msgtype 15 and stat 1, so the logout below does not cut the send
        // short.
        TextMessageFlowTest.await(() -> QdOneMsgDAO.queryMsgList(b, 0, 20).get(0).msgtype == 15
                && QdOneMsgDAO.queryMsgList(b, 0, 20).get(0).stat == 1);

        // After switching to the second number, the lookups below read that user's store.
        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13750000002", "pb");
        TextMessageFlowTest.await(() -> {
            // The receiver's conversation is keyed by a. Any row with msgtype 15 whose content
            // contains truthid ends the wait.
            for (QdOneMsg m : QdOneMsgDAO.queryMsgList(a, 0, 20)) {
                if (m.msgtype == 15 && m.content.contains("truthid")) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void groupTruthReachesTheOtherMember() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        // The first user is logged in below; the second only needs a jid in the store to be passed
        // to createGroup as the member.
        StubServer.get().store.addUser("13750000011", "pa");
        UserInfo b = new UserInfo();
        b.jid = StubServer.get().store.addUser("13750000012", "pb").jid;
        TextMessageFlowTest.login("13750000011", "pa");
        // One-element array so the callback can hand its result to the lambda polled by await.
        final Object[] group = {null};
        GroupEngine.getInstance().createGroup(Arrays.asList(b), new ResultCallback() {
            public void onResp(Object r) { group[0] = r; }
            public void onError(Object e) { }
            public void onCancel() { }
        });
        // The wait ends only once onResp has delivered a Long, which becomes the group id. onError
        // and onCancel set nothing, so they leave the wait running.
        TextMessageFlowTest.await(() -> group[0] instanceof Long);
        long gid = (Long) group[0];
        GroupMessageActivity chat = GroupTest.chat(gid);
        answer(chat, "our truth");
        // The group conversation is checked the same way, but with msgtype 1016 on row 0 of the
        // rows for gid.
        TextMessageFlowTest.await(() -> QdGroupMsgDAO.queryMsgList(gid, 0, 20).get(0).msgtype == 1016
                && QdGroupMsgDAO.queryMsgList(gid, 0, 20).get(0).stat == 1);

        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13750000012", "pb");
        TextMessageFlowTest.await(() -> {
            for (QdGroupMsg m : QdGroupMsgDAO.queryMsgList(gid, 0, 20)) {
                // The second member's copy of the group conversation must hold a msgtype 1016 row
                // whose content contains truthid.
                if (m.msgtype == 1016 && m.content.contains("truthid")) {
                    return true;
                }
            }
            return false;
        });
    }
}
