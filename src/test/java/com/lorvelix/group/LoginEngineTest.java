/*
 * Drives the singleton LoginEngine against StubServer: a rejected and an accepted login, a
 * server-delivered message pulled until the stored client read id catches up, and a fresh login
 * started through IMService after the socket is closed. Outcomes arrive through callbacks posted
 * to the main looper, so each wait idles that looper by hand while polling. The server address
 * setting must be in place before any client code reads it.
 */
package com.lorvelix.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.db.dao.ConfigDataDAO;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.protocol.model.QdError;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.service.IMService;
import com.lorvelix.session.SessionManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

/** LoginEngine against the stub server: dispatch (HTTP im/d), socket, init-login, login, pushes. */
@RunWith(RobolectricTestRunner.class)
public class LoginEngineTest {
    /**
     * Latest callback outcome, either the string ok or the error object; null means still pending,
     * so it is reset before each request.
     */
    Object result;

    @BeforeClass
    public static void servers() {
        // Runs once for the class, so client code built in these tests reads the address
        // StubServer.start() returns.
        System.setProperty(ServerUrls.SETTING, StubServer.start());
    }

    Object login(String phone, String pwd) throws Exception {
        result = null;
        LoginEngine.getInstance().doLogin(QDApplication.getAppContext(), null, phone, pwd, true, new ResultCallback() {
            public void onResp(Object r) { result = "ok"; }
            public void onError(Object e) { result = e; }
            public void onCancel() { }
        });
        return await(10000);
    }

    Object await(long ms) throws Exception {
        // Polls until a callback sets result or the deadline passes; idling the main looper runs
        // whatever callbacks were posted to it. On timeout it returns null, and the casts or
        // equality checks in the test then fail.
        for (long end = System.currentTimeMillis() + ms; result == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    @Test
    public void logsInAndPullsPushedMessages() throws Exception {
        CurrentUserHolder.logout();
        Store.User a = StubServer.get().store.addUser("13900000001", "pa");
        Store.User b = StubServer.get().store.addUser("13900000002", "pb");
        assertEquals(1005, ((QdError) login("13900000002", "nope")).errorId);
        assertEquals("ok", login("13900000002", "pb"));
        assertTrue(LoginEngine.getInstance().loginDone);

        StubServer.get().deliver(a.jid, b.jid, 1, "hi b");  // notify 300000 -> get_messages
        // The id the server stored for the delivered message, which the loop below waits for the
        // client's recorded read id to reach.
        long id = StubServer.get().store.inbox("10000000", b.jid, 0, 20).get(0).id;
        result = null;
        for (long end = System.currentTimeMillis() + 10000; ConfigDataDAO.queryClientReadId() < id && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(id, ConfigDataDAO.queryClientReadId());

        // the link drops: IMService's reconnect logs the stored account in again
        SessionManager.getInstance().connection.close();
        // Checked right after close with no looper idling, so the flag must drop synchronously.
        assertTrue(!LoginEngine.getInstance().loginDone);
        // The service is created and given one start command by hand with the reconnection action,
        // as Robolectric does not start services from intents.
        Robolectric.buildService(IMService.class, new Intent("com.lorvelix.ACTION_RECONNECTION")).create().startCommand(0, 1);
        for (long end = System.currentTimeMillis() + 10000; !LoginEngine.getInstance().loginDone && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(LoginEngine.getInstance().loginDone);
    }
}
