/*
 * Asks IntraAuthManager for a code with a client id, secret and redirect address, pumping the main
 * looper until the listener reports. It checks the reply is that redirect address with a lowercase
 * hex code parameter.
 */
package com.lorvelix.manager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvelix.qdapp.ServerUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A partner page's sign-in: the auth server's code comes back on the partner's redirect address. */
@RunWith(RobolectricTestRunner.class)
public class IntraAuthTest {
    String url;

    @Test
    public void theCodeComesBackOnTheRedirectAddress() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        IntraAuthManager.getInstance().requestToken("client1", "secret1", "http://partner.example/cb",
                new IntraAuthManager.UdcTokenResponseListener() {
                    public void onGetTokenSuccess(String u) { url = u; }
                    public void onFailure(Throwable t, int no, String msg) { url = "failed " + no; }
                });
        // Up to 500 rounds of 20 ms, about ten seconds; a failure stores failed and its number,
        // which the assertion message then shows.
        for (int i = 0; url == null && i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(url, url.matches("http://partner\\.example/cb\\?code=[0-9a-f]+"));
    }
}
