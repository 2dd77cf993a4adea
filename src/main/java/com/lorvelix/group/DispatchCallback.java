/*
 * Handles the dispatch server's reply during a login. It picks the router entry at the engine's
 * current index, saves the whole reply for later auto-logins and opens a socket whose connect
 * event, through DeviceIdCallback, sends the login. Failures clear the engine's auto-login flag
 * and report -100 to the caller.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.data.SocketCallback;
import com.lorvelix.session.SessionManager;
import com.lorvelix.im.SocketConnector;
import com.lorvelix.utils.SilentLog;
import com.lorvelix.utils.Logger;

import org.json.JSONObject;

class DispatchCallback implements ResultCallback {

    final LoginEngine engine;
    final ResultCallback callback;
    final String jid;
    final String mobile;
    final String pwd;
    /**
     * Holds the loginNow flag from loginWithDispatch; DeviceIdCallback passes it on as reLogin.
     */
    final boolean resend;

    DispatchCallback(LoginEngine e, ResultCallback cb, String j, String m, String p, boolean r) {
        engine = e;
        callback = cb;
        jid = j;
        mobile = m;
        pwd = p;
        resend = r;
    }

    @Override
    public void onResp(Object result) {
        JSONObject resp = (JSONObject) result;
        Logger.log("LoginEngine", resp.toString());
        // Also updates engine.addrCount from the reply's "msgrouter" array. Since
        // loginWithDispatch reset curAddrIndex to 0 before sending, this normally picks the first
        // entry.
        JSONObject addr = engine.pickDispatchAddress(resp);
        SilentLog.logMessage("dispatcher:addr is null: " + (addr == null));
        // check..
        if (addr == null) {
            if (callback != null) {
                callback.onError(-100);
            }
            if (engine.autoLoginRunning) {
                engine.autoLoginRunning = false;
            }
            return;
        }
        // to do dispatch..
        SilentLog.logMessage("doDispatch:" + addr.toString());
        // 保存dispatch信息
        PreferenceManager.getInstance().putString("dispatch", resp.toString());
        engine.retryTask = new SocketCallback(new DeviceIdCallback(this));
        SessionManager.getInstance().connection = new SocketConnector(engine.retryTask, addr.optString("m1"), addr.optInt("m2"));
    }

    @Override
    public void onError(Object err) {
        Logger.log("LoginEngine", String.valueOf(err));
        if (engine.autoLoginRunning) {
            engine.autoLoginRunning = false;
        }
        if (callback != null) {
            callback.onError(-100);
        }
    }

    @Override
    public void onCancel() {
    }
}
