/*
 * Handler bound to the emoji-background crop screen; its handleMessage reads msg.what and does
 * nothing else.
 */
package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;

class CropEmojiBgHandler extends Handler {
    final CropEmojiBgActivity activity;

    CropEmojiBgHandler(CropEmojiBgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg){
        int what = msg.what;
    }
}
