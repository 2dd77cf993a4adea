package com.lorvelix.group;

import com.lorvelix.db.bean.GroupInfo;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.model.GroupInfoCache;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class GroupTest {
    final Object[] answer = new Object[1];

    static UserInfo user(String jid) {
        UserInfo u = new UserInfo();
        u.jid = jid;
        return u;
    }

    long create(String... jids) throws Exception {
        UserInfo[] users = new UserInfo[jids.length];
        for (int i = 0; i < jids.length; i++) users[i] = user(jids[i]);
        GroupEngine.getInstance().createGroup(Arrays.asList(users), Accounts.reply(answer));
        return (Long) Accounts.await(answer);
    }

    void send(long gid, String text) throws Exception {
        QdGroupMsg msg = GroupEngine.getInstance().buildGroupMsg(1001, text, null, gid);
        GroupEngine.getInstance().saveMsg(msg, null, text);
        GroupEngine.getInstance().deliverMsg(msg, Accounts.reply(answer));
        Accounts.await(answer);
    }

    /** Logs in, reloads the groups and pulls the group's messages. */
    GroupInfo open(String phone, final long gid) throws Exception {
        Accounts.login(phone);
        GroupEngine.getInstance().getGroupList(false, false, Accounts.reply(answer));
        Accounts.await(answer);
        return GroupInfoCache.getInstance().getGroup(gid, false);
    }

    void awaitMessage(final long gid, final String text) throws Exception {
        GroupEngine.getInstance().fetchServiceMessages(gid, 0, 0, null);
        Accounts.await(new Callable<Boolean>() {
            public Boolean call() {
                for (QdGroupMsg m : QdGroupMsgDAO.queryMsgList(gid, 0, 50))
                    if (m.content != null && m.content.contains(text)) return true;
                return false;
            }
        });
    }

    @Test
    public void aGroupOfTwoCarriesEachOnesMessagesAndItsNewName() throws Exception {
        Accounts.add("13910000011");
        String b = Accounts.add("13910000012");
        Accounts.login("13910000011");
        long gid = create(b);
        GroupEngine.getInstance().updateGroupName(gid, "Club", Accounts.reply(answer));
        Accounts.await(answer);
        send(gid, "hello");

        assertEquals("Club", open("13910000012", gid).name);
        awaitMessage(gid, "hello");
        send(gid, "hi");

        open("13910000011", gid);
        awaitMessage(gid, "hi");
    }

    @Test
    public void aRemovedMemberNoLongerHasTheGroup() throws Exception {
        Accounts.add("13910000021");
        String b = Accounts.add("13910000022"), c = Accounts.add("13910000023");
        Accounts.login("13910000021");
        long gid = create(b);
        GroupEngine.getInstance().addMembers(gid, Collections.singletonList(c), new JSONArray(), Accounts.reply(answer));
        Accounts.await(answer);
        GroupEngine.getInstance().removeMember(gid, c, "C", Accounts.reply(answer));
        Accounts.await(answer);
        send(gid, "after");

        assertNull(open("13910000023", gid));
    }
}
