/*
 * Closes the edit screen, first dismissing any open dialog.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

    class UGCEditDismissClickListener implements View.OnClickListener {

        final BaseEditActivity activity;

        UGCEditDismissClickListener(BaseEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The dialog is dismissed before finish and the field is set to null, so a later click
            // skips the dismiss.
            if (activity.dialog != null) {
                activity.dialog.dismiss();
                activity.dialog = null;
            }
            activity.finish();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
