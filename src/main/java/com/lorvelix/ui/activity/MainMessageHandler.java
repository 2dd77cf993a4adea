/*
 * Handles two story-notification messages for MainActivity. Message 534 reloads the unread notify
 * count from StoryMsgEngine and refreshes the badge and unread state, and 535 reacts to one notify
 * message type.
 */
package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lorvelix.components.story.model.StoryMsgEngine;
import com.lorvelix.components.story.model.data.StoryNotifyMsg;

/**
 * 刷新 UI, 用于 MainActivity
 */
class MainMessageHandler extends Handler {

    final MainActivity activity;

    MainMessageHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 534) {
            this.activity.unreadNotifyCount = StoryMsgEngine.getInstance().getUnReadNotifyMsgCount();
            this.activity.updateNotifyBadge();
            this.activity.refreshUnreadState();
        } else if(msg.what == 535) {
            StoryNotifyMsg notifyMsg = (StoryNotifyMsg)msg.obj;
            // Only msg_type 1005003 counts. The sender's jid is added to notifyJids when user info
            // is present, and the tip is shown even without it.
            if(notifyMsg != null && notifyMsg.mMsg != null && notifyMsg.mMsg.msg_type == 1005003) {
                if(notifyMsg.userInfo != null) {
                    this.activity.notifyJids.add(notifyMsg.userInfo.jid);
                }
                this.activity.showNotifyTip(true);
            }
        }
    }
}
