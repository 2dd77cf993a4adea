/*
 * On a failed upload, stops the progress animation, closes the dialog and shows a long toast
 * saying the send failed.
 */
package com.lorvelix.ui.activity;

import android.widget.Toast;

class SendStoryErrorRunnable implements Runnable {
    final SendStoryCallback parent;

    SendStoryErrorRunnable(final SendStoryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.activity.progressAnimator != null) {
            parent.activity.progressAnimator.cancel();
        }
        parent.activity.dismissProgressDialog();
        Toast.makeText(parent.activity.getContext(), "发送失败", Toast.LENGTH_LONG).show();
    }
}
