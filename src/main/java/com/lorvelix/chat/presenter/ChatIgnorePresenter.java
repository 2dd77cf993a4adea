/*
 * Marks a one-to-one chat as ignored and clears its local data, working on the peer id held by the
 * base presenter. ignoreChat changes a per-peer integer preference from 0 to 1, and only on that
 * change does it wipe stored messages and the mailbox entry through clearChatHistory.
 * notifyIgnored is a separate step that adds the peer to the dislike list and sends a request with
 * an empty JSON body.
 */
package com.lorvelix.chat.presenter;

import android.content.Intent;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.group.UserInfoRequester;
import com.lorvelix.group.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChatIgnorePresenter extends BaseChatPresenter {

    private static final String TAG = ChatIgnorePresenter.class.getSimpleName();

    public ChatIgnorePresenter(Intent intent) {
        super(intent);
    }
    /**
     * Returns true only when this call made the change. A later call finds 1 and returns false
     * without clearing anything again.
     */
    public boolean ignoreChat() {
        boolean ignored = false;
        String preference_key = "chat_ignore_" + jid;
        if (PreferenceManager.getInstance().getInt(preference_key) == 0) {
            ignored = true;
            PreferenceManager.getInstance().putInt(preference_key, 1);
            clearChatHistory();
        }
        return ignored;
    }

    public void notifyIgnored() {
        JSONObject json = new JSONObject();
        List<String> to_drop_jids = new ArrayList<>();
        to_drop_jids.add(jid);
        UserManager.getInstance().addDislikes(to_drop_jids, null);
        UserInfoRequester.getInstance().sendRequest(jid, 7, 4, json, null);
    }


    /**
     * Removes every stored message for the peer, then its mailbox row of type 0.
     */
    public void clearChatHistory() {
        QdOneMsgDAO.deleteMsgByJid(jid);
        MailBoxDAO.deleteMailBox(jid, 0);
    }


}
