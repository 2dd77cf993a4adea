/*
 * Handler for the web activity. A message with code 792 must carry an H5NotifyMsg, whose message
 * body is passed to handleH5Message; other codes are ignored.
 */
package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lorvelix.components.h5.model.H5NotifyMsg;

class WebViewMessageHandler extends Handler {

    final QDWebViewActivity activity;

    WebViewMessageHandler(QDWebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what== 792){
            H5NotifyMsg notifyMsg=(H5NotifyMsg) msg.obj;
            String msgBody=notifyMsg.mMsg.msg_body;
            activity.handleH5Message(msgBody);
        }
    }
}
