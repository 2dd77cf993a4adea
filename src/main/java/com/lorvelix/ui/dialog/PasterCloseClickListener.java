/*
 * Handles the paster dialog's buttons by view id: btn_close reports a null selection to the
 * listener, btn_t dismisses the dialog, and any other id does nothing.
 */
package com.lorvelix.ui.dialog;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PasterCloseClickListener implements View.OnClickListener {
    final PasterDialog dialog;

    PasterCloseClickListener(PasterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.btn_close:
                // btn_close does not dismiss the dialog itself, and with no listener set the tap
                // has no effect.
                if (dialog.listener != null) {
                    dialog.listener.onPasterSelected(null);
                }
                break;
            case R.id.btn_t:
                dialog.dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
