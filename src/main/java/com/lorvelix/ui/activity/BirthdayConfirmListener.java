/*
 * Confirm button of the birthday dialog. It copies the chosen birthday into the form, shows its
 * row, rechecks whether the form can be submitted, then closes the dialog.
 */
package com.lorvelix.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BirthdayConfirmListener implements View.OnClickListener {

    final RegInfoActivity activity;

    BirthdayConfirmListener(RegInfoActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // If the picker was never moved, birthday is still empty, so the fixed default
        // "1995-05-20" is used instead.
        if(TextUtils.isEmpty(activity.birthday)){
            activity.birthday = "1995-05-20";
        }

        activity.birthdayText.setText(activity.birthday);
        activity.birthdayLayout.setVisibility(View.VISIBLE);
        activity.refreshSubmitState();
        activity.birthdayDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
