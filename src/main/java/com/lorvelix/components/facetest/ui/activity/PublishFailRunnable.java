/*
 * Shows a short toast when publishing fails. It reaches the activity through the publish
 * callback's parent, which supplies the toast's context.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.widget.Toast;

/**
 * Shown when publishing the result fails.
 */
class PublishFailRunnable implements Runnable {
    final FaceMasterPublishCallback parent;

    PublishFailRunnable(FaceMasterPublishCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(this.parent.parent.activity, "提交测测失败", Toast.LENGTH_SHORT).show();
    }
}
