/*
 * Dismisses the paster list fragment when the view it is attached to is clicked, between the event
 * trace enter and exit calls.
 */
package com.lorvelix.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class UgcPasterDismissClickListener implements View.OnClickListener {
        final UGCPasterListFragment fragment;

        UgcPasterDismissClickListener(UGCPasterListFragment f) {
            fragment = f;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            fragment.dismiss();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
