/*
 * Sends a stat submission through the HTTP request layer to StubServer and checks the reply's
 * dispatch data. The m2 value of the first msgrouter entry must equal the port of the stub's
 * socket server.
 */
package com.lorvelix.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvelix.listener.NetworkListener;
import com.lorvelix.network.http.data.BaseRequest;
import com.lorvelix.network.http.data.StatRequest;
import com.lorvelix.qdapp.ServerUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The dispatch call (RC4 JSON to im/d) through RestUtility, HttpExecutor and BaseRequest. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    BaseRequest done;

    @Test
    public void dispatchNamesTheStubSocket() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        new StatRequest().submitStat(2, "13800000009", "3.5.2", null, true, new NetworkListener() {
            public void onRequestDone(BaseRequest r) { done = r; }
            public void onRequestError(BaseRequest r) { }
        });
        // Waits up to about ten seconds for onRequestDone; an error leaves done null, so the
        // assertion then fails with a NullPointerException rather than a mismatch.
        for (int i = 0; done == null && i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(StubServer.get().imPort(),
                done.getJsonData().optJSONArray("msgrouter").optJSONObject(0).optInt("m2"));
    }
}
