/*
 * Requests a registration code once the user picks how to receive it, then closes smsTypeDialog
 * for any position.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SmsTypeItemClickListener implements AdapterView.OnItemClickListener {
    final NewRegisterAcitivty activity;

    SmsTypeItemClickListener(NewRegisterAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Position 0 asks with type reg and position 1 with reg_voice, both through sms_down;
        // other positions request nothing.
        switch (position) {
            case 0:
                // The number is countryCode joined directly to phoneNumber, so "86" and "123" give
                // "86123".
                this.activity.requestSmsCode(this.activity.countryCode + this.activity.phoneNumber, "sms_down", "reg");
                break;
            case 1:
                this.activity.requestSmsCode(this.activity.countryCode + this.activity.phoneNumber, "sms_down", "reg_voice");
                break;
        }
        this.activity.smsTypeDialog.dismiss();
        NBSEventTraceEngine.onItemClickExit();
    }
}
