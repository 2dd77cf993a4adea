/*
 * Checks that the story web page opened for a channel is loaded with the current user's signed
 * headers, and that its Java bridge answers a data request by calling back into the page. The stub
 * server is started and a user is added and logged in before MainActivity is built. The page is
 * then launched from MainActivity through StoryWebViewActivity.startWithChannel and built from the
 * captured intent.
 */
package com.lorvelix.ui.activity;

import static com.lorvelix.chat.ui.TextMessageFlowTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import stubserver.Store;
import stubserver.StubServer;

/** A channel page loads with the signed user headers, and its JS bridge fetches data for the page. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void aSignedPageGetsDataThroughTheBridge() throws Exception {
        // The stub server's base URL goes into the system property the app reads for server URLs,
        // before anything makes a request.
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        Store.User u = StubServer.get().store.addUser("13920000051", "p");
        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13920000051", "p");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StoryWebViewActivity.startWithChannel(main, "7");
        StoryWebViewActivity page = Robolectric.buildActivity(StoryWebViewActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.qdweb));
        // The last load must carry the user's jid and an Authorization value with the QUDIAN
        // prefix.
        assertEquals(u.jid, web.getLastAdditionalHttpHeaders().get("X-Qudian-Jid"));
        assertTrue(web.getLastAdditionalHttpHeaders().get("Authorization").startsWith("QUDIAN qudian:"));

        ((BaseWebViewActivity.JavaMethods) web.getJavascriptInterface("JavaMethods"))
                .requestDataByApp("get", "/api/score/" + u.jid, "", "onScore");
        // The bridge answers asynchronously by loading a javascript: URL that calls the named
        // callback, so the test polls the last loaded URL.
        await(() -> web.getLastLoadedUrl().startsWith("javascript:onScore("));
        // The payload passed to onScore must include user_score.
        assertTrue(web.getLastLoadedUrl().contains("user_score"));
    }
}
