/*
 * Click handler that closes the birth editor's date-picker dialog, wrapped in the same
 * click-tracing enter and exit calls as the other listeners here.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BirthPickerDismissListener implements View.OnClickListener {
    final EditBirthActivity activity;

    BirthPickerDismissListener(EditBirthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.pickerDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
