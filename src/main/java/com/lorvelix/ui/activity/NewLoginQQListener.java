/*
 * Receives the QQ login SDK's result and continues sign-in. A JSONObject response is parsed by
 * Gson into QQResult. Its access token, expiry and openId go to thirdPartyLogin with the
 * activity's QQ type and platform and no refresh token. Errors, cancels and empty responses post
 * notifier runnables to the UI thread.
 */
package com.lorvelix.ui.activity;

import android.text.TextUtils;

import com.lorvelix.entity.QQResult;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class NewLoginQQListener implements IUiListener {
    final NewLoginActivity activity;

    NewLoginQQListener(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override // com.tencent.tauth.IUiListener
    public void onError(UiError uiError) {
        this.activity.runOnUiThread(new QqTokenFailNotifier(this));
    }

    @Override // com.tencent.tauth.IUiListener
    public void onCancel() {
        this.activity.runOnUiThread(new QqTokenCancelRunnable(this));
    }

    @Override // com.tencent.tauth.IUiListener
    public void onComplete(Object response) {
        // A response of any other type is ignored and gives the user no feedback.
        if (response instanceof JSONObject) {
            String jsonStr = response.toString();
            if (!TextUtils.isEmpty(jsonStr)) {
                Gson gson = new Gson();
                // Parsing goes through the tracing wrapper, which takes the Gson instance, the
                // JSON text and the target class.
                QQResult data = (!(gson instanceof Gson) ? gson.fromJson(jsonStr, QQResult.class) : NBSGsonInstrumentation.fromJson(gson, jsonStr, QQResult.class));
                this.activity.thirdPartyLogin(this.activity.qqType, this.activity.qqPlatform, data.accessToken, data.expires_in, null, data.openId);
                return;
            }
            this.activity.runOnUiThread(new QqTokenFailRunnable(this));
        }
    }
}
