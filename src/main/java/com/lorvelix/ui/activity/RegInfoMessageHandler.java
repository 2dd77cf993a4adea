/*
 * Handler for the registration info activity. Message code 4128 finishes the activity, and every
 * message, handled or not, is then passed to the base Handler.
 */
package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;

class RegInfoMessageHandler extends Handler {
    final RegInfoActivity activity;

    RegInfoMessageHandler(RegInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4128:
                activity.finish();
                break;
        }

        super.handleMessage(msg);
    }
}
