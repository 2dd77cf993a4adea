/*
 * Turns a network callback into a ResultCallback with a boolean result. A failure payload is cast
 * to String and passed to onError, and a success payload is cast to Boolean and passed to onResp.
 * Both are skipped when no callback was given.
 */
package com.lorvelix.group;

import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.callback.ResultCallback;

class BooleanCallback implements NetCallback {
    final ChatBgManager owner;
    final ResultCallback callback;

    BooleanCallback(ChatBgManager shareApi, ResultCallback resultCallback) {
        this.owner = shareApi;
        this.callback = resultCallback;
    }

    @Override
    public void onFailed(Object str) {
        notifyError((String) str);
    }

    @Override
    public void onSuccess(Object bool) {
        notifyResult((Boolean) bool);
    }

    public void notifyResult(Boolean bool) {
        if (this.callback != null) {
            this.callback.onResp(bool);
        }
    }

    public void notifyError(String str) {
        if (this.callback != null) {
            this.callback.onError(str);
        }
    }
}
