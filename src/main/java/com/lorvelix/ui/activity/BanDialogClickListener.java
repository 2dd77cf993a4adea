/*
 * Handles a click on the ban dialog. It closes that dialog. When the listener was built with
 * logout set, it also opens the login screen with type_out set to 1 and finishes the current
 * activity.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BanDialogClickListener implements View.OnClickListener {

    private final QDActivity activity;
    private final boolean logout;

    BanDialogClickListener(QDActivity activity, boolean logout) {
        this.activity = activity;
        this.logout = logout;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The dialog field may be null, so dismiss is called only when a dialog is held.
        if (activity.mBanDialog != null) {
            activity.mBanDialog.dismiss();
        }
        if (logout) {
            Intent intent = new Intent(activity, NewLoginActivity.class);
            intent.putExtra("type_out", 1);
            activity.startActivity(intent);
            activity.finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
