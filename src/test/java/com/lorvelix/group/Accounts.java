package com.lorvelix.group;

import android.os.Looper;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.User;
import com.lorvelix.db.dao.UserDAO;
import com.lorvelix.im.SocketConnector;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.network.RequestSender;
import com.lorvelix.network.socket.SocketListener;
import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.protocol.base.RC4Key;
import com.lorvelix.protocol.model.InitLoginReq;
import com.lorvelix.protocol.model.InitLoginResp;
import com.lorvelix.protocol.model.LoginReq;
import com.lorvelix.protocol.model.LoginResp;
import com.lorvelix.protocol.model.MsgReq;
import com.lorvelix.session.SessionManager;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import qd.protocol.messages.qd_mailer;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Accounts of the stub server, logged in one at a time the way LoginHandler does it (socket,
 * handshake, session key, stored user, the user's database), and waiting for engine answers.
 */
class Accounts {

    static String add(String phone) {
        return StubServer.get().store.addUser(phone, "pw").jid;
    }

    static void login(String phone) throws Exception {
        CurrentUserHolder.logout();
        RC4Key.getInstance().curKey = Protocol.getDefaultKey();
        SessionManager.getInstance().connection = new SocketConnector(new SocketListener() {
            public void onConnected() { }
            public void onConnectFailed() { }
            public void onDisconnected() { }
            public void onMessage(byte[] data) {
                qd_mailer m = Protocol.compostToMsg(data);
                TimedRequestCallback c = RequestSender.getInstance().removeCallback(m.mailer_serial);
                if (c == null) return;
                if (m.response_set.qd_error != null) c.onError(m.response_set.qd_error.qd_error_id);
                else c.onResp(m);
            }
        }, "127.0.0.1", StubServer.get().imPort());
        await(new Callable<Boolean>() {
            public Boolean call() { return SessionManager.getInstance().connection.isConnected(); }
        });
        InitLoginResp init = new InitLoginResp((qd_mailer) send(new InitLoginReq("123456"), true));
        LoginResp resp = new LoginResp((qd_mailer) send(new LoginReq(init.serverRam, "pw", "3.5.2", "android", "phone", phone, "d1", false), true));
        RC4Key.getInstance().curKey = resp.sessionKey;
        User user = new User();
        user.jid = resp.senderId;
        user.mobile = phone;
        user.pwd = "pw";
        user.sessionKey = resp.sessionKey;
        UserDAO.insert(user);
        IMDBHelper.init(RuntimeEnvironment.getApplication(), user.jid);
        Object[] answer = new Object[1];
        UserManager.getInstance().getUser(user.jid, 0, reply(answer));
        await(answer);
        CurrentUserHolder.refreshCurUserInfo();
    }

    static Object send(MsgReq req, boolean handshake) throws Exception {
        final Object[] answer = new Object[1];
        RequestSender.getInstance().sendRequest(handshake, false, req, new TimedRequestCallback(req.getSeriId()) {
            public void onResp(Object r) { answer[0] = r; }
            public void onError(Object e) { answer[0] = new Error("error " + e); }
            public void onTimeout() { answer[0] = new Error("timeout"); }
        });
        return await(answer);
    }

    /** A callback that keeps its answer (the response, or the failure as an Error). */
    static ResultCallback reply(final Object[] answer) {
        return new ResultCallback() {
            public void onResp(Object o) { answer[0] = o == null ? "ok" : o; }
            public void onError(Object o) { answer[0] = new Error("error " + o); }
            public void onCancel() { answer[0] = new Error("cancelled"); }
        };
    }

    static Object await(final Object[] answer) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() { return answer[0] != null; }
        });
        if (answer[0] instanceof Error) throw (Error) answer[0];
        Object o = answer[0];
        answer[0] = null;
        return o;
    }

    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
