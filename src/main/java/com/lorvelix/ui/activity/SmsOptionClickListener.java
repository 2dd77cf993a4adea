/*
 * Item listener for the code-delivery popup. Position 0 requests a voucher of type "sms_down", 1
 * requests a voice call, and 2 requests an "sms_up" voucher, all for the activity's number. Any
 * other position requests nothing.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SmsOptionClickListener implements AdapterView.OnItemClickListener {
    final RegValidateCodeActivity activity;

    SmsOptionClickListener(RegValidateCodeActivity regValidateCodeActivity) {
        this.activity = regValidateCodeActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The positions must match the order of the popup's list items.
        switch (position) {
            case 0:
                this.activity.requestSmsVoucher(this.activity.mobile, "sms_down");
                break;
            case 1:
                this.activity.requestVoiceCall();
                break;
            case 2:
                this.activity.requestSmsVoucher(this.activity.mobile, "sms_up");
                break;
            default:
                break;
        }
        // The popup is dismissed for every position, including unknown ones.
        this.activity.optionPopup.dismiss();
        NBSEventTraceEngine.onItemClickExit();
    }
}
