/*
 * Receives fetched peer info for LoadPeerInfoJob and stores it in the job's userInfo field. Errors
 * and cancellation are ignored and leave that field unchanged.
 */
package com.lorvelix.chat.presenter;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.db.bean.UserInfo;

class PeerInfoCallback implements ResultCallback {
    final LoadPeerInfoJob job;

    PeerInfoCallback(LoadPeerInfoJob job) {
        this.job = job;
    }

    @Override
    public void onResp(Object data) {
        job.userInfo = (UserInfo) data;
    }

    @Override
    public void onError(Object data) {

    }

    @Override
    public void onCancel() {

    }
}
