/*
 * Opens the message database for account u1 and stores a read id. It then switches to u2 and finds
 * no such value there. Each account's database name is built from the account id. Closing and
 * reopening u1 shows the stored value is still there.
 */
package com.lorvelix.db;

import com.lorvelix.components.common.db.ComponentsUserDBHelper;
import com.lorvelix.db.bean.ConfigData;
import com.lorvelix.db.dao.ConfigDataDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PerAccountDBTest {

    @Test
    public void eachAccountHasItsOwnDatabases() {
        IMDBHelper.init(RuntimeEnvironment.getApplication(), "u1");
        ConfigData data = new ConfigData();
        data.key = "key_msg_read_id";
        data.value = "42";
        ConfigDataDAO.saveOrUpdate(data);
        // The stored value "42" comes back as the number 42 from the read-id query.
        assertEquals(42, ConfigDataDAO.queryClientReadId());

        IMDBHelper.init(RuntimeEnvironment.getApplication(), "u2");
        assertNull(ConfigDataDAO.queryValue("key_msg_read_id"));
        // The message and components database names are made from the account id: qdim_u2.db and
        // cim_u2.db.
        assertEquals("qdim_u2.db", IMDBHelper.getInstance().getDatabaseName());
        assertEquals("cim_u2.db", ComponentsUserDBHelper.getInstance().getDatabaseName());

        // The u2 database is closed before u1 is opened again.
        IMDBHelper.getInstance().closeDB();
        IMDBHelper.init(RuntimeEnvironment.getApplication(), "u1");
        assertEquals("42", ConfigDataDAO.queryValue("key_msg_read_id"));
    }
}
