/*
 * Message handler for the select screen; built without a Looper, it binds to the constructing
 * thread's looper and reads only the message code.
 */
package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;

class UGCSelectHandler extends Handler {
    final UGCSelectActivity activity;

    UGCSelectHandler(UGCSelectActivity a) {
        this.activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
    }
}
