package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Hears the notices the album filter screen registers for with EventCenter; the one it gets is
 * that the picture has been sent, and the screen then closes.
 */
class FilterHandler extends Handler {
    final AlbumFilterActivity activity;

    FilterHandler(AlbumFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
