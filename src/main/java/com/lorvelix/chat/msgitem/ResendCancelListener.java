/*
 * Cancel button of the holder's shared resend dialog. It only dismisses the dialog, leaving the
 * failed message's stat and its row unchanged.
 */
package com.lorvelix.chat.msgitem;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ResendCancelListener implements View.OnClickListener {
    final BaseMsgViewHolder host;
    ResendCancelListener(BaseMsgViewHolder host1) {
        this.host = host1;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.host.resendDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
