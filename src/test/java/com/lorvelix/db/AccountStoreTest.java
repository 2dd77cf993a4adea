/*
 * Checks that of two stored accounts the later one is found as the current user. CurrentUserHolder
 * reloads it after switching to guest, and deleting it leaves no stored user.
 */
package com.lorvelix.db;

import com.lorvelix.db.bean.User;
import com.lorvelix.db.dao.UserDAO;
import com.lorvelix.model.CurrentUserHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {

    /**
     * Builds an account row with a fixed password for the given jid.
     */
    private static User user(String jid) {
        User u = new User();
        u.jid = jid;
        u.pwd = "secret";
        return u;
    }

    @Test
    public void theLastStoredAccountIsTheOneFoundAtStart() {
        UserDAO.insert(user("1001"));
        UserDAO.insert(user("1002"));

        // After two inserts the lookup returns the second, "1002".
        User found = UserDAO.getCurUser();
        assertEquals("1002", found.jid);
        assertEquals("secret", found.pwd);
        CurrentUserHolder.useGuestUser();
        // Refreshing after the guest switch reloads the stored account into the holder.
        CurrentUserHolder.refreshCurUserInfo();
        assertEquals("1002", CurrentUserHolder.getCurUser().jid);
        UserDAO.delCurUser();
        assertNull(UserDAO.getCurUser());
        // The holder is put back to guest so later tests start with no account.
        CurrentUserHolder.useGuestUser();
    }
}
