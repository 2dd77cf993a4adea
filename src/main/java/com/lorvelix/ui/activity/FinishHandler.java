/*
 * Handler that closes RegValidateCodeActivity when it receives a message whose what is 4128; every
 * other message only reaches the base Handler.
 */
package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;

class FinishHandler extends Handler {
    final RegValidateCodeActivity activity;

    FinishHandler(RegValidateCodeActivity regValidateCodeActivity) {
        this.activity = regValidateCodeActivity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4128:
                this.activity.finish();
                break;
            default:
                break;
        }
        // This is reached for all messages, including 4128 after finish().
        super.handleMessage(msg);
    }
}
