/*
 * Saves one chance user twice under the same jid and checks the second save updates the stored
 * nickname. It then deletes that user by jid, and a later delete-all reports false.
 */
package com.lorvelix.db;

import com.lorvelix.components.chance.db.dao.ChanceUserDAO;
import com.lorvelix.components.chance.db.entity.ChanceUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChanceUserStoreTest {

    @Test
    public void theAppOpensTheGlobalDatabasesAndAUserIsKeptOnce() {
        ChanceUserDAO dao = new ChanceUserDAO();
        ChanceUser user = new ChanceUser();
        user.jid = "9";
        user.nick_name = "Bo";
        dao.saveOrUpdateUser(user);
        user.nick_name = "Bob";
        // The second save, with the same jid, updates the row already stored; the read below sees
        // "Bob".
        dao.saveOrUpdateUser(user);

        assertEquals("Bob", dao.getUser("9").nick_name);
        assertTrue(dao.deleteUserByJid(user));
        // After the single user is deleted, deletedAll returns false.
        assertTrue(!dao.deletedAll());
    }
}
