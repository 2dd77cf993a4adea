package com.lorvelix.group;

import com.lorvelix.db.dao.BlackUserInfoDAO;
import com.lorvelix.db.dao.UserInfoDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class BuddyTest {

    static Callable<Boolean> isBuddy(final String jid) {
        return new Callable<Boolean>() {
            public Boolean call() { return UserInfoDAO.querBuddyJids().contains(jid); }
        };
    }

    @Test
    public void anApprovedRequestPutsEachInTheOthersList() throws Exception {
        String a = Accounts.add("13910000001"), b = Accounts.add("13910000002");
        Object[] answer = new Object[1];
        Accounts.login("13910000001");
        UserManager.getInstance().addBuddy(b, null, null, "hi", 0, Accounts.reply(answer));
        Accounts.await(answer);

        Accounts.login("13910000002");
        UserManager.getInstance().approveBuddy(a, "A", Accounts.reply(answer));
        Accounts.await(answer);
        Accounts.await(isBuddy(a));

        Accounts.login("13910000001");
        UserManager.getInstance().loadBuddyList();
        Accounts.await(isBuddy(b));
    }

    @Test
    public void aBlockedUserIsInTheBlockListUntilUnblocked() throws Exception {
        Accounts.add("13910000003");
        String c = Accounts.add("13910000004");
        Accounts.login("13910000003");
        Object[] answer = new Object[1];
        UserManager.getInstance().addDislikes(Collections.singletonList(c), Accounts.reply(answer));
        Accounts.await(answer);
        UserManager.getInstance().getDislikes(Accounts.reply(answer));
        Accounts.await(answer);
        assertNotNull(BlackUserInfoDAO.queryUserInfoByJid(c));

        UserManager.getInstance().deleteDislikes(Collections.singletonList(c), Accounts.reply(answer));
        Accounts.await(answer);
        assertNull(BlackUserInfoDAO.queryUserInfoByJid(c));
    }
}
