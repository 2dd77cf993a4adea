/*
 * Confirm button of the resend dialog. It resets the holder's current message to stat 0, which
 * updateStatus draws with the failed icon hidden, then refreshes the list.
 */
package com.lorvelix.chat.msgitem;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ResendConfirmListener implements View.OnClickListener {
    final BaseMsgViewHolder host;
    ResendConfirmListener(BaseMsgViewHolder host1) {
        this.host = host1;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        host.msg.stat = 0;
        if (host.fragmentRef != null && host.fragmentRef.get() != null) {
            host.fragmentRef.get().notifyDataSetChanged();
        }
        // onMsgBound is empty in BaseMsgViewHolder; only subclasses that override it act on the
        // reset message.
        host.onMsgBound(host.msg);
        this.host.resendDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
