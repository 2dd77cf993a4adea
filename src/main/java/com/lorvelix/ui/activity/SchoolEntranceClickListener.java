/*
 * Handles clicks on the school entrance screen; only the action bar back button does anything, and
 * it finishes the activity.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SchoolEntranceClickListener implements View.OnClickListener {
    final SchoolEntranceActivity activity;

    SchoolEntranceClickListener(final SchoolEntranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Any other id falls through without effect but still passes through the trace enter and
        // exit calls.
        switch (v.getId()) {
            case R.id.actionbar_back: {
                activity.finish();
                break;
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
