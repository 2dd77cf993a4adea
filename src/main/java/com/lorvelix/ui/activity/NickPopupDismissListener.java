/*
 * Click handler that closes the tip popup of EditNickActivity.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NickPopupDismissListener implements View.OnClickListener {

    final EditNickActivity activity;

    NickPopupDismissListener(EditNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // tipPopup may not exist yet, so the null check lets the click pass without error.
        if (activity.tipPopup != null)
            activity.tipPopup.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
