/*
 * Handles the reply of a third-party login request. It reads jid and password from the reply's
 * JSON, stores the jid on the activity, cancels any earlier LoginTask and starts a new one with
 * them. A missing value, no network or a request error ends with the progress dialog dismissed and
 * a message shown.
 */
package com.lorvelix.ui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lorvelix.model.NetworkState;
import com.lorvelix.utils.ErrorCodeUtil;
import com.lorvelix.utils.Logger;
import com.lorvelix.listener.NetworkListener;
import com.lorvelix.network.http.data.BaseRequest;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import org.json.JSONObject;

class LoginRequestCallback implements NetworkListener {
    final NewLoginActivity activity;

    LoginRequestCallback(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestDone(BaseRequest request) {
        JSONObject jobj = request.getJsonData();
        String phone = jobj.optString("jid");
        String pwd = jobj.optString("password");
        // Params are ordered phone, null, password, and the middle slot stays null.
        String[] params = new String[]{phone, null, pwd};
        // loginJid is set before the check, so it holds the reply's jid even when the login stops
        // below.
        this.activity.loginJid = phone;
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            this.activity.runOnUiThread(new ThirdPartyInfoFailRunnable(this));
            return;
        }
        // The earlier task is asked to cancel before loginTask is replaced by the new one.
        if (this.activity.loginTask != null) {
            this.activity.loginTask.cancel(true);
        }
        if (NetworkState.getInstance().isNetworkAvailable()) {
            this.activity.loginTask = this.activity.new LoginTask();
            if (this.activity.loginTask instanceof AsyncTask) {
                NBSAsyncTaskInstrumentation.execute(this.activity.loginTask, params);
                return;
            } else {
                this.activity.loginTask.execute(params);
                return;
            }
        }
        // Reached only when no network is available; these calls run on the calling thread, not
        // through runOnUiThread.
        this.activity.dismissProgressDialog();
        this.activity.showAlertDialog(ErrorCodeUtil.getErrorStringRes("net_falure"));
    }

    @Override
    public void onRequestError(BaseRequest request) {
        Logger.d(this.activity.TAG, request.getErrorMsg());
        this.activity.runOnUiThread(new ThirdPartyLoginFailRunnable(this));
    }
}
