/*
 * Exercises the per-account message store opened for account "msg". One-to-one messages are saved
 * with a duplicate msgid and read back latest first. Conversation rows are merged per peer with
 * unread counts, where a muted row's unread is kept out of the total.
 */
package com.lorvelix.db;

import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class MessageStoreTest {

    /**
     * Each test opens the message database for account "msg" before using the DAOs.
     */
    @Before
    public void openAccount() {
        IMDBHelper.init(RuntimeEnvironment.getApplication(), "msg");
    }

    private static QdOneMsg msg(String msgid, String content) {
        QdOneMsg m = new QdOneMsg();
        m.jid = "peer";
        m.msgid = msgid;
        m.direct = 1;
        m.msgtype = 1;
        m.content = content;
        return m;
    }

    @Test
    public void messagesReadBackLatestFirstAndOnce() {
        QdOneMsgDAO.save(msg("1", "a"));
        QdOneMsgDAO.save(msg("2", "b"));
        // Saving msgid "2" again reports the message as not new, and the list below still holds
        // two.
        assertFalse(QdOneMsgDAO.save(msg("2", "b")).isNew);

        // The list for "peer" is read from offset 0 with room for 10; the later message, "b",
        // comes first.
        List<QdOneMsg> list = QdOneMsgDAO.queryMsgList("peer", 0, 10);
        assertEquals(2, list.size());
        assertEquals("b", list.get(0).content);
        assertEquals("a", list.get(1).content);
    }

    private static MailBox box(String peer, int noremind) {
        MailBox box = new MailBox();
        box.mail_id = peer;
        box.content = "hi";
        box.stat = 3;
        box.noremind = noremind;
        return box;
    }

    @Test
    public void conversationListKeepsOneRowPerPeerWithUnread() {
        // Saving p1 twice with 1 each time leaves one row with unread 2, not two rows.
        MailBoxDAO.saveOrUpdate(box("p1", 0), 1);
        MailBoxDAO.saveOrUpdate(box("p1", 0), 1);
        // p2 is saved with noremind 1, so its unread count is left out of the total below.
        MailBoxDAO.saveOrUpdate(box("p2", 1), 1);

        List<MailBox> boxes = MailBoxDAO.queryMailBoxList();
        assertEquals(2, boxes.size());
        assertEquals(2, MailBoxDAO.queryMailBox("p1", 0).unread);
        // the muted chat leaves the badge alone
        assertEquals(2, MailBoxDAO.getUnreadCount());
        // Setting p1's unread to 0 brings the total from 2 to 0.
        MailBoxDAO.updateUnread("p1", 0, 0);
        assertEquals(0, MailBoxDAO.getUnreadCount());
    }
}
