/*
 * Finishes HundredChangeActivity when the clicked view is R.id.action_close; any other view ID
 * falls through the switch, though every click is still wrapped in trace enter and exit calls.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class HundredCloseListener implements View.OnClickListener {


    final HundredChangeActivity activity;

    HundredCloseListener(HundredChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.action_close:
                activity.finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
