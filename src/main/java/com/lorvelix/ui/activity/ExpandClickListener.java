/*
 * Decides on click whether another tag may be added.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ExpandClickListener implements View.OnClickListener {

    final EditInfoListActivity activity;

    ExpandClickListener(EditInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only a count of exactly five blocks the add: with 5 tags onTagLimitReached runs, with 4
        // the add-tag UI opens.
        if (activity.tags.size() == 5) {
            activity.onTagLimitReached();
        } else {
            activity.showAddTag();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
