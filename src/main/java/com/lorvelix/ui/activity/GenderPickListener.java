/*
 * Handles a tap on one of the gender dialog's options and pushes the choice into the registration
 * form.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.ui.tools.KeyboardUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GenderPickListener implements View.OnClickListener {

    final RegInfoActivity activity;

    GenderPickListener(RegInfoActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The view's tag must hold an Integer. Tag 0 is passed to onGenderSelected as true, and
        // any other value as false.
        int gender = (Integer)view.getTag();
        activity.onGenderSelected(gender == 0);
        activity.genderDialog.dismiss();
        KeyboardUtils.hideKeyboard(activity, activity.nicknameInput);
        // The submit check runs after the gender is stored, so it sees the new choice.
        activity.refreshSubmitState();
        NBSEventTraceEngine.onClickEventExit();
    }
}
