package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Click listener for the TransitMsgActivity confirm button.
 * Reads the description from the input field, sends it, and dismisses the dialog.
 */
class TransitMsgConfirmListener implements View.OnClickListener {

    final TransitMsgActivity activity;

    TransitMsgConfirmListener(TransitMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The dialog layout must contain an EditText with id desc. An empty field is still sent,
        // as an empty string, and the dialog then closes.
        String desc = ((EditText) activity.inputDialog.findViewById(R.id.desc)).getText().toString();
        activity.send(desc);
        activity.inputDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
