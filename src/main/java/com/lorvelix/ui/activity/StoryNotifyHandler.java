/*
 * Handles every message the same way, ignoring its contents, by calling sendNotify on the shared
 * moneyHandler from ProtocolHandlers.
 */
package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lorvelix.data.ProtocolHandlers;

class StoryNotifyHandler extends Handler {
    final EditStoryActivity activity;

    StoryNotifyHandler(EditStoryActivity activity) { this.activity = activity; }

    @Override
    public void handleMessage(Message msg) {
        ProtocolHandlers.getInstance().moneyHandler.sendNotify();
    }
}
