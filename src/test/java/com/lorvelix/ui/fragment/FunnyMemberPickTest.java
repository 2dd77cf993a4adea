/*
 * Creates a group of eleven stub users for the logged-in user and opens its funny dialog. The test
 * picks the second member in the member picker activity, picks a default action and sends it, then
 * polls the group's stored messages for a sent one naming that member. The helper more finds the
 * dialog's more button by its drawable. The picker is never started by the system: its intent is
 * taken from the chat's shadow, the activity is built by Robolectric, and its result is fed back
 * through receiveResult.
 */
package com.lorvelix.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.ui.activity.CameraTabSendTest;
import com.lorvelix.ui.activity.InteractGroupMembersSelectActivity;
import com.lorvelix.ui.view.interact.FunnyCustomView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** In a group chat's funny dialog, a member picked from the group's member list is the one the sent action is done to. */
@RunWith(RobolectricTestRunner.class)
public class FunnyMemberPickTest {

    /**
     * Depth-first search that returns the first ImageView whose drawable was created from the
     * platform's ic_menu_more resource, or null if no view in the tree matches.
     */
    static View more(View v) {
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == android.R.drawable.ic_menu_more) {
            return v;
        }
        // The instanceof check in the loop condition makes leaf views end the recursion at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = more(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void pickedMemberIsInTheSentAction() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        StubServer.get().store.addUser("13752000201", "pa");
        List<UserInfo> others = new ArrayList<UserInfo>();
        // i runs from 10 to 20, so eleven users are added, numbered with suffixes 10 through 20.
        for (int i = 10; i < 21; i++) {
            others.add(new UserInfo());
            others.get(others.size() - 1).jid = StubServer.get().store.addUser("137520002" + i, "pb").jid;
        }
        // Logs out first, so the login below starts from no current user.
        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13752000201", "pa");
        final Object[] group = {null};
        GroupEngine.getInstance().createGroup(others, new ResultCallback() {
            public void onResp(Object r) { group[0] = r; }
            public void onError(Object e) { }
            public void onCancel() { }
        });
        TextMessageFlowTest.await(() -> group[0] instanceof Long);
        long gid = (Long) group[0];
        GroupMessageActivity chat = Robolectric.buildActivity(GroupMessageActivity.class,
                new Intent().putExtra("gid", gid)).setup().visible().get();
        final FunnyFragment funny = FunnyFragment.newInstance(null);
        funny.show(chat.getSupportFragmentManager(), "funny");
        // Waits for the dialog's view, a nonempty member list and the current sub-fragment's view,
        // each of which is filled after show.
        TextMessageFlowTest.await(() -> funny.funnyView != null && !funny.groupMembers.isEmpty()
                && funny.funnyView.getCurrentSubFragment().getView() != null);

        // with more than ten members the strip's more button opens the member list; the second is picked there
        more(funny.funnyView).performClick();
        // The more click starts the picker for a result; this intent both builds the picker and
        // routes its result back to the chat.
        Intent pickIntent = shadowOf(chat).getNextStartedActivityForResult().intent;
        InteractGroupMembersSelectActivity pick = Robolectric.buildActivity(InteractGroupMembersSelectActivity.class,
                pickIntent).setup().visible().get();
        ListView members = (ListView) pick.findViewById(R.id.lv_group_members);
        // Eleven rows, the number of users added besides the logged-in one; polled because the
        // list fills asynchronously.
        TextMessageFlowTest.await(() -> members.getAdapter().getCount() == 11);
        // back, done and the search show over the members, which fill the screen
        CameraTabSendTest.layOut(pick);
        for (int id : new int[]{R.id.btn_back, R.id.btn_finish, R.id.et_search_layout, R.id.lv_group_members}) {
            assertTrue(pick.getResources().getResourceEntryName(id), CameraTabSendTest.shown(pick.findViewById(id)));
        }
        assertTrue(members.getHeight() > 640);
        members.performItemClick(members.getAdapter().getView(1, null, members), 1, 1);
        // The jid of the item at the clicked position, which must appear later in the sent
        // message's content.
        String picked = ((com.lorvelix.entity.InteractGroupMember) members.getAdapter().getItem(1)).jid;
        pick.findViewById(R.id.btn_finish).performClick();
        // Hands the picker's result code and intent to the chat as if the picker had finished, so
        // the dialog learns of the pick.
        shadowOf(chat).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());

        GridView page = (GridView) ((FunnyCustomView) funny.funnyView.getCurrentSubFragment().getView())
                .getEmoCustomActionView().getDefaultNewActionView().getGridViews().get(0);
        page.performItemClick(page.getAdapter().getView(2, null, page), 2, 2);
        funny.funnyView.findViewById(R.id.btn_send).performClick();
        // Scans the group's first twenty messages for one with stat 1 whose content holds both the
        // picked jid and the action's text.
        TextMessageFlowTest.await(() -> {
            for (QdGroupMsg m : QdGroupMsgDAO.queryMsgList(gid, 0, 20)) {
                if (m.stat == 1 && m.content.contains(picked) && m.content.contains("摸了摸")) {
                    return true;
                }
            }
            return false;
        });
    }
}
