package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Hears the notices the filter screen registers for; the one it gets is that the picture has been
 * sent, and the screen then closes.
 */
class ActivityHandler extends Handler {
    final UGCFilterActivity activity;

    ActivityHandler(UGCFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
