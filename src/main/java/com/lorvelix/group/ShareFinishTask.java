/*
 * On the UI thread, passes completion to the caller's callback and then closes the progress
 * dialog.
 */
package com.lorvelix.group;

import com.lorvelix.ui.tools.UiThreadHelper;

class ShareFinishTask implements Runnable {
    final ShareCallbackRelay relay;
    final boolean isCancel;

    ShareFinishTask(ShareCallbackRelay relay, boolean isCancel) {
        this.relay = relay;
        this.isCancel = isCancel;
    }

    @Override
    public void run() {
        if (relay.shareManager.callback != null) {
            relay.shareManager.callback.onComplete2(isCancel);
        }

        // Cleared so that a later finish or error event no longer reaches the caller.
        relay.shareManager.callback = null;

        // With isCancel true, the dialog first switches to its finished state with a done message
        // and is closed by DismissProgressTask on a zero-delay post; otherwise it closes at once.
        if (isCancel) {
            relay.shareManager.progressDialog.changeToFinish();
            relay.shareManager.progressDialog.updateContent("已完成");
            UiThreadHelper.postDelayed(new DismissProgressTask(this), 0L);
        } else {
            relay.shareManager.progressDialog.dismiss();
        }
    }
}
