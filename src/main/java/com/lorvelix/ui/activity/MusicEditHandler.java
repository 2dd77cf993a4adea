/*
 * Drives repeated progress updates for the music editor through its own message loop.
 */
package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;

class MusicEditHandler extends Handler {
    final MusicEditActivity activity;

    MusicEditHandler(MusicEditActivity musicEditActivity) {
        this.activity = musicEditActivity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        // reschedules itself every 10 ms
        this.activity.updateHandler.sendEmptyMessageDelayed(0, 10L);
        // The next tick is queued before updateProgress, so each handled message queues exactly
        // one more.
        this.activity.updateProgress();
    }
}
