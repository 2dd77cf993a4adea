/*
 * Handles messages for the register activity: message code 4128 finishes the activity, and every
 * message then goes on to the base Handler.
 */
package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;

class RegisterHandler extends Handler {
    final NewRegisterAcitivty activity;

    RegisterHandler(NewRegisterAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4128:
                this.activity.finish();
                break;
        }
        super.handleMessage(msg);
    }
}
