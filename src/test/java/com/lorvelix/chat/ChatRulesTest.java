/*
 * Checks two app rules without a server. MessageAdapterHelper.buildItems turns a page of
 * one-to-one messages into typed rows. A sent message, the copy its receiver stores, and the
 * receipt made for that copy all carry one uuid. msg() builds each test message through the app's
 * own factory and then fixes its rowid.
 */
package com.lorvelix.chat;

import static org.junit.Assert.assertEquals;

import com.lorvelix.chat.adapter.MessageAdapterHelper;
import com.lorvelix.chat.model.ChatItemGroup;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.message.ExtraUtil;
import com.lorvelix.message.MessageFactory;
import com.lorvelix.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the chat screens rest on: how messages become rows, and how both sides name a message. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    /**
     * The body is "hi <rowid>" and the id is "m<rowid>"; the other createOneMsg arguments stay
     * fixed.
     */
    QdOneMsg msg(long rowid, boolean mine, long time, int stat) {
        QdOneMsg m = ExtraUtil.createOneMsg(1, "m" + rowid, "hi " + rowid, mine, "b", stat, time, null);
        m.rowid = rowid;
        return m;
    }

    @Test
    public void messagesBecomeRowsWithTimeTipsNamesAndFailedSends() {
        // newest first, as a page comes from the store
        List<ChatItemGroup> rows = MessageAdapterHelper.buildItems(Arrays.asList(
                msg(4, false, 2000, 3), msg(3, true, 1020, 2), msg(2, false, 1010, 3), msg(1, false, 1000, 3)), true);
        List<Integer> types = new ArrayList<>();
        for (ChatItemGroup row : rows) types.add(row.getType());
        // Four messages give ten rows. The next assertion shows that the third row holds message
        // 1, the oldest, even though the input list starts with the newest.
        assertEquals(Arrays.asList(0, 3, 4, 4, 3, 4, 2, 0, 3, 4), types);
        assertEquals("hi 1", ((QdOneMsg) rows.get(2).getItems().get(0)).content);
    }

    @Test
    public void aMessageKeepsItsUuidOnBothSidesAndItsReceiptNamesIt() {
        QdOneMsg sent = msg(1, true, 1000, 0);
        // The receiver's copy has another id ("77"), another side and status 3, but it is given
        // the sender's reserve; its uuid must still equal the sender's.
        QdOneMsg received = ExtraUtil.createOneMsg(1, "77", sent.content, false, "a", 3, 1000, sent.reserve);
        assertEquals(sent.msg_uuid, received.msg_uuid);
        QdOneMsg receipt = MessageFactory.createMessage(received.msg_uuid, "a", null, 0, 0);
        // The receipt is type 2003, and its JSON content names the message under "uuid".
        assertEquals(2003, receipt.msgtype);
        assertEquals(sent.msg_uuid, JsonUtil.parse(receipt.content).optString("uuid"));
    }
}
