/*
 * Finishes SuperStarSelectActivity on click, between the trace engine's enter and exit calls.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Closes the superstar-select screen.
 */
class SuperStarCloseListener
        implements View.OnClickListener
{
    final SuperStarSelectActivity activity;

    SuperStarCloseListener(SuperStarSelectActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // finish() only asks the system to close the activity, so the exit trace call after it
        // still runs.
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
