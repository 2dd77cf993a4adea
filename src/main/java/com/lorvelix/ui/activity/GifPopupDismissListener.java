/*
 * Closes the activity's edit popup on click. The popup is reached through the GifEditPopup's
 * activity, so that activity's editPopup must be set.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GifPopupDismissListener implements View.OnClickListener {
    final GifEditPopup popup;

    GifPopupDismissListener(GifEditPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        popup.activity.editPopup.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
