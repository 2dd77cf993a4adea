package com.lorvelix.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvelix.components.common.model.UserAccessModel;
import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.common.network.data.AppListResult;
import com.lorvelix.db.bean.User;
import com.lorvelix.db.dao.UserDAO;
import com.lorvelix.model.AppListCache;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.ServerUrls;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The play tab's app list and the component blacklist, from the stub mod server. */
@RunWith(RobolectricTestRunner.class)
public class PlayTabTest {

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static String login(String phone) {
        User u = new User();
        u.jid = StubServer.get().store.addUser(phone, "p").jid;
        u.pwd = "p";
        CurrentUserHolder.logout();
        UserDAO.insert(u);
        CurrentUserHolder.refreshCurUserInfo();
        return u.jid;
    }

    @Test
    public void appsOfTheModServerAreListedAndABlacklistedOneIsRefused() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        String jid = login("13900000001");
        StubServer.get().components.block(jid, "20000001", "2999-01-01");

        final AppListResult[] got = new AppListResult[1];
        AppListCache.getInstance().requestAppList(new UICallBack<AppListResult>() {
            public void onUICallBack(AppListResult r) { if (r != null) got[0] = r; }
        });
        await(() -> got[0] != null);
        assertEquals("20000000", got[0].list.get(0).appid);
        assertEquals(got[0].list.size(), AppListCache.getInstance().getCachedList().list.size());

        UserAccessModel access = UserAccessModel.getInstance();
        access.refreshNewLocalBlackList();
        await(() -> access.hasAccessForComponent("20000001") != null);
        assertNotNull(access.hasAccessForComponent("20000001"));
        assertNull(access.hasAccessForComponent("20000000"));
    }
}
