/*
 * Sends a tap on the empty own-school card to StorySchoolAdapter.openShootCamera, with the trace
 * engine's enter and exit calls around it.
 */
package com.lorvelix.ui.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ShootClickListener implements View.OnClickListener {
    final StorySchoolAdapter outer;

    ShootClickListener(StorySchoolAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        outer.openShootCamera();
        NBSEventTraceEngine.onClickEventExit();
    }
}
