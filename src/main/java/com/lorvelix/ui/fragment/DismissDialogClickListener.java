/*
 * Click handler that closes MeFragment's QR code dialog and clears the fragment's reference to it,
 * between NBS click-trace enter and exit calls.
 */
package com.lorvelix.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DismissDialogClickListener implements View.OnClickListener {
    final MeFragment fragment;

    DismissDialogClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.qrcodeDialog.dismiss();
        fragment.qrcodeDialog = null;
        NBSEventTraceEngine.onClickEventExit();
    }
}
