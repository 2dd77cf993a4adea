/*
 * On the UI thread, passes a share error to the caller's callback, then dismisses the progress
 * dialog and shows a long failure toast.
 */
package com.lorvelix.group;

import android.widget.Toast;

class ShareErrorTask implements Runnable {
    final ShareCallbackRelay relay;
    final String error;

    ShareErrorTask(ShareCallbackRelay relay, String error) {
        this.relay = relay;
        this.error = error;
    }

    @Override
    public void run() {
        if (relay.shareManager.callback != null) {
            relay.shareManager.callback.onError(error);
        }

        // Cleared so that a later finish or error event no longer reaches the caller.
        relay.shareManager.callback = null;

        relay.shareManager.progressDialog.dismiss();
        Toast.makeText(relay.shareManager.progressDialog.getContext(), "分享失败", Toast.LENGTH_LONG).show();
    }
}
