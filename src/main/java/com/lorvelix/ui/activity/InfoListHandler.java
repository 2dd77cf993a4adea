/*
 * Main-thread Handler that forwards the Boolean payload of message 4116 to onLocationUpdated;
 * other message codes reach only the base Handler.
 */
package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;

class InfoListHandler extends Handler {

    final EditInfoListActivity activity;

    InfoListHandler(EditInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4116:
                // The cast unboxes obj, so a 4116 message must carry a non-null Boolean.
                boolean result = (Boolean) msg.obj;
                activity.onLocationUpdated(result);
                break;
        }
        super.handleMessage(msg);
    }
}
