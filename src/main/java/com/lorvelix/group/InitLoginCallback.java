/*
 * Waits for the reply to the init-login request, matched by its sequence id, and then sends the
 * real login packet with the serverRam value the reply carries. Error and timeout both end the
 * attempt: each clears the engine's auto-login flag and reports an error code, the server's
 * errorId or -100.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.protocol.model.InitLoginResp;
import com.lorvelix.protocol.model.QdError;
import com.lorvelix.utils.Logger;

import qd.protocol.messages.qd_mailer;

/**
 * InitLogin callback
 * send login
 */
class InitLoginCallback extends TimedRequestCallback {

    final LoginEngine engine;
    /**
     * Filled positionally by sendLoginRequest: jid holds the password, phone holds the login type
     * "jid" or "phone", and pwd holds the jid or mobile used as the account.
     */
    final String jid;
    final String phone;
    final String pwd;
    final String deviceId;
    final boolean flagA;
    final boolean flagB;
    final ResultCallback callback;

    InitLoginCallback(LoginEngine e, long seriId, String jid, String phone,
                      String pwd, String deviceId, boolean a, boolean b, ResultCallback cb) {
        super(seriId);
        engine = e;
        this.jid = jid;
        this.phone = phone;
        this.pwd = pwd;
        this.deviceId = deviceId;
        flagA = a;
        flagB = b;
        callback = cb;
    }

    @Override
    public void onResp(Object result) {
        InitLoginResp resp = new InitLoginResp((qd_mailer)result);
        Logger.log("LoginEngine", resp.toString());
        // The password goes in as tmpPwd, "3.5.2" as mobile, the type as phone and the account as
        // jid.
        engine.sendLoginPacket(resp.serverRam, jid, "3.5.2", phone, pwd, deviceId, flagA,flagB, callback);
    }

    @Override
    public void onError(Object err) {
        QdError error = (QdError)err;
        Logger.log("LoginEngine", "qerror id:" + error.errorId);
        if (engine.autoLoginRunning) {
            engine.autoLoginRunning = false;
        }
        if (callback != null) {
            callback.onError(error.errorId);
        }
    }

    @Override
    public void onTimeout() {
        if (callback != null) {
            callback.onError(-100);
        }
        if (engine.autoLoginRunning) {
            engine.autoLoginRunning = false;
        }
    }

}
