package com.lorvelix.components.drift.db.dao;

import android.content.ContentValues;
import android.text.TextUtils;

import com.lorvelix.common.db.base.SqlBuilder;
import com.lorvelix.components.common.db.ComponentsUserDBHelper;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.utils.Logger;

import java.util.List;

/**
 * The messages of the drift conversations (table DriftMessage). Their state is kept in both stat
 * and msg_status.
 */
public class DriftMsgDAO {

    private static final String TABLE_NAME = DriftMessage.TABLE_NAME;

    /**
     * Saves the message and writes its row id into it. A received message already stored (same
     * msgid) is not saved again; its row id is returned.
     */
    public static synchronized long save(DriftMessage msg) {
        if (msg.msg_box_type == DriftMessage.MsgBoxType.RECEIVE_MSG && msg.msgid != null) {
            DriftMessage old = ComponentsUserDBHelper.getInstance().queryTopOne(DriftMessage.class,
                    "msgid=? AND msg_box_type=?", new String[]{msg.msgid, String.valueOf(msg.msg_box_type)});
            if (old != null) {
                Logger.log(TABLE_NAME, "DriftMessage [msgid =" + msg.msgid + "] have exist.");
                msg.rowid = old.rowid;
                return old.rowid;
            }
        }
        return ComponentsUserDBHelper.getInstance().saveBindId(msg);
    }

    public static synchronized long saveOrUpdate(DriftMessage msg) {
        if (msg.rowid > 0 && queryByRid(msg.rowid) != null) {
            ContentValues cv = SqlBuilder.getContentValuesByObj(msg);
            ComponentsUserDBHelper.getInstance().update(TABLE_NAME, cv, "_id=?", new String[]{String.valueOf(msg.rowid)});
            return msg.rowid;
        }
        return save(msg);
    }

    public static DriftMessage queryByRid(long rowid) {
        return ComponentsUserDBHelper.getInstance().queryTopOne(DriftMessage.class, "_id=?",
                new String[]{String.valueOf(rowid)});
    }

    public static DriftMessage queryByUUID(String uuid) {
        return ComponentsUserDBHelper.getInstance().queryTopOne(DriftMessage.class, "msg_uuid=?", new String[]{uuid});
    }

    /**
     * A page of the conversation's messages, the latest first.
     */
    public static List<DriftMessage> queryMsgList(String bottleMd5, String talkerJid, int offset, int count) {
        return ComponentsUserDBHelper.getInstance().queryAll(DriftMessage.class, "bottle_md5=? AND talker_jid=?",
                new String[]{bottleMd5, talkerJid}, "_id desc", offset + ", " + count);
    }

    /**
     * A time of 0 or less leaves _time as stored.
     */
    public static boolean updateMsgStatus(long rowid, int stat, long time) {
        ContentValues cv = new ContentValues();
        cv.put("stat", stat);
        cv.put("msg_status", stat);
        if (time > 0) {
            cv.put("_time", time);
        }
        return ComponentsUserDBHelper.getInstance().update(TABLE_NAME, cv, "_id=?", new String[]{String.valueOf(rowid)}) > 0;
    }

    public static boolean updateMsgStatus(String uuid, int stat) {
        ContentValues cv = new ContentValues();
        cv.put("stat", stat);
        cv.put("msg_status", stat);
        return ComponentsUserDBHelper.getInstance().update(TABLE_NAME, cv, "msg_uuid=?", new String[]{uuid}) > 0;
    }

    /**
     * Received messages of the bottle up to the one with this uuid, still unread (3), become read (4).
     */
    public static void updateCommonUnreaded(String bottleMd5, String maxUUID) {
        markRead(bottleMd5, maxUUID, DriftMessage.MsgBoxType.RECEIVE_MSG, 3);
    }

    /**
     * Sent messages of the bottle up to the one with this uuid (1) become read (4). Returns the
     * row id of that message, or -1.
     */
    public static long updateCommonSend2Read(String bottleMd5, String maxUUID) {
        return markRead(bottleMd5, maxUUID, DriftMessage.MsgBoxType.SEND_MSG, 1);
    }

    private static long markRead(String bottleMd5, String maxUUID, int boxType, int fromStat) {
        DriftMessage anchor = ComponentsUserDBHelper.getInstance().queryTopOne(DriftMessage.class,
                "bottle_md5=? AND msg_uuid=?", new String[]{bottleMd5, maxUUID});
        if (anchor == null) {
            return -1;
        }
        ContentValues cv = new ContentValues();
        cv.put("stat", 4);
        cv.put("msg_status", 4);
        ComponentsUserDBHelper.getInstance().update(TABLE_NAME, cv,
                "_id<=? AND bottle_md5=? AND msg_box_type=? AND msg_status=?",
                new String[]{String.valueOf(anchor.rowid), bottleMd5, String.valueOf(boxType), String.valueOf(fromStat)});
        return anchor.rowid;
    }

    /**
     * Adds "sender,time;" to the readers of the message and marks it read. Returns its row id, or -1.
     */
    public static long updateReceivedReaded(String sender, String bottleMd5, String uuid, int time) {
        DriftMessage msg = ComponentsUserDBHelper.getInstance().queryTopOne(DriftMessage.class,
                "bottle_md5=? AND msg_uuid=?", new String[]{bottleMd5, uuid});
        if (msg == null) {
            return -1;
        }
        String readers = (TextUtils.isEmpty(msg.msg_readed_users) ? "" : msg.msg_readed_users) + sender + "," + time + ";";
        ContentValues cv = new ContentValues();
        cv.put("msg_readed_users", readers);
        cv.put("stat", 4);
        cv.put("msg_status", 4);
        ComponentsUserDBHelper.getInstance().update(TABLE_NAME, cv, "_id=?", new String[]{String.valueOf(msg.rowid)});
        return msg.rowid;
    }

    /**
     * Adds "sender,time;" to the users that took a screenshot of the message. Returns its row id, or -1.
     */
    public static long updateReceivedSnaped(String sender, String uuid, int time) {
        DriftMessage msg = queryByUUID(uuid);
        if (msg == null) {
            return -1;
        }
        String snapers = (TextUtils.isEmpty(msg.msg_snap_users) ? "" : msg.msg_snap_users) + sender + "," + time + ";";
        ContentValues cv = new ContentValues();
        cv.put("msg_snap_users", snapers);
        cv.put("is_shot", 1);
        ComponentsUserDBHelper.getInstance().update(TABLE_NAME, cv, "_id=?", new String[]{String.valueOf(msg.rowid)});
        return msg.rowid;
    }

    public static void updateSnaped(String uuid) {
        ContentValues cv = new ContentValues();
        cv.put("is_shot", 1);
        ComponentsUserDBHelper.getInstance().update(TABLE_NAME, cv, "msg_uuid=?", new String[]{uuid});
    }

    public static boolean deleteMsg(DriftMessage msg) {
        return ComponentsUserDBHelper.getInstance().delete(TABLE_NAME, "_id=?", new String[]{String.valueOf(msg.rowid)}) > 0;
    }
}
