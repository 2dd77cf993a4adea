/*
 * On click, dismisses and forgets any open dialog, then resets recording through the fragment.
 */
package com.lorvelix.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BaseCameraPanelClickListener implements View.OnClickListener {
    final BaseCameraFragment fragment;

    BaseCameraPanelClickListener(BaseCameraFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Nulling the field right away means later null checks treat the dialog as gone.
        if (null != fragment.dialog) {
            fragment.dialog.dismiss();
            fragment.dialog = null;
        }
        fragment.resetRecording();
        NBSEventTraceEngine.onClickEventExit();
    }
}
