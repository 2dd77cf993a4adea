/*
 * Creates a truth topic from the truth dialog of a one-to-one chat, picks it back from the topic
 * list and checks that the buddy receives it. openTopics presses the dialog's change-topic button
 * and keeps the started intent in the static field. It builds TruthTopicActivity from that intent,
 * checks its bars, tabs and pager show, and switches to the my topics page; myList finds that
 * page's list. The test creates the topic from position 1, reopens the list and picks position 2.
 * It then hands the picker's result back to the chat by hand, sends, and searches the receiver's
 * messages for the question text.
 */
package com.lorvelix.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.lorvelix.chat.ui.SingleMessageActivity;
import com.lorvelix.chat.ui.ChatScreensTest;
import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.ui.activity.CameraTabSendTest;
import com.lorvelix.ui.activity.TruthCreateTopicActivity;
import com.lorvelix.ui.activity.TruthTopicActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A truth topic created from the truth dialog's topic list shows in my topics and, picked there, reaches the buddy. */
@RunWith(RobolectricTestRunner.class)
public class TruthTopicCreateTest {

    /**
     * The intent of the last topic list opened by openTopics. receiveResult is given this intent
     * so the chat gets the picker's result for its own request.
     */
    static Intent intent;

    /** Opens the topic list from the dialog and shows its my topics page. */
    static TruthTopicActivity openTopics(SingleMessageActivity chat, TruthFragment truth) throws Exception {
        truth.truthView.findViewById(R.id.btn_change_topic).performClick();
        // Robolectric records the started activity but does not launch it, so the activity is
        // built here from the recorded intent.
        intent = shadowOf(chat).getNextStartedActivityForResult().intent;
        TruthTopicActivity topics = Robolectric.buildActivity(TruthTopicActivity.class, intent).setup().visible().get();
        // close, refresh and the two tabs show over the pages
        CameraTabSendTest.layOut(topics);
        for (int id : new int[]{R.id.topic_action_bar_left, R.id.topic_action_bar_right, R.id.main_tab_hot, R.id.home_tab_my, R.id.topic_viewpager}) {
            assertTrue(topics.getResources().getResourceEntryName(id), CameraTabSendTest.shown(topics.findViewById(id)));
        }
        topics.findViewById(R.id.home_tab_my).performClick();
        // The my topics page has no view until after the tab click, so myList is polled until it
        // returns a list.
        TextMessageFlowTest.await(() -> myList(topics) != null);
        return topics;
    }

    static ListView myList(TruthTopicActivity topics) {
        // Returns the list of the first TruthMyTopicFragment that has a view, or null while none
        // has.
        for (Fragment f : topics.getSupportFragmentManager().getFragments()) {
            if (f instanceof TruthMyTopicFragment && f.getView() != null) {
                return (ListView) f.getView().findViewById(android.R.id.list);
            }
        }
        return null;
    }

    @Test
    public void createdTopicIsListedAndSent() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        String[] ab = ChatScreensTest.buddies("13752000001", "13752000002");
        String a = ab[0], b = ab[1];
        SingleMessageActivity chat = ChatScreensTest.chat(b);
        // the bar's interact row, then its truth button
        chat.findViewById(R.id.iv_pop_arrow).performClick();
        chat.findViewById(R.id.iv_interact_three).performClick();
        TextMessageFlowTest.await(() -> chat.getSupportFragmentManager().findFragmentByTag(TruthFragment.getFragmentTag()) != null);
        TruthFragment truth = (TruthFragment) chat.getSupportFragmentManager().findFragmentByTag(TruthFragment.getFragmentTag());
        TextMessageFlowTest.await(() -> truth.truthView != null);

        // my topics' first row creates a topic
        TruthTopicActivity topics = openTopics(chat, truth);
        ListView list = myList(topics);
        // The list is given a size before the click so row views can be made and clicked.
        list.layout(0, 0, 480, 800);
        // Position 1 with id 1 is clicked, passing a fresh row view from the adapter. The click
        // starts TruthCreateTopicActivity, built below from the recorded intent.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        TruthCreateTopicActivity create = Robolectric.buildActivity(TruthCreateTopicActivity.class,
                shadowOf(topics).getNextStartedActivityForResult().intent).setup().visible().get();
        CameraTabSendTest.layOut(create);
        for (int id : new int[]{R.id.left_btn, R.id.action_right, R.id.et_question, R.id.et_answer}) {
            assertTrue(create.getResources().getResourceEntryName(id), CameraTabSendTest.shown(create.findViewById(id)));
        }
        ((EditText) create.findViewById(R.id.et_question)).setText("我的问题？");
        ((EditText) create.findViewById(R.id.et_answer)).setText("我的答案");
        // The wait needs both the create screen and the topic list it was opened from to be
        // finishing.
        create.findViewById(R.id.action_right).performClick();
        TextMessageFlowTest.await(() -> create.isFinishing() && topics.isFinishing());

        // it is listed in my topics; picked, it is the dialog's topic
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TruthTopicActivity again = openTopics(chat, truth);
        ListView mine = myList(again);
        // More than two rows means the created topic has loaded; position 2 is then picked.
        TextMessageFlowTest.await(() -> mine.getAdapter().getCount() > 2);
        mine.layout(0, 0, 480, 800);
        mine.performItemClick(mine.getAdapter().getView(2, null, mine), 2, 2);
        // Results are not delivered by Robolectric, so the picker's result code and intent are
        // passed to the chat under the intent saved by openTopics.
        shadowOf(chat).receiveResult(intent, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        ((EditText) truth.truthView.findViewById(R.id.et_answer)).setText("我的答案");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        truth.truthView.findViewById(R.id.btn_send_truth).performClick();
        TextMessageFlowTest.await(() -> QdOneMsgDAO.queryMsgList(b, 0, 20).get(0).msgtype == 15
                && QdOneMsgDAO.queryMsgList(b, 0, 20).get(0).stat == 1);

        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13752000002", "pb");
        TextMessageFlowTest.await(() -> {
            for (QdOneMsg m : QdOneMsgDAO.queryMsgList(a, 0, 20)) {
                // The receiver's row is found by the question text typed into the create screen.
                if (m.msgtype == 15 && m.content.contains("我的问题？")) {
                    return true;
                }
            }
            return false;
        });
    }
}
