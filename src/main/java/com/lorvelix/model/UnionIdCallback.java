/*
 * Receives a WeChat token result and passes only its unionId to the wrapped callback, or the
 * message on failure; a null wrapped callback makes both paths do nothing.
 */
package com.lorvelix.model;

import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.network.http.data.result.WXTokenInfo;

class UnionIdCallback implements NetCallback {
    final ShareLoginManager owner;
    final NetCallback callback;
    UnionIdCallback(ShareLoginManager owner, NetCallback callback) {
        this.owner=owner;
        this.callback=callback;
    }

    @Override
    public void onFailed(Object object) {
        notifyFailure((String)object);
    }

    @Override
    public void onSuccess(Object object) {
        notifySuccess((WXTokenInfo)object);
    }
    public void notifySuccess(WXTokenInfo wxTokenInfo) {
        // A null token reaches neither onSuccess nor onFailed, so the wrapped callback gets no
        // answer.
        if(wxTokenInfo!=null&&callback!=null){

            callback.onSuccess(wxTokenInfo.unionId);
        }

    }

    public void notifyFailure(String message) {
        if(callback!=null)
            callback.onFailed(message);
    }
}
