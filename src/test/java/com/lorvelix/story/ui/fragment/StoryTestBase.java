/*
 * Base for story tests: before each test it starts StubServer, adds two accounts with password p
 * and makes each a buddy of the other on the server. publishAsA logs in as the first and publishes
 * a story through StoryRequestData, returning its id. Login here writes the account straight into
 * the local user table rather than going through a network login.
 */
package com.lorvelix.story.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.StoryPublishData;
import com.lorvelix.components.story.model.net.data.StoryPublishResult;
import com.lorvelix.db.bean.User;
import com.lorvelix.db.dao.UserDAO;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.ServerUrls;

import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

import okio.ByteString;

import org.junit.Before;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Two buddies on the stub server and a story published by the first.
 */
public abstract class StoryTestBase {
    public Store.User a;
    public Store.User b;

    public static void await(Callable<Boolean> done) throws Exception {
        // At most 500 rounds of 20 ms, about ten seconds; it returns silently on timeout, so
        // callers must check the outcome themselves.
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static void login(Store.User s) {
        User u = new User();
        u.jid = s.jid;
        u.pwd = s.password;
        // Order as written: log out, insert the row, then refresh, so the holder is reloaded after
        // the new user row exists.
        CurrentUserHolder.logout();
        UserDAO.insert(u);
        CurrentUserHolder.refreshCurUserInfo();
    }

    @Before
    public void twoBuddies() {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        a = StubServer.get().store.addUser("13900000021", "p");
        b = StubServer.get().store.addUser("13900000022", "p");
        a.buddies.put(b.jid, new LinkedHashMap<String, ByteString>());
        b.buddies.put(a.jid, new LinkedHashMap<String, ByteString>());
    }

    public String publishAsA() throws Exception {
        login(a);
        StoryPublishData data = new StoryPublishData();
        data.res = "moment_res_1";
        data.thumbnail = "moment_thumb_1";
        final StoryPublishResult[] got = new StoryPublishResult[1];
        new StoryRequestData().publishStory(data, new UICallBack<StoryPublishResult>() {
            public void onUICallBack(StoryPublishResult r) { got[0] = r; }
        });
        await(() -> got[0] != null);
        // If the callback never came, got[0] is still null here and this throws a
        // NullPointerException.
        return got[0].info.storyId;
    }
}
