package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Reloads the requests when one arrives (260), when a buddy approves (257) or after an approval
 * from this screen (0).
 */
class BuddyReqHandler extends Handler {
    final BuddyReqActivity activity;

    BuddyReqHandler(BuddyReqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
            case 257:
            case 260:
                activity.loadBuddyRequests();
                break;
        }
        super.handleMessage(msg);
    }
}
