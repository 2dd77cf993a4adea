/*
 * Sends a text end to end against the stub server. One account sends through the chat input
 * presenter, then the second account logs in and the test waits for the conversation list and the
 * chat screen to show the text. The public static await and login helpers are shared by other
 * tests. login closes open screens and logs out any current user before logging in, and await
 * pumps the main looper while it polls.
 */
package com.lorvelix.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.SpannableStringBuilder;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.chat.presenter.ChatInputPresenter;
import com.lorvelix.chat.presenter.view.InputView;
import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.group.LoginEngine;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.qdapp.TestQDApplication;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A text typed in a chat goes through the stub server to the other account's chat screen and conversation list. */
@RunWith(RobolectricTestRunner.class)
public class TextMessageFlowTest {

    /**
     * Polls done about every 20 ms for up to 30 seconds, idling the main looper between polls so
     * that posted callbacks run, and fails the test if the condition is still false at the
     * deadline.
     */
    public static void await(Callable<Boolean> done) throws Exception {
        boolean met = false;
        // The assignment inside the loop condition keeps the last result, so the assert below sees
        // the final check without another call.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !(met = done.call()); ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(met);
    }

    /**
     * Blocks until the login callback reports a response; errors and cancels are ignored, so a
     * failed login ends in await's timeout assertion.
     */
    public static void login(String phone, String pwd) throws Exception {
        ((TestQDApplication) RuntimeEnvironment.getApplication()).closeScreens();
        if (!CurrentUserHolder.isGuest()) {
            CurrentUserHolder.logout();
        }
        // A one-element array lets the anonymous callback set a flag that the lambda below can
        // read.
        final boolean[] in = {false};
        LoginEngine.getInstance().doLogin(QDApplication.getAppContext(), null, phone, pwd, true, new ResultCallback() {
            public void onResp(Object r) { in[0] = true; }
            public void onError(Object e) { }
            public void onCancel() { }
        });
        await(() -> in[0]);
    }

    @Test
    public void textReachesTheOtherAccountAndItsConversationList() throws Exception {
        // Points the app at a freshly started stub server before any request is made.
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        final String a = StubServer.get().store.addUser("13800000011", "pa").jid;
        final String b = StubServer.get().store.addUser("13800000012", "pb").jid;
        login("13800000011", "pa");
        ChatInputPresenter input = new ChatInputPresenter(new InputView() {
            public void setText(String text) { }
            public void onMsgSent(QdOneMsg msg) { }
        }, new Intent().putExtra("jid", b));
        // An empty text is sent first, and the size check below expects one stored message, so the
        // empty send must store nothing.
        input.sendText(new SpannableStringBuilder(""));
        input.sendText(new SpannableStringBuilder("hello b"));
        // The message is counted right after sending, so it must be stored before the send
        // completes on the server.
        assertEquals(1, QdOneMsgDAO.queryMsgList(b, 0, 20).size());
        await(() -> QdOneMsgDAO.queryMsgList(b, 0, 20).get(0).stat == 1);

        CurrentUserHolder.logout();
        login("13800000012", "pb");
        // The first conversation must be the sender's, with one unread message, before the chat
        // screen is opened.
        await(() -> {
            List<MailBox> boxes = MailBoxDAO.queryMailBoxList();
            return boxes != null && !boxes.isEmpty() && a.equals(boxes.get(0).mail_id) && boxes.get(0).unread == 1;
        });
        SingleMessageActivity chat = Robolectric.buildActivity(SingleMessageActivity.class,
                new Intent().putExtra("jid", a).putExtra("nick", "a")).setup().get();
        await(() -> chat.adapter.getItemCount() > 0);
        assertEquals("hello b", ((QdOneMsg) chat.adapter.getItem(2).getItems().get(0)).content);
    }
}
