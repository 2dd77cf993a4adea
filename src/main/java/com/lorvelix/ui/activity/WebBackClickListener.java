/*
 * Click listener for the in-app web screen's action bar. Only the back button is handled, by
 * calling the activity's goBack, and any other id is ignored apart from the click-tracing calls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class WebBackClickListener implements View.OnClickListener {

    final QDWebIntraActivity activity;

    WebBackClickListener(QDWebIntraActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.actionbar_back:
                activity.goBack();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
