/*
 * Runs on confirm in ChatDetailActivity's delete dialog: the dialog closes first, then
 * UserManager.deleteBuddy is called with the screen's jid.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.group.UserManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Deletes the buddy on the server; once it is done the screen closes.
 */
class DeleteDialogConfirm implements View.OnClickListener {
    final ChatDetailActivity activity;

    DeleteDialogConfirm(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.deleteDialog.dismiss();
        UserManager.getInstance().deleteBuddy(activity.jid, new ResultCallback() {
            @Override
            public void onResp(Object o) {
                // Both outcomes are posted to the UI thread with postRunOnUiThread before they
                // touch the activity.
                activity.postRunOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                    }
                });
            }

            @Override
            public void onError(Object o) {
                // A failure leaves the screen open and shows the default error toast.
                activity.postRunOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.showToast(com.lorvelix.qdapp.R.string.error_default);
                    }
                });
            }

            // A cancelled request does nothing: no toast, and the screen stays open.
            @Override
            public void onCancel() {
            }
        });
        NBSEventTraceEngine.onClickEventExit();
    }
}
