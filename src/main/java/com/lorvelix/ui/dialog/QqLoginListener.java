/*
 * Handles a login response from the tauth SDK for BurnShareDialog. It parses the JSON into a
 * QQResult, caches the result on success, and sets the dialog's sessionId from the new or the
 * cached open id. The progress dialog is closed first in every branch. Completion moves to the
 * progress state only when a sessionId is set, while error or cancel return to the login state.
 */
package com.lorvelix.ui.dialog;

import android.text.TextUtils;
import android.util.Log;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.entity.QQResult;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqLoginListener implements IUiListener {
    final BurnShareDialog owner;

    QqLoginListener(BurnShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Object o) {
        owner.dismissProgressDialog();
        if (o instanceof JSONObject) {
            String content = o.toString();
            if (!TextUtils.isEmpty(content)) {
                Gson gson = new Gson();
                QQResult oldResult = ComponentCache.getInstance().loadObject(QQResult.class);
                QQResult newResult = NBSGsonInstrumentation.fromJson(gson, content, QQResult.class);
                // A failed or unparseable response falls back to the cached open id, so an earlier
                // login can still proceed.
                if (newResult != null && newResult.ret == 0) {
                    // updateTime is stamped only when nothing is cached or when expires_in equals
                    // the cached value, and otherwise the parsed value is saved as it is.
                    if (oldResult == null || oldResult.expires_in == newResult.expires_in) {
                        newResult.updateTime = System.currentTimeMillis();
                    }
                    owner.sessionId = newResult.openId;
                    ComponentCache.getInstance().saveObject(newResult);
                } else if (oldResult != null) {
                    owner.sessionId = oldResult.openId;
                }
                Log.i("kkkkkk", "onComplete" + newResult.expires_in);
            }
        }
        // Also reached when the response is not a JSONObject, so a sessionId set earlier still
        // advances the dialog.
        if (!TextUtils.isEmpty(owner.sessionId)) {
            owner.showProgressState();
        }
    }

    @Override
    public void onError(UiError uiError) {
        owner.dismissProgressDialog();
        owner.showLoginState();
        Log.i("kkkkkk", "onError");
    }

    @Override
    public void onCancel() {
        owner.dismissProgressDialog();
        Log.i("kkkkkk", "onCancel");
        owner.showLoginState();
    }
}
