/*
 * Builds a version-30 message database by hand, with three tables, one mail box row and two
 * messages. It then opens it through IMDBHelper, which upgrades it to version 78. The test checks
 * that the unread count survives, that only the message of type 1 remains, and that MailBox gains
 * a snapshot_id column. The finally block reopens the current user's database for the tests that
 * follow.
 */
package com.lorvelix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.model.CurrentUserHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    @Test
    public void upgradeFromVersion30KeepsChatsAndDropsUnusedMessages() {
        // Logging out first puts a user in CurrentUserHolder whose jid the finally block below
        // reopens.
        CurrentUserHolder.logout();
        Context ctx = RuntimeEnvironment.getApplication();
        // The databases directory may not exist yet in a fresh test environment, and opening a
        // file there needs it.
        ctx.getDatabasePath("x").getParentFile().mkdirs();
        // The file is named as IMDBHelper names an account's database (qdim_<account>.db, as
        // PerAccountDBTest shows), so init with "old" opens this file.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(ctx.getDatabasePath("qdim_old.db"), null);
        old.execSQL("CREATE TABLE MailBox (_id INTEGER PRIMARY KEY AUTOINCREMENT, mail_id TEXT, mail_type INTEGER, unread INTEGER)");
        old.execSQL("CREATE TABLE QdOneMsg (_id INTEGER PRIMARY KEY AUTOINCREMENT, jid TEXT, msgtype INTEGER, content TEXT)");
        old.execSQL("CREATE TABLE QdGroupMsg (_id INTEGER PRIMARY KEY AUTOINCREMENT, gid INTEGER, msgtype INTEGER)");
        old.execSQL("INSERT INTO MailBox (mail_id, mail_type, unread) VALUES ('p', 0, 3)");
        old.execSQL("INSERT INTO QdOneMsg (jid, msgtype, content) VALUES ('p', 1, 'kept'), ('p', 17, 'unused')");
        // Setting version 30 makes IMDBHelper run its upgrade steps from 30 when it opens the
        // file.
        old.setVersion(30);
        old.close();

        IMDBHelper.init(ctx, "old");
        try {
            assertEquals(3, MailBoxDAO.queryMailBox("p", 0).unread);
            // Of the two stored messages, only the one with msgtype 1 is still read back after the
            // upgrade.
            assertEquals(1, QdOneMsgDAO.queryMsgList("p", 0, 10).size());
            SQLiteDatabase db = IMDBHelper.getInstance().getWritableDatabase();
            assertTrue(IMDBHelper.getInstance().checkColumnExists(db, "MailBox", "snapshot_id"));
            // After the upgrade the file reports version 78.
            assertEquals(78, db.getVersion());
        } finally {
            // The fixture holds only three tables: later tests get the current user's database back.
            IMDBHelper.init(ctx, CurrentUserHolder.getCurUser().jid);
        }
    }
}
