/*
 * Tests two paths of the funny dialog in a one-to-one chat against the stub server: sending a
 * default action, and making a new action in the maker activity and sending it. Each test opens
 * the dialog from the chat bar's arrow and interact button and finds it by its fragment tag. After
 * sending, it waits for the newest message to the buddy to have type 17 and stat 1. It then logs
 * in as the buddy and polls the messages from the sender for type 17 with the expected text.
 */
package com.lorvelix.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.lorvelix.chat.ui.SingleMessageActivity;
import com.lorvelix.chat.ui.ChatScreensTest;
import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.ui.activity.CameraTabSendTest;
import com.lorvelix.ui.activity.FunnyCreateEditActivity;
import com.lorvelix.ui.view.interact.FunnyCustomView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A default action picked in the funny dialog of a chat's bar reaches the buddy as a funny message. */
@RunWith(RobolectricTestRunner.class)
public class FunnyMessageTest {

    @Test
    public void funnyActionReachesTheBuddy() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        // The returned array holds the two users' ids in the order their numbers are given; the
        // chat is opened with the second.
        String[] ab = ChatScreensTest.buddies("13751000001", "13751000002");
        String a = ab[0], b = ab[1];
        SingleMessageActivity chat = ChatScreensTest.chat(b);
        // the bar's interact row, then its funny button
        chat.findViewById(R.id.iv_pop_arrow).performClick();
        // The funny button sits in the interact row that the arrow click opens, so the two clicks
        // must come in this order.
        chat.findViewById(R.id.iv_interact_one).performClick();
        // Polled by tag because the fragment is added after the click returns.
        TextMessageFlowTest.await(() -> chat.getSupportFragmentManager().findFragmentByTag("FunnyFragment") != null);
        final FunnyFragment funny = (FunnyFragment) chat.getSupportFragmentManager().findFragmentByTag("FunnyFragment");
        TextMessageFlowTest.await(() -> funny.funnyView != null
                && funny.funnyView.getCurrentSubFragment().getView() != null);

        // The third cell of the first page: the catalogue's second action.
        GridView page = (GridView) ((FunnyCustomView) funny.funnyView.getCurrentSubFragment().getView())
                .getEmoCustomActionView().getDefaultNewActionView().getGridViews().get(0);
        // Clicks position 2 with a freshly built cell view, then sends.
        page.performItemClick(page.getAdapter().getView(2, null, page), 2, 2);
        funny.funnyView.findViewById(R.id.btn_send).performClick();
        // Both checks read the newest message to b: msgtype 17 is the funny type these tests use,
        // and stat 1 the state they treat as sent.
        TextMessageFlowTest.await(() -> QdOneMsgDAO.queryMsgList(b, 0, 20).get(0).msgtype == 17
                && QdOneMsgDAO.queryMsgList(b, 0, 20).get(0).stat == 1);

        // Switches to the buddy's account, so the received copy can be checked in the store.
        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13751000002", "pb");
        TextMessageFlowTest.await(() -> {
            // Scans the first twenty messages of the conversation with a, because other messages
            // may be newer than the funny one.
            for (QdOneMsg m : QdOneMsgDAO.queryMsgList(a, 0, 20)) {
                if (m.msgtype == 17 && m.content.contains("摸了摸")) {
                    return true;
                }
            }
            return false;
        });
    }

    /** An action of my own made from the dialog's first cell is kept on the server, picked, and sent. */
    @Test
    public void anActionOfMyOwnIsMadeAndSent() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        String[] ab = ChatScreensTest.buddies("13751000003", "13751000004");
        String a = ab[0], b = ab[1];
        SingleMessageActivity chat = ChatScreensTest.chat(b);
        chat.findViewById(R.id.iv_pop_arrow).performClick();
        chat.findViewById(R.id.iv_interact_one).performClick();
        TextMessageFlowTest.await(() -> chat.getSupportFragmentManager().findFragmentByTag("FunnyFragment") != null);
        final FunnyFragment funny = (FunnyFragment) chat.getSupportFragmentManager().findFragmentByTag("FunnyFragment");
        TextMessageFlowTest.await(() -> funny.funnyView != null
                && funny.funnyView.getCurrentSubFragment().getView() != null);

        // the first cell makes a new action: its maker shows its close, done and both parts
        GridView page = (GridView) ((FunnyCustomView) funny.funnyView.getCurrentSubFragment().getView())
                .getEmoCustomActionView().getDefaultNewActionView().getGridViews().get(0);
        // Position 0 does not pick an action; it starts the maker activity.
        page.performItemClick(page.getAdapter().getView(0, null, page), 0, 0);
        // The intent the click started builds the maker and later routes its result back.
        Intent toMaker = shadowOf(chat).getNextStartedActivity();
        FunnyCreateEditActivity maker = Robolectric.buildActivity(FunnyCreateEditActivity.class, toMaker).setup().get();
        CameraTabSendTest.layOut(maker);
        // The resource entry name is the failure message, so a failed check names the missing
        // view.
        for (int id : new int[]{R.id.iv_left_btn, R.id.tv_action_right, R.id.et_question_create, R.id.et_answer_create}) {
            assertTrue(maker.getResources().getResourceEntryName(id), CameraTabSendTest.shown(maker.findViewById(id)));
        }
        ((EditText) maker.findViewById(R.id.et_question_create)).setText("挠了挠");
        ((EditText) maker.findViewById(R.id.et_answer_create)).setText("的下巴");
        // Done; the test waits until the maker finishes before reading its result.
        maker.findViewById(R.id.tv_action_right).performClick();
        TextMessageFlowTest.await(() -> maker.isFinishing());
        // Delivers the maker's result to the chat as if it had returned, so the new action becomes
        // the picked one.
        shadowOf(chat).receiveResult(toMaker, shadowOf(maker).getResultCode(), shadowOf(maker).getResultIntent());

        // the new action is the one picked: send takes it to the buddy
        funny.funnyView.findViewById(R.id.btn_send).performClick();
        TextMessageFlowTest.await(() -> QdOneMsgDAO.queryMsgList(b, 0, 20).get(0).msgtype == 17
                && QdOneMsgDAO.queryMsgList(b, 0, 20).get(0).stat == 1);

        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13751000004", "pb");
        TextMessageFlowTest.await(() -> {
            for (QdOneMsg m : QdOneMsgDAO.queryMsgList(a, 0, 20)) {
                // Matched on the answer text typed into the maker, which the buddy's copy must
                // contain.
                if (m.msgtype == 17 && m.content.contains("的下巴")) {
                    return true;
                }
            }
            return false;
        });
    }
}
