/*
 * Keeps one summary row per conversation, keyed by talker_jid and bottle_md5, holding its last
 * message's fields and an unread count. updateMsgIndex copies a message into that row; updateState
 * sets status and count directly; the other methods read or drop rows by the same key.
 */
package com.lorvelix.components.drift.db.dao;

import android.content.ContentValues;

import com.lorvelix.common.db.base.SqlBuilder;
import com.lorvelix.components.common.db.ComponentsUserDBHelper;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.components.drift.db.entity.DriftMessageIndex;

import java.util.List;

/**
 * The drift conversation list: one row per (talker_jid, bottle_md5) with its last message.
 */
public class DriftMsgIndexDAO {

    private static final String TABLE_NAME = DriftMessageIndex.class.getSimpleName();

    /**
     * Writes the message as the last one of its conversation. A received message not seen before
     * (msg_status 3) adds one to the unread count.
     */
    public static synchronized DriftMessageIndex updateMsgIndex(DriftMessage msg) {
        // The old row supplies the row id, the running unread count and the uuid of the message it
        // last held.
        DriftMessageIndex old = queryByJid_bottle_md5(msg.talker_jid, msg.bottle_md5);
        // Every field comes from this message alone; only rowid and msg_unreadnum depend on the
        // old row.
        DriftMessageIndex index = new DriftMessageIndex();
        index.talker_jid = msg.talker_jid;
        index.msg_jid = msg.msg_sender_jid;
        index._time = msg._time;
        index.msg_type = msg.msg_type;
        index.msg_box_type = msg.msg_box_type;
        index.content = msg.content;
        index.msg_md5 = msg.msg_md5;
        index.msg_thumb_md5 = msg.msg_thumb_md5;
        index.msg_thumb_filename = msg.msg_thumb_filename;
        index.msg_video_filename = msg.msg_video_filename;
        index.msg_gender = msg.msg_gender;
        index.msg_city = msg.msg_city;
        index.msg_avatar_url = msg.msg_avatar_url;
        index.nick_name = msg.nick_name;
        index.msg_lng = msg.msg_lng;
        index.msg_lat = msg.msg_lat;
        index.bottle_type = msg.bottle_type;
        index.bottle_jid = msg.bottle_jid;
        index.bottle_lat = msg.bottle_lat;
        index.bottle_lng = msg.bottle_lng;
        index.bottle_city = msg.bottle_city;
        index.bottle_md5 = msg.bottle_md5;
        index.bottle_avatar = msg.bottle_avatar;
        index.bottle_thumb_md5 = msg.bottle_thumb_md5;
        index.bottle_nickname = msg.bottle_nickname;
        index.bottle_gender = msg.bottle_gender;
        index.msg_audio_length = msg.msg_audio_length;
        index.msg_uuid = msg.msg_uuid;
        index.msg_status = msg.msg_status;
        // Example: the same received message with status 3 and uuid u passed twice: the first call
        // finds no row or another uuid and adds one, the second finds u and adds nothing, so it is
        // counted once.
        boolean newUnread = msg.msg_box_type == DriftMessage.MsgBoxType.RECEIVE_MSG && msg.msg_status == 3
                && (old == null || old.msg_uuid == null || !old.msg_uuid.equals(msg.msg_uuid));
        if (old == null) {
            index.msg_unreadnum = newUnread ? 1 : 0;
            ComponentsUserDBHelper.getInstance().saveBindId(index);
        } else {
            index.rowid = old.rowid;
            // Example: old count 2 and a new received message with status 3 give 3; a sent
            // message, or any other status, keeps 2.
            index.msg_unreadnum = old.msg_unreadnum + (newUnread ? 1 : 0);
            ContentValues cv = SqlBuilder.getContentValuesByObj(index);
            ComponentsUserDBHelper.getInstance().update(TABLE_NAME, cv, "_id=?", new String[]{String.valueOf(old.rowid)});
        }
        return index;
    }

    /**
     * Sets status and unread count of the row with this key, whatever its last message; returns
     * whether a row changed.
     */
    public static boolean updateState(String talkerJid, String bottleMd5, int stat, int unreadNum) {
        ContentValues cv = new ContentValues();
        cv.put("msg_status", stat);
        cv.put("msg_unreadnum", unreadNum);
        return ComponentsUserDBHelper.getInstance().update(TABLE_NAME, cv, "talker_jid=? AND bottle_md5=?",
                new String[]{talkerJid, bottleMd5}) > 0;
    }

    /**
     * All conversations, the latest first.
     */
    public static List<DriftMessageIndex> queryAll() {
        return ComponentsUserDBHelper.getInstance().queryAll(DriftMessageIndex.class, null, null, "_time desc", null);
    }

    public static DriftMessageIndex queryByJid_bottle_md5(String talkerJid, String bottleMd5) {
        return ComponentsUserDBHelper.getInstance().queryTopOne(DriftMessageIndex.class,
                "talker_jid=? AND bottle_md5=?", new String[]{talkerJid, bottleMd5});
    }

    /**
     * Removes only the summary row; the conversation's messages are in the DriftMessage table and
     * stay.
     */
    public static boolean deleteMsg(String talkerJid, String bottleMd5) {
        return ComponentsUserDBHelper.getInstance().delete(TABLE_NAME, "talker_jid=? AND bottle_md5=?",
                new String[]{talkerJid, bottleMd5}) > 0;
    }
}
