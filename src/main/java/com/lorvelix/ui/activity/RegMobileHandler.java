/*
 * Works like RegInfoMessageHandler, but for the phone and password screen. Code 4128 finishes that
 * activity, and every message then goes to the base Handler.
 */
package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;

class RegMobileHandler extends Handler {

    final RegMobileAndPwdActivity activity;

    RegMobileHandler(RegMobileAndPwdActivity activity){
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 4128:
                activity.finish();
                break;
        }
        super.handleMessage(message);
    }
}
