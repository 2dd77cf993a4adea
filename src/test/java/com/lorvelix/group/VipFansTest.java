package com.lorvelix.group;

import static com.lorvelix.group.BuddyTest.add;
import static com.lorvelix.group.BuddyTest.await;
import static com.lorvelix.group.BuddyTest.login;
import static org.junit.Assert.assertEquals;

import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.components.vip.model.VipPublishData;
import com.lorvelix.components.vip.model.net.VipRequestData;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.dao.QdOneMsgDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * A VIP's message to all its fans (red/msg) reaches each fan's chat. No screen of this version
 * publishes to the fans (VipRequestData has no caller): the call itself.
 */
@RunWith(RobolectricTestRunner.class)
public class VipFansTest {

    @Test
    public void aVipMessageReachesEachFan() throws Exception {
        String vip = add("13910000051"), f1 = add("13910000052"), f2 = add("13910000053");
        StubServer.get().store.findUser(vip).requests.add(f1); // both asked to follow the VIP
        StubServer.get().store.findUser(vip).requests.add(f2);
        login("13910000051");
        VipPublishData data = new VipPublishData();
        data.content = "hello fans";
        String[] result = {null};
        new VipRequestData().publishAllFans(data, new NetCallback<Void, String>() {
            public void onSuccess(Void v) { result[0] = "ok"; }
            public void onFailed(String e) { result[0] = "failed " + e; }
        });
        await(() -> result[0] != null);
        assertEquals("ok", result[0]); // its Void result parsed

        for (String fan : new String[]{"13910000052", "13910000053"}) {
            login(fan);
            await(() -> {
                for (QdOneMsg m : QdOneMsgDAO.queryMsgList(vip, 0, 20)) if ("hello fans".equals(m.content)) return true;
                return false;
            });
        }
    }
}
