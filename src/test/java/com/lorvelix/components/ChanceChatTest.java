/*
 * Checks the chance chat against the stub server in two tests. The first test opens a radar screen
 * for one account and pauses it, lets a second account's radar match it, and taps the match to
 * open a chat. It sends a text there, checks that the text's row shows no other words, then logs
 * back in as the first account and reads the notice list. The second test saves an invite from the
 * other side and opens the chat screen directly to read it as the first row. Waiting, account
 * setup, layout and visibility checks come from helpers in other test classes.
 */
package com.lorvelix.components;

import static com.lorvelix.components.DriftBottleTest.account;
import static com.lorvelix.components.DriftBottleTest.next;
import static com.lorvelix.components.PlayTabTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.components.chance.db.dao.MessageDAO;
import com.lorvelix.components.chance.db.entity.ChanceMessage;
import com.lorvelix.components.chance.db.entity.Friend;
import com.lorvelix.components.chance.ui.activity.ChatActivity;
import com.lorvelix.components.chance.ui.activity.NotifyActivity;
import com.lorvelix.components.chance.ui.activity.SearchFriendsActivity;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.ui.activity.CameraTabSendTest;

import java.util.ArrayDeque;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Two accounts meet on the chance radar; a text one sends from the chat reaches the other's notices. */
@RunWith(RobolectricTestRunner.class)
public class ChanceChatTest {

    @Test
    public void aChanceChatMessageArrives() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        account("13900000031");
        // The first account's radar is set up and then paused, so its search is made before the
        // second account searches.
        Robolectric.buildActivity(SearchFriendsActivity.class).setup().pause();
        account("13900000032");
        SearchFriendsActivity radar = Robolectric.buildActivity(SearchFriendsActivity.class).setup().get();
        // The match avatar gets its click listener only after a match arrives, so the test polls
        // for it before clicking.
        await(() -> radar.findViewById(R.id.iv_match_avatar).hasOnClickListeners());
        radar.findViewById(R.id.iv_match_avatar).performClick();
        Activity chat = next(radar);
        // Laying the screen out first gives the views real sizes, which the visibility helper
        // relies on.
        CameraTabSendTest.layOut(chat);
        assertTrue(CameraTabSendTest.shown(chat.findViewById(R.id.image_btn)));
        ((EditText) chat.findViewById(R.id.input_edit)).setText("hello stranger");
        chat.findViewById(R.id.image_btn).performClick();
        // the text shows in its row of the chat, the row's only words
        ListView talk = (ListView) chat.findViewById(R.id.lv_chance_msg);
        // A one-slot holder lets the polling lambda hand back the matching row.
        View[] row = new View[1];
        await(() -> {
            // The list is laid out again on each poll so that rows added after the send get child
            // views.
            CameraTabSendTest.layOut(chat);
            for (int i = 0; i < talk.getChildCount(); i++) {
                TextView said = (TextView) talk.getChildAt(i).findViewById(R.id.msg_content);
                if (said != null && "hello stranger".contentEquals(said.getText()) && CameraTabSendTest.shown(said)) {
                    row[0] = talk.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        // Pushing children onto the deque and popping them walks the row depth-first; ViewGroups
        // themselves are not checked, only their leaf views.
        ArrayDeque<View> views = new ArrayDeque<>(Collections.singleton(row[0]));
        while (!views.isEmpty()) {
            View v = views.pop();
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    views.push(((ViewGroup) v).getChildAt(i));
                }
            } else if (v instanceof TextView && v.getId() != R.id.msg_content && CameraTabSendTest.shown(v)) {
                // Every visible text view in the row other than the message content must be empty.
                assertEquals("", ((TextView) v).getText().toString());
            }
        }

        CurrentUserHolder.logout();
        // The shared login helper closes screens and logs out again, so calling logout just before
        // it is harmless.
        TextMessageFlowTest.login("13900000031", "p");
        ListView notices = (ListView) Robolectric.buildActivity(NotifyActivity.class).setup().get()
                .findViewById(R.id.list_chance_notify);
        // Notices arrive asynchronously after login, so the adapter is polled until it has a row.
        await(() -> notices.getAdapter().getCount() > 0);
        // Passing a null convertView makes the adapter build a fresh row view, which is then read
        // without laying it out.
        TextView text = (TextView) notices.getAdapter().getView(0, null, notices).findViewById(android.R.id.text2);
        assertEquals("(1) hello stranger", text.getText().toString());
    }

    @Test
    public void anAnsweredInviteShowsItsText() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        account("13900000133");
        Friend friend = new Friend();
        friend.jid = "inviter";
        friend.nick_name = "inviter";
        // The invite is saved as coming from the other side (DIRECT_OTHER) before the chat opens,
        // so the screen must load it from the local store.
        ChanceMessage invite = new ChanceMessage("1", friend.jid, 1, 4, ChanceMessage.DIRECT_OTHER, 1000004, "shall we go on talking", "");
        invite.nick_name = friend.nick_name;
        MessageDAO.save(invite);
        Activity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra(ChatActivity.EXTRA_FRIEND, friend)).setup().get();
        ListView talk = (ListView) chat.findViewById(R.id.lv_chance_msg);
        // The adapter's first row is built directly and must carry the invite's text.
        assertEquals("shall we go on talking", ((TextView) talk.getAdapter().getView(0, null, talk)
                .findViewById(R.id.msg_content)).getText().toString());
    }
}
