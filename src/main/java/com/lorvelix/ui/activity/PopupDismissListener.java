/*
 * Click handler that dismisses popupWindow; it has no null check, unlike NickPopupDismissListener,
 * so popupWindow must exist before this fires.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PopupDismissListener implements View.OnClickListener {

    final EditInfoListActivity activity;

    PopupDismissListener(EditInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.popupWindow.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
