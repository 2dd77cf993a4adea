/*
 * Click handler that opens the activity's gender picker through showGenderPicker, wrapped in the
 * click-trace enter and exit calls; it starts no location request itself.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class LocateClickListener implements View.OnClickListener {

    final EditInfoListActivity activity;

    LocateClickListener(EditInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.showGenderPicker();
        NBSEventTraceEngine.onClickEventExit();
    }
}
