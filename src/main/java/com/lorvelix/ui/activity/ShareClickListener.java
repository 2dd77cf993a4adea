/*
 * Click handler on the share dialog that forwards the shared page to TransitMsgActivity as a
 * message, or asks a guest user to log in first.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.entity.TransitMsgContent;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.entity.UrlMsgBody;
import com.lorvelix.ui.view.GuestLoginDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ShareClickListener implements View.OnClickListener {

    final ShareUrlTask task;
    final UrlMsgBody shareData;

    ShareClickListener(final ShareUrlTask t, final UrlMsgBody d) {
        this.task = t;
        this.shareData = d;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Guests get a login dialog instead; the tracing exit is called before the early return so
        // each enter is matched.
        if (CurrentUserHolder.isGuest()) {
            new GuestLoginDialog(task.activity).show();
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        TransitMsgContent content = new TransitMsgContent();
        // The shared UrlMsgBody is sent as JSON inside a message of type 4.
        content.msgtype = 4;
        content.content = shareData.toJson();
        TransitMsgActivity.start(task.activity, content);
        NBSEventTraceEngine.onClickEventExit();
    }
}
