/*
 * Applies a gender choice from the picker: it sets the label at once, shows a progress dialog,
 * sends the change through UserManager and closes the dialog.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.group.UserManager;
import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GenderClickListener implements View.OnClickListener {

    final EditInfoListActivity activity;

    GenderClickListener(EditInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The tapped view's tag holds the choice: 0 maps to the first label and code "m", and any
        // other value maps to the second label and "f".
        int gender = (Integer) v.getTag();
        activity.setItemValue(activity.genderText, gender == 0 ? "男" : "女");
        activity.showProgressDialog(R.string.submit_loading);
        UserManager.getInstance().updateGender(gender == 0 ? "m" : "f", new GenderResultCallback(this));
        activity.genderDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
