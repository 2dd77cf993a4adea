/*
 * Closes the camera fragment's current dialog on click and then sets the field to null, so a
 * second click finds no dialog and does nothing; the trace engine's enter and exit calls wrap the
 * work.
 */
package com.lorvelix.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BaseCameraDismissClickListener implements View.OnClickListener {
    final BaseCameraFragment fragment;

    BaseCameraDismissClickListener(BaseCameraFragment basecamerafragment) {
        super();
        fragment = basecamerafragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
            fragment.dialog = null;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
