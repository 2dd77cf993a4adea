/*
 * Handles a choice in the photo picker dialog: position 0 calls takePhoto and position 1 calls
 * pickPhoto, and the dialog closes afterward for any position.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PickerItemClickListener implements AdapterView.OnItemClickListener {
    final NewRegisterAcitivty activity;

    PickerItemClickListener(NewRegisterAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Any other position starts nothing, but pickerDialog is still dismissed between the trace
        // enter and exit calls.
        switch (position) {
            case 0:
                this.activity.takePhoto();
                break;
            case 1:
                this.activity.pickPhoto();
                break;
        }
        this.activity.pickerDialog.dismiss();
        NBSEventTraceEngine.onItemClickExit();
    }
}
