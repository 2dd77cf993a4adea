/*
 * Passes a click to the edit activity's submit, wrapped in NBSEventTraceEngine enter and exit
 * calls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

    class UGCEditSubmitClickListener implements View.OnClickListener {

        final UGCEditActivity activity;

        UGCEditSubmitClickListener(UGCEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            activity.submit();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
