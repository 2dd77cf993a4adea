/*
 * Click handler that opens the relationship picker through showRelationshipPicker, wrapped in the
 * click-trace enter and exit calls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ToggleClickListener implements View.OnClickListener {

    final EditInfoListActivity activity;

    ToggleClickListener(EditInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.showRelationshipPicker();
        NBSEventTraceEngine.onClickEventExit();
    }
}
