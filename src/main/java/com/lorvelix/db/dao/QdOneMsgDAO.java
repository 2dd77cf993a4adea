/*
 * Static data-access helpers over the QdOneMsg table, each going through the IMDBHelper singleton
 * and keeping no state of their own. Rows are found by _id (rowid), by msg_uuid, by msgid with
 * direct, or by jid combined with type and status filters. Each update builds a ContentValues
 * holding only the columns it changes, and most updates and deletes report whether at least one
 * row matched. Inserts go through save, which for nonzero directions first looks up the msgid so
 * an existing row is reused. The bulk read-state updates first locate an anchor row by jid and
 * uuid, then change all matching rows whose _id is at or below it.
 */
package com.lorvelix.db.dao;

import android.content.ContentValues;
import android.text.TextUtils;

import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.entity.SaveRet;
import com.lorvelix.message.ExtraUtil;
import com.lorvelix.utils.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QdOneMsgDAO {
// ----------------------插入----------------------/

    public static synchronized SaveRet save(QdOneMsg qdOneMsg) {
        // Fills isNew and rowid for the caller; being synchronized, two concurrent save calls
        // cannot both miss the msgid lookup and insert the same message twice, and a null message
        // returns the SaveRet untouched.
        SaveRet ret = new SaveRet();
        if (qdOneMsg != null) {
            if (qdOneMsg.msgtype == 26) {
                Logger.log("WLTest", "msg msgid:" + qdOneMsg.msgid + ", direct:" + qdOneMsg.direct);
            }
            // direction 0 is always inserted; other directions are de-duplicated by msgid
            if (qdOneMsg.direct != 0) {
                // queryByMsgId returns null for a null msgid, so such messages are always
                // inserted.
                QdOneMsg baseMsg = queryByMsgId(qdOneMsg.msgid, qdOneMsg.direct);
                if (baseMsg == null) {
                    Logger.log(QdOneMsg.TABLE_NAME, "QdOneMsg [msgid =" + qdOneMsg.msgid + "] execute insert.");
                    ret.isNew = true;
                    long rid = IMDBHelper.getInstance().saveBindId(qdOneMsg);
                    ret.rowid = rid;
                } else {
                    Logger.log(QdOneMsg.TABLE_NAME, "QdOneMsg [msgid =" + qdOneMsg.msgid + "] have exist.");
                    ret.isNew = false;
                    // A repeat save reports the existing row's id, so callers get the same rowid
                    // each time.
                    ret.rowid = baseMsg.rowid;
                }
            } else {
                long rid = IMDBHelper.getInstance().saveBindId(qdOneMsg);
                ret.isNew = true;
                ret.rowid = rid;
            }
        }
        return ret;
    }


// ----------------------更新----------------------/

    public static boolean updateMsgId(long rid, String msgId) {
        ContentValues cv = new ContentValues();
        cv.put("msgid", msgId);
        // True only when a row with that _id exists.
        int updateRow = IMDBHelper.getInstance().update(QdOneMsg.TABLE_NAME, cv, "_id=?", new String[]{String.valueOf(rid)});
        return updateRow > 0;
    }

    public static boolean updateMsgStatus(long rowId, int status, long msgMills) {
        ContentValues cv = new ContentValues();
        cv.put("stat", status);
        // A zero or negative msgMills leaves _time as stored, so callers can change stat alone.
        if (msgMills > 0) {
            cv.put("_time", msgMills);
        }
        int updateRow = IMDBHelper.getInstance().update(QdOneMsg.TABLE_NAME, cv, "_id=?", new String[]{String.valueOf(rowId)});
        return updateRow > 0;
    }

    public static boolean updateMsgStatus(String uuid, int status) {
        ContentValues cv = new ContentValues();
        cv.put("stat", status);
        // Matching is by msg_uuid only, so every row sharing that uuid receives the status.
        int updateRow = IMDBHelper.getInstance().update(QdOneMsg.TABLE_NAME, cv, "msg_uuid=?", new String[]{uuid});
        return updateRow > 0;
    }

    public static boolean updateMsgReadtime(long rowId, long readtime) {
        ContentValues cv = new ContentValues();
        cv.put("read_time", readtime);
        int updateRow = IMDBHelper.getInstance().update(QdOneMsg.TABLE_NAME, cv, "_id=?", new String[]{String.valueOf(rowId)});
        return updateRow > 0;
    }

    public static boolean updateMsgContent(long rowId, String content) {
        ContentValues cv = new ContentValues();
        cv.put("content", content);
        int updateRow = IMDBHelper.getInstance().update(QdOneMsg.TABLE_NAME, cv, "_id=?", new String[]{String.valueOf(rowId)});
        return updateRow > 0;
    }

    public static void updateUpTimes(long qdMsgRid, int upTimes) {
        // Reads the row, puts uptimes into its JSON content and writes it back through
        // updateMsgContent; a missing row or one that is not an up message is left alone.
        QdOneMsg qdOneMsg = queryByRid(qdMsgRid);
        if(qdOneMsg == null) {
            return;
        }
        if(qdOneMsg.isUpMsg()) {
            JSONObject json = ExtraUtil.toJson(qdOneMsg.content);
            try {
                json.put("uptimes", upTimes);
                String content = json.toString();
                updateMsgContent(qdMsgRid, content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

// ----------------------查询----------------------/

    public static QdOneMsg queryByRid(long rowId) {
        // Callers such as updateUpTimes treat a null result as no matching row.
        QdOneMsg ret = IMDBHelper.getInstance().queryTopOne(QdOneMsg.class, "_id=?", new String[]{String.valueOf(rowId)});
        return ret;
    }

    public static QdOneMsg queryByUUID(String uuid) {
        QdOneMsg ret = IMDBHelper.getInstance().queryTopOne(QdOneMsg.class, "msg_uuid=?", new String[]{String.valueOf(uuid)});
        return ret;
    }

    public static List<QdOneMsg> queryLoadedMsg(String jid) {
        // Selects direct 1 rows of six listed type codes with stat 8; with no order or limit, rows
        // come back in the database's order.
        String selections = "jid=? AND direct=? AND (msgtype=? OR msgtype=? OR msgtype=? OR msgtype=? OR msgtype=? OR msgtype=?) AND (stat=?)";
        String[] values = new String[]{jid, String.valueOf(1),
                String.valueOf(21), String.valueOf(27), String.valueOf(22),
                String.valueOf(33), String.valueOf(31), String.valueOf(32),
                String.valueOf(8)
        };
        return IMDBHelper.getInstance().queryAll(QdOneMsg.class, selections, values, null, null);
    }

    public static QdOneMsg queryByMsgId(String msgId, int direc) {
        if (msgId == null) {
            return null;
        }
        // The lookup needs both values because the same msgid can appear once per direction.
        QdOneMsg msg = IMDBHelper.getInstance().queryTopOne(QdOneMsg.class, "msgid=? AND direct=?", new String[]{msgId, String.valueOf(direc)});
        return msg;
    }

    public static QdOneMsg queryByMsg(String jid, int msgType, int direct) {
        QdOneMsg msg = IMDBHelper.getInstance().queryTopOne(QdOneMsg.class, "jid=? AND direct=? AND msgtype=?",
                new String[]{jid, String.valueOf(direct), String.valueOf(msgType)});
        return msg;
    }

    public static List<QdOneMsg> queryMsgList(String jid, int offset, int show) {
        if (jid == null) {
            return null;
        }
        // Type codes 4 and 13 are excluded from the page.
        String selections = "jid=? AND msgtype!=? AND msgtype!=?";
        String[] values = new String[]{jid, String.valueOf(4), String.valueOf(13)};
        // The limit string is "offset, count" over rows sorted newest _id first; offset 20 with
        // show 10 returns the 21st to 30th newest rows.
        List<QdOneMsg> list = IMDBHelper.getInstance().queryAll(QdOneMsg.class, selections,
                values, "_id desc", offset + ", " + show);
        return list;
    }

    public static void updateCommonUnreaded(String friendJid, String maxUUID) {
        // The anchor must belong to friendJid; if no row has that uuid, nothing is changed.
        QdOneMsg qdOneMsg = IMDBHelper.getInstance().queryTopOne(QdOneMsg.class, "jid=? AND msg_uuid=?", new String[]{friendJid, maxUUID});
        if (qdOneMsg != null) {
            ContentValues cv = new ContentValues();
            cv.put("stat", 4);
            // Moves direct 1 rows from stat 3 to 4 when their _id is at or below the anchor's,
            // skipping five type codes; with anchor _id 50, rows up to 50 qualify and later ones
            // stay as they are.
            String selections = "_id<=? AND stat=? AND jid=? AND " +
                    "direct=? AND msgtype!=? AND msgtype!=? AND msgtype!=? AND msgtype!=? AND msgtype!=?";
            String[] values = new String[]{String.valueOf(qdOneMsg.rowid),
                    String.valueOf(3), friendJid, String.valueOf(1),
                    String.valueOf(21), String.valueOf(22), String.valueOf(27),
                    String.valueOf(3), String.valueOf(4)
            };
            IMDBHelper.getInstance().update(QdOneMsg.TABLE_NAME, cv, selections, values);
        }
    }

    public static long updateCommonSend2Read(String friendJid, String maxUUID) {
        // Stays -1 when the anchor is not found; otherwise it is the anchor's _id even if the
        // update changes no rows.
        long maxRowId = -1;
        QdOneMsg qdOneMsg = IMDBHelper.getInstance().queryTopOne(QdOneMsg.class, "jid=? AND msg_uuid=?", new String[]{friendJid, maxUUID});
        if (qdOneMsg != null) {
            maxRowId = qdOneMsg.rowid;
            ContentValues cv = new ContentValues();
            cv.put("stat", 4);
            // Same anchor rule as updateCommonUnreaded, but for direct 0 rows moving from stat 1
            // to 4.
            String selections = "_id<=? AND stat=? AND jid=? AND " +
                    "direct=? AND msgtype!=? AND msgtype!=? AND msgtype!=? AND msgtype!=? AND msgtype!=?";
            String[] values = new String[]{String.valueOf(qdOneMsg.rowid),
                    String.valueOf(1), friendJid, String.valueOf(0),
                    String.valueOf(21), String.valueOf(22), String.valueOf(27),
                    String.valueOf(3), String.valueOf(4)
            };
            IMDBHelper.getInstance().update(QdOneMsg.TABLE_NAME, cv, selections, values);
        }
        return maxRowId;
    }

    public static long updateReceivedReaded(String visitorId, String msgUUID, long readTime) {
        QdOneMsg qdOneMsg = IMDBHelper.getInstance().queryTopOne(QdOneMsg.class, "jid=? AND msg_uuid=?",
                new String[]{visitorId, msgUUID});
        if (qdOneMsg != null) {
            ContentValues cv = new ContentValues();
            // Appends one "jid,time;" entry per call, with no check for an existing entry; a
            // stored "a,100;" plus visitor b reading at 200 becomes "a,100;b,200;".
            StringBuilder sbReaded = new StringBuilder();
            if (!TextUtils.isEmpty(qdOneMsg.msg_readed_users)) {
                sbReaded.append(qdOneMsg.msg_readed_users);
            }
            sbReaded.append(visitorId).append(",").append(readTime).append(";");
            cv.put("msg_readed_users", sbReaded.toString());
            // stat is written only when it differs, so a row already at 4 gets just the new list.
            if (qdOneMsg.stat != 4) {
                cv.put("stat", 4);
            }
            Logger.log("Test", "msg_readed_users " + sbReaded.toString());
            IMDBHelper.getInstance().update(QdOneMsg.TABLE_NAME, cv, "_id=?", new String[]{String.valueOf(qdOneMsg.rowid)});
            // Returns the updated row's _id, or -1 when visitor and uuid match no row.
            return qdOneMsg.rowid;
        }
        return -1;
    }

    public static void updateSnaped(String msgUUID) {
        ContentValues cv = new ContentValues();
        cv.put("is_shot", 1);
        // Matches by msg_uuid with no jid filter, so every row with that uuid is flagged.
        IMDBHelper.getInstance().update(QdOneMsg.TABLE_NAME, cv, "msg_uuid=?", new String[]{String.valueOf(msgUUID)});
    }

    public static long updateReceivedSnaped(String visitorId, String msgUUID, long shotTime) {
        QdOneMsg qdOneMsg = IMDBHelper.getInstance().queryTopOne(QdOneMsg.class, "jid=? AND msg_uuid=?",
                new String[]{visitorId, msgUUID});
        if (qdOneMsg != null) {
            ContentValues cv = new ContentValues();
            StringBuilder sbSnap = new StringBuilder();
            if (!TextUtils.isEmpty(qdOneMsg.msg_snap_users)) {
                sbSnap.append(qdOneMsg.msg_snap_users);
            }
            // Uses the same "jid,time;" list format as the read list, while is_shot is set to 1 on
            // each call.
            sbSnap.append(visitorId).append(",").append(shotTime).append(";");
            cv.put("msg_snap_users", sbSnap.toString());
            cv.put("is_shot", 1);
            IMDBHelper.getInstance().update(QdOneMsg.TABLE_NAME, cv, "_id=?", new String[]{String.valueOf(qdOneMsg.rowid)});
            return qdOneMsg.rowid;
        }
        return -1;
    }

    public static QdOneMsg queryLast(String jid) {
        if (jid == null) {
            return null;
        }
        // The limit "0, 1" keeps only the newest row by _id; an empty result gives null.
        List<QdOneMsg> list = IMDBHelper.getInstance().queryAll(QdOneMsg.class, "jid=?",
                new String[]{jid}, "_id desc", "0, 1");
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public static QdOneMsg queryAddBuddyRequestMsg(String jid, int direct) {
        // Looks up type 6 rows for the given jid and direction.
        QdOneMsg msg = IMDBHelper.getInstance().queryTopOne(QdOneMsg.class, "jid=? AND msgtype=? AND direct=?", new String[]{jid, String.valueOf(6), String.valueOf(direct)});
        return msg;
    }

    public static boolean updateStatusToFailed() {
        ContentValues cv = new ContentValues();
        cv.put("stat", 2);
        // Applies across all jids, moving every stat 0 row to stat 2.
        int updateRow = IMDBHelper.getInstance().update(QdOneMsg.TABLE_NAME, cv, "stat=?", new String[]{String.valueOf(0)});
        return updateRow > 0;
    }

    public static boolean deleteMsgByRid(long rid) {
        int updateRow = IMDBHelper.getInstance().delete(QdOneMsg.TABLE_NAME, "_id=?", new String[]{String.valueOf(rid)});
        return updateRow > 0;
    }

    public static boolean deleteMsgByJid(String jid) {
        int updateRow = IMDBHelper.getInstance().delete(QdOneMsg.TABLE_NAME, "jid=?", new String[]{jid});
        return updateRow > 0;
    }

    public static boolean deleteMsg(String jid, int msgType) {
        int updateRow = IMDBHelper.getInstance().delete(QdOneMsg.TABLE_NAME, "jid=? AND msgtype=?", new String[]{jid, String.valueOf(msgType)});
        return updateRow > 0;
    }

    public static boolean updateReaded() {
        // read_time is stored in whole seconds since the epoch.
        long time = System.currentTimeMillis() / 1000;
        ContentValues cv = new ContentValues();
        cv.put("read_time", time);
        cv.put("stat", 4);
        // Only rows with read_destroy 1 and stat 3 are changed, receiving the same read_time.
        int updateRow = IMDBHelper.getInstance().update(QdOneMsg.TABLE_NAME, cv, "read_destroy=? AND stat=?",
                new String[]{String.valueOf(1), String.valueOf(3)});
        return updateRow > 0;
    }

    public static boolean deleteAllMsg() {
        // A null selection deletes every row in the table.
        int rowsAffected = IMDBHelper.getInstance().delete(QdOneMsg.TABLE_NAME, null, null);
        return rowsAffected > 0;
    }

    public static boolean deleteUnusedMsg() {
        // Removes rows of four type codes for any jid.
        int rowsaffected = IMDBHelper.getInstance().delete(QdOneMsg.TABLE_NAME, "msgtype=? OR msgtype=? OR "
                        + "msgtype=? OR msgtype=?",
                new String[]{
                        String.valueOf(13),
                        String.valueOf(17),
                        String.valueOf(15),
                        String.valueOf(12)});
        return rowsaffected > 0;
    }

    public static boolean updateMassInfo(String oneMsgId, int received, int captured) {
        ContentValues cv = new ContentValues();
        cv.put("mass_read", received);
        cv.put("mass_capture", captured);
        // Matches by msgid alone, so rows of any direction sharing it are updated.
        int updateRows = IMDBHelper.getInstance().update(QdOneMsg.TABLE_NAME, cv, "msgid=?", new String[]{oneMsgId});
        return updateRows > 0;
    }

    public static List<QdOneMsg> queryUnreadAudioMsg(String friendId) {
        String selection = "jid=? AND msgtype=? AND stat=?";
        String[] selectionArgs = {friendId, String.valueOf(3), String.valueOf(3)};
        List<QdOneMsg> result = IMDBHelper.getInstance().queryAll(QdOneMsg.class, selection, selectionArgs, null, null);
        return result;
    }

    public static List<QdOneMsg> queryUnreadAudioMsgByRowId(String friendId, long rowid) {
        // The strict comparison excludes the row at rowid itself; no sort order is given.
        String selection = "jid=? AND msgtype=? AND stat=? AND _id > ?";
        String[] selectionArgs = {friendId, String.valueOf(3), String.valueOf(3), String.valueOf(rowid)};
        List<QdOneMsg> result = IMDBHelper.getInstance().queryAll(QdOneMsg.class, selection, selectionArgs, null, null);
        return result;
    }
}
