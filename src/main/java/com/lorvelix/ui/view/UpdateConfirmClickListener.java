/*
 * Click listener that opens the update address with a VIEW intent and then dismisses the dialog.
 */
package com.lorvelix.ui.view;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Opens url in an external viewer, then closes the dialog.
 */
final class UpdateConfirmClickListener implements View.OnClickListener {
    final Context ctx;
    final Dialog mAlertDialog;
    final String url;

    UpdateConfirmClickListener(String url, Context context, Dialog dialog) {
        this.url = url;
        this.ctx = context;
        this.mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // When no app can handle the address, the exception is only logged, so the dialog below
        // still closes.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(this.url));
            // No new-task flag is added, so ctx must be an Activity context for this start to
            // succeed.
            this.ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        this.mAlertDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
