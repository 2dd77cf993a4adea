/*
 * Reads the user's diamond balance from a user-info response and passes it to the diamonds handler
 * as message 8, whose Bundle key diamond holds the count shown on screen. Cancel and error only
 * print.
 */
package com.lorvelix.ui.activity;

import android.os.Bundle;
import android.os.Message;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.protocol.model.GetUserResp;

import qd.protocol.messages.qd_mailer;

class MyDiamondsUserInfoListener implements ResultCallback {
    final MyDiamondsActivity activity;

    MyDiamondsUserInfoListener(MyDiamondsActivity activity) {
        this.activity = activity;
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onCancel() {
        System.out.println("个人信息修改了");
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onError(Object obj) {
        System.out.println("个人信息修改了" + obj.toString());
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onResp(Object obj) {
        // The response must be a qd_mailer. It is wrapped in GetUserResp, whose mDiamond field
        // supplies the count.
        qd_mailer mailer = (qd_mailer) obj;
        GetUserResp getUserResp = new GetUserResp(mailer);
        // Built with new Message rather than obtain; the handler reads only what and the Bundle.
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("diamond", getUserResp.mDiamond);
        message.setData(bundle);
        message.what = 8;
        this.activity.handler.sendMessage(message);
    }
}
