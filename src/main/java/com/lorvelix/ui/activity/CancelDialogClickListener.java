/*
 * Cancel button of the clear-cache dialog: it only dismisses clearCacheDialog and leaves the
 * caches untouched, with the click bracketed by NBSEventTraceEngine enter and exit calls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CancelDialogClickListener implements View.OnClickListener {
    final SettingActivity activity;

    CancelDialogClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.clearCacheDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
