/*
 * Cancel action for the MV confirm dialog: it only dismisses the dialog, leaves videoGroups
 * unchanged, and runs between the trace engine's enter and exit calls.
 */
package com.lorvelix.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MusicMVDismissClickListener implements View.OnClickListener {
    final MusicMVFragment fragment;

    MusicMVDismissClickListener(MusicMVFragment musicmvfragment) {
        super();
        fragment = musicmvfragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.confirmDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
