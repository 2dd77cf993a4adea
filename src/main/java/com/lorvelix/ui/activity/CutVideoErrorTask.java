/*
 * UI-thread reaction to a failed export. It closes the progress dialog, shows a toast with a fixed
 * prefix followed by the reason, and restarts progress polling by sending message 0.
 */
package com.lorvelix.ui.activity;

import android.widget.Toast;

class CutVideoErrorTask implements Runnable {
    final CutVideoActivity activity;
    final String reason;

    CutVideoErrorTask(CutVideoActivity activity, String reason) {
        this.activity = activity;
        this.reason = reason;
    }

    @Override
    public void run() {
        activity.dismissProgressDialog();
        Toast.makeText(activity, "转码失败" + reason, Toast.LENGTH_SHORT).show();
        activity.videoView.c();
        activity.progressHandler.sendEmptyMessage(0);
    }
}
