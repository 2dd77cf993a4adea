/*
 * Turns the outcome of a tauth SDK request into an open id for an OpenIdCallback, and each outcome
 * method calls the callback once.
 */
package com.lorvelix.ui.dialog;

import android.util.Log;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.entity.QQResult;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqAuthListener implements IUiListener {
    final BurnShareDialog owner;
    final BurnShareDialog.OpenIdCallback callback;

    QqAuthListener(BurnShareDialog owner, BurnShareDialog.OpenIdCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object value) {
        JSONObject jsonObject = (JSONObject) value;
        // optInt returns 0 when ret is absent, so a response with no ret counts as success.
        int ret = jsonObject.optInt("ret");
        if (ret == 0) {
            // The open id comes from the cached QQResult and not from this response, so with
            // nothing cached the callback gets null.
            QQResult result = ComponentCache.getInstance().loadObject(QQResult.class);
            callback.onOpenId(result == null ? null : result.openId);
        } else {
            callback.onOpenId(null);
        }
        Log.i("kkkkkk", "onComplete");
    }

    @Override
    public void onError(UiError error) {
        // Error and cancellation report the same null as a nonzero ret.
        callback.onOpenId(null);
        Log.i("kkkkkk", "onError");
    }

    @Override
    public void onCancel() {
        callback.onOpenId(null);
        Log.i("kkkkkk", "onCancel");
    }
}
