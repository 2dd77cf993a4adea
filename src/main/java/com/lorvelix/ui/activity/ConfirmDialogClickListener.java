/*
 * Click handler for the confirm dialog's accept button. It carries the publish arguments captured
 * when the dialog was built and, on click, closes the dialog and passes them unchanged to the
 * activity's publish method.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

// close confirm dialog, then publish
class ConfirmDialogClickListener implements View.OnClickListener {
    final UGCEditActivity activity;
    final List channels;
    final List senders;
    final boolean storyMode;
    final boolean isPrivate;
    final boolean notifyMain;

    ConfirmDialogClickListener(UGCEditActivity activity, List channels, List senders, boolean storyMode, boolean isPrivate, boolean notifyMain) {
        this.activity = activity;
        this.channels = channels;
        this.senders = senders;
        this.storyMode = storyMode;
        this.isPrivate = isPrivate;
        this.notifyMain = notifyMain;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // confirmDialog must be non-null here. It is dismissed and cleared before publish runs, so
        // the dialog is not left on screen during publishing.
        activity.confirmDialog.dismiss();
        activity.confirmDialog = null;
        activity.publish(channels, senders, storyMode, isPrivate, notifyMain);
        NBSEventTraceEngine.onClickEventExit();
    }
}
