/*
 * Adapts the untyped NetCallback interface to a ResultCallback for chat-background loads.
 * onSuccess and onFailed cast their argument and forward it through the typed methods, and a null
 * listener makes every outcome a no-op.
 */
package com.lorvelix.group;

import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.network.http.data.result.ChatBgResult;

class ChatBgCallback implements NetCallback {
    final ChatBgManager owner;
    final ResultCallback listener;
    ChatBgCallback(ChatBgManager owner, ResultCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onFailed(Object errorMsg) {
        // The failure argument must be a String or null; any other type throws ClassCastException
        // at this cast, as a non-ChatBgResult does on success.
        onChatBgFailed((String) errorMsg);
    }

    @Override
    public void onSuccess(Object result) {
        onChatBgLoaded((ChatBgResult) result);
    }

    public void onChatBgLoaded(ChatBgResult result) {
        if (listener != null) {
            listener.onResp(result);
        }
    }

    public void onChatBgFailed(String error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

}
