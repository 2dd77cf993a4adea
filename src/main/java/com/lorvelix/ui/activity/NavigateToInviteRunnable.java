/*
 * Final step, run on the UI thread, after user info is saved. With no registered listeners it
 * opens the invite-code screen and clears the registration info, and it starts syncing if contacts
 * were allowed. Otherwise it notifies the listeners instead. Either way the upload screen then
 * finishes with a slide transition.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;

import com.lorvelix.group.RegEngine;
import com.lorvelix.listener.ListenerRegistry;
import com.lorvelix.qdapp.R;

class NavigateToInviteRunnable implements Runnable {
    final UploadSuccessCallback callback;

    NavigateToInviteRunnable(UploadSuccessCallback uploadSuccessCallback) {
        this.callback = uploadSuccessCallback;
    }

    public void run() {
        if (ListenerRegistry.getInstance().isEmpty()) {
            Intent intent = new Intent(this.callback.activity, RegInviteCodeActivity.class);
            this.callback.activity.startActivity(intent);
            RegEngine.getInstance().clearRegInfo();
            if (this.callback.activity.contactsAllowed) {
                RegEngine.getInstance().startSyncThread();
            }
        } else {
            ListenerRegistry.getInstance().notifyListeners();
        }
        this.callback.activity.finish();
        this.callback.activity.overridePendingTransition(R.anim.ani_right_in, R.anim.ani_left_out);
    }
}
