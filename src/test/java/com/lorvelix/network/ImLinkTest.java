/*
 * Exercises the raw socket protocol without LoginEngine. Each login opens a new SocketConnector to
 * StubServer's port, handshakes with InitLoginReq and LoginReq under the default RC4 key, then
 * switches RC4Key to the session key from the reply. Requests go through RequestSender with a
 * TimedRequestCallback keyed by the request's serial, and the socket listener finds that callback
 * by the reply's serial and pushes the reply or error id into the replies queue. The tests send as
 * one account, close the link and read back as another.
 */
package com.lorvelix.network;

import static org.junit.Assert.assertEquals;

import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.im.SocketConnector;
import com.lorvelix.network.socket.SocketListener;
import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.protocol.base.RC4Key;
import com.lorvelix.protocol.codec.ProtocolCodec;
import com.lorvelix.protocol.model.*;
import com.lorvelix.session.SessionManager;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import qd.protocol.messages.qd_mailer;
import stubserver.StubServer;

/** The socket link (RequestSender, SocketConnector, RC4 keys, frames) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ImLinkTest {
    /**
     * Capacity 10, and add throws once it is full; each call takes exactly one item off.
     */
    final BlockingQueue<Object> replies = new ArrayBlockingQueue<Object>(10);

    TimedRequestCallback cb(MsgReq req) {
        return new TimedRequestCallback(req.getSeriId()) {
            public void onResp(Object r) { replies.add(r); }
            public void onError(Object e) { replies.add(e); }
            public void onTimeout() { replies.add("timeout"); }
        };
    }

    Object call(MsgReq req, boolean handshake) throws Exception {
        RequestSender.getInstance().sendRequest(handshake, false, req, cb(req));
        // Returns null if nothing arrives within ten seconds; a timeout pushes the string timeout
        // instead.
        return replies.poll(10, TimeUnit.SECONDS);
    }

    Object login(String phone, String pwd) throws Exception {
        // Reset before connecting so the handshake frames use the default key even if an earlier
        // login left a session key in place.
        RC4Key.getInstance().curKey = Protocol.getDefaultKey();
        SessionManager.getInstance().connection = new SocketConnector(new SocketListener() {
            public void onConnected() { }
            public void onConnectFailed() { }
            public void onDisconnected() { }
            public void onMessage(byte[] data) {
                qd_mailer m = Protocol.compostToMsg(data);
                TimedRequestCallback c = RequestSender.getInstance().removeCallback(m.mailer_serial);
                // An error reply hands only its numeric error id to the callback, which is why the
                // wrong-password check compares login's result with 1005 directly.
                if (m.response_set.qd_error != null) c.onError(m.response_set.qd_error.qd_error_id);
                else c.onResp(m);
            }
        }, "127.0.0.1", StubServer.get().imPort());
        while (!SessionManager.getInstance().connection.isConnected()) Thread.sleep(10);
        InitLoginResp init = new InitLoginResp((qd_mailer) call(new InitLoginReq("123456"), true));
        Object r = call(new LoginReq(init.serverRam, pwd, "3.5.2", "android", "phone", phone, "d1", false), true);
        // Only a successful login reply swaps in the session key; an error id leaves the default
        // key in place.
        if (r instanceof qd_mailer) RC4Key.getInstance().curKey = new LoginResp((qd_mailer) r).sessionKey;
        return r;
    }

    @Test
    public void messageSentByOneAccountIsPulledByAnother() throws Exception {
        StubServer.start();
        String a = StubServer.get().store.addUser("13800000001", "pa").jid;
        String b = StubServer.get().store.addUser("13800000002", "pb").jid;
        assertEquals(1005, login("13800000001", "wrong"));
        login("13800000001", "pa");
        call(new DeliverMsgReq("hello", null, 1, a, b), false);
        SessionManager.getInstance().connection.close();

        login("13800000002", "pb");
        GetMessagesResp resp = new GetMessagesResp((qd_mailer) call(new GetMessagesReq(0), false));
        assertEquals("hello", ProtocolCodec.decode(resp.qdmsgs.get(0).message_body));
        assertEquals(a, resp.qdmsgs.get(0).sender_jid);
    }

    @Test
    public void groupMessageGoesThroughTheGroupService() throws Exception {
        StubServer.start();
        String c = StubServer.get().store.addUser("13800000003", "pc").jid;
        String d = StubServer.get().store.addUser("13800000004", "pd").jid;
        login("13800000003", "pc");
        long gid = new GroupCreateResp((qd_mailer) call(new GroupCreateReq("g", java.util.Arrays.asList(d), null), false)).gid;
        call(new GroupDeliverMsgReq(gid, 1001, "hi all".getBytes(), 0, null), false);
        SessionManager.getInstance().connection.close();

        login("13800000004", "pd");
        GetServiceMessagesResp resp = new GetServiceMessagesResp((qd_mailer) call(new GetServiceMessagesReq(gid, 0, 20), false));
        assertEquals("hi all", ProtocolCodec.decode(resp.serviceEnvelopes.get(0).messages.get(1).message_body));
        assertEquals(c, resp.serviceEnvelopes.get(0).messages.get(1).sender_jid);
    }
}
