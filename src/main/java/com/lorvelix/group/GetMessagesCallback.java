/*
 * Handles each page of a get-messages request and keeps asking for more until a page comes back
 * empty, saving the last message id as the read position after each page. The shared
 * MessageManager.gettingMessages flag is cleared on every outcome: timeout, error, an empty reply
 * and a non-empty one.
 */
package com.lorvelix.group;

import com.lorvelix.db.bean.ConfigData;
import com.lorvelix.db.dao.ConfigDataDAO;
import com.lorvelix.session.SessionManager;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.protocol.model.GetMessagesResp;
import com.lorvelix.utils.SilentLog;
import com.lorvelix.utils.Logger;

import qd.protocol.messages.qd_mailer;

// request callback for get-messages request
class GetMessagesCallback extends TimedRequestCallback {
    final MessageManager manager;

    GetMessagesCallback(MessageManager manager, long timeout) {
        super(timeout);
        this.manager = manager;
    }

    @Override
    public void onTimeout() {
        manager.gettingMessages = false;
    }

    @Override
    public void onResp(Object param) {
        // Any reply, even an empty page, resets the session heartbeat.
        SessionManager.getInstance().resetHeartbeat();
        GetMessagesResp resp = new GetMessagesResp((qd_mailer) param);
        SilentLog.logMessage("get_messages_resp recv seriid: " + seriId);
        manager.handleMessages(resp);

        if (resp.qdmsgs.size() > 0) {
            // The id of the page's last element becomes the position; for a page with ids 101, 102
            // and 105 it stores "105" under key_msg_read_id and then asks for the next 20 from
            // 105.
            long lastId = resp.qdmsgs.get(resp.qdmsgs.size() - 1).message_id;
            ConfigData configData = new ConfigData();
            configData.key = "key_msg_read_id";
            configData.value = String.valueOf(lastId);
            ConfigDataDAO.saveOrUpdate(configData);

            // read id
            long lastLocalReadId = ConfigDataDAO.queryClientReadId();
            // The flag is cleared before the follow-up request is issued, and a last id of 0 or
            // less stops the paging here.
            manager.gettingMessages = false;
            if (lastId > 0) {
                Logger.log(MessageManager.TAG, "client read id:" + lastLocalReadId + ", server last id:" + resp.lastMsgId);
                manager.getMessages(lastId, 20);
            }
        } else {
            manager.gettingMessages = false;
        }
    }

    @Override
    public void onError(Object param) {
        manager.gettingMessages = false;
    }
}
