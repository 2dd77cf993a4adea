/*
 * Handles a tap in the option list dialog: logs the chosen option, passes it to onOptionSelected
 * and closes the dialog.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OptionItemClickListener implements AdapterView.OnItemClickListener {

    final EditInfoListActivity activity;

    OptionItemClickListener(EditInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // position indexes options directly, so the list rows must match the options array in
        // order with no header row; a position past its length would throw.
        Logger.log("EditInfoListActivity", "select " + activity.options[position]);
        activity.onOptionSelected(activity.options[position]);
        activity.optionDialog.dismiss();
        NBSEventTraceEngine.onItemClickExit();
    }
}
