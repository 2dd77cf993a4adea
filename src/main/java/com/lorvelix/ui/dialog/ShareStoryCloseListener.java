/*
 * Close button handler for ShareStoryDialog; it sends a notify through the money handler and does
 * not dismiss the dialog itself.
 */
package com.lorvelix.ui.dialog;

import android.view.View;

import com.lorvelix.data.ProtocolHandlers;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ShareStoryCloseListener implements View.OnClickListener {
    final ShareStoryDialog dialog;

    ShareStoryCloseListener(ShareStoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ProtocolHandlers.getInstance().moneyHandler.sendNotify();
        NBSEventTraceEngine.onClickEventExit();
    }
}
