/*
 * Reads and writes rows of the QdGroupMsg table through the IMDBHelper singleton, with every
 * method static and holding no state of its own. Rows are picked by the local _id (rowid), by gid
 * plus msgid plus direct, or by msg_uuid, and each method chooses one of these keys in its where
 * clause. save and updateHistory first look a row up and then insert, update or delete it. The
 * other methods each issue a single query, update or delete, and most report whether any row was
 * touched.
 */
package com.lorvelix.db.dao;

import android.content.ContentValues;
import android.text.TextUtils;

import com.lorvelix.common.db.base.SqlBuilder;
import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.entity.SaveRet;
import com.lorvelix.utils.Logger;

import java.util.List;

public class QdGroupMsgDAO {

    /**
     * Returns isNew together with the rowid of either the freshly inserted row or the row already
     * stored.
     */
    public static SaveRet save(QdGroupMsg dmsg){
        SaveRet ret = new SaveRet();
        //msgid 可以为空，但是保存为空的时候无法判断是否保存过
        if(dmsg.direct == 0){
            Logger.log(QdGroupMsg.TABLE_NAME, QdGroupMsg.TABLE_NAME + " [msgid =" + dmsg.msgid + "] execute insert.");
            long rowid = IMDBHelper.getInstance().saveBindId(dmsg);
            ret.isNew = true;
            ret.rowid = rowid;
        }else{
            // For any other direct, a row with the same gid, msgid and direct counts as already
            // saved; a null msgid makes queryByMsgId return null, so such a message is always
            // inserted.
            QdGroupMsg dbRet = queryByMsgId(dmsg.gid, dmsg.msgid, dmsg.direct);
            if(dbRet == null){
                Logger.log(QdGroupMsg.TABLE_NAME, QdGroupMsg.TABLE_NAME + " [msgid =" + dmsg.msgid + "] execute insert.");
                long rowid = IMDBHelper.getInstance().saveBindId(dmsg);
                ret.isNew = true;
                ret.rowid = rowid;
            }else{
                // An existing row with stat -1 is overwritten from dmsg, yet the result still
                // reports isNew false and the stored rowid; a row with any other stat is left
                // untouched.
                if(dbRet.stat == -1){
                    Logger.log("QdGroupMsg", "update invalid.");
                    update(dmsg);
                }
                ret.isNew = false;
                ret.rowid = dbRet.rowid;
            }
        }
        return ret;
    }

    /**
     * Acts only when a row with the same gid and msgid has stat -1: a direct 0 message deletes
     * that row by its rowid, and any other direct overwrites it through update. Returns false when
     * no such row exists or the delete or update touches nothing.
     */
    public static boolean updateHistory(QdGroupMsg msg){
        QdGroupMsg dmsg = queryByInvlid(msg.gid, msg.msgid, -1);
        if(dmsg != null){
            if(msg.direct == 0){
                return deleteMsgByRid(dmsg.rowid);
            }else{
                return update(msg);
            }
        }
        return false;
    }

    /**
     * Moves every row with stat 0 to stat 2, across all groups; returns false when no row had stat
     * 0.
     */
    public static boolean updateStatusToFailed(){
        ContentValues values = new ContentValues();
        values.put("stat", 2);
        int count = IMDBHelper.getInstance().update(QdGroupMsg.TABLE_NAME, values, "stat=?", new String[]{String.valueOf(0)});
        return count > 0;
    }

    /**
     * Builds the column values from msg, then drops _id, gid, msgid and direct so the write cannot
     * change a row's keys. The match fixes direct at 1 whatever msg.direct holds, so rows with
     * another direct are never changed here.
     */
    public static boolean update(QdGroupMsg msg){
        ContentValues values = SqlBuilder.getContentValuesByObj(msg);
        values.remove("_id");
        values.remove("gid");
        values.remove("msgid");
        values.remove("direct");
        int count = IMDBHelper.getInstance().update(
                QdGroupMsg.TABLE_NAME,
                values,
                "gid=? AND msgid=? AND direct=?",
                new String[]{String.valueOf(msg.gid), msg.msgid, String.valueOf(1)});
        return count > 0;
    }

    /**
     * A time of 0 or less leaves _time as stored, and only stat is written.
     */
    public static boolean updateMsgStatus(long rid, int stat, long time){
        ContentValues values = new ContentValues();
        values.put("stat", stat);
        if(time > 0){
            values.put("_time", time);
        }
        int count = IMDBHelper.getInstance().update(QdGroupMsg.TABLE_NAME, values, "_id=?", new String[]{String.valueOf(rid)});
        return count > 0;
    }

    /**
     * Matches by msg_uuid alone, across all groups, so every row carrying that uuid gets the new
     * stat.
     */
    public static boolean updateMsgStatus(String msgId, int stat){
        ContentValues values = new ContentValues();
        values.put("stat", stat);
        int count = IMDBHelper.getInstance().update(QdGroupMsg.TABLE_NAME, values, "msg_uuid=?", new String[]{msgId});
        return count > 0;
    }

    /**
     * Finds the row by gid and msg_uuid, appends a "uid,time;" entry to msg_readed_users, and sets
     * stat 4 when it differs. For example, a stored "a,100;" with fromUid b and readTime 200
     * becomes "a,100;b,200;". An entry is appended even if fromUid is already listed. Returns the
     * rowid, or -1 when no row matches; the update count is not checked.
     */
    public static long updateReceivedReaded(long gid, String fromUid, String msgId, long readTime){
        long rid = -1;

        QdGroupMsg dmsg = IMDBHelper.getInstance().queryTopOne(QdGroupMsg.class, "gid=? AND msg_uuid=?", new String[]{String.valueOf(gid), msgId});
        if(dmsg != null){
            ContentValues values = new ContentValues();
            StringBuilder readUsersBuilder = new StringBuilder();

            if (!TextUtils.isEmpty(dmsg.msg_readed_users)) {
                readUsersBuilder.append(dmsg.msg_readed_users);
            }
            readUsersBuilder.append(fromUid).append(",").append(readTime).append(";");
            values.put("msg_readed_users", readUsersBuilder.toString());
            if(dmsg.stat!=4){
                values.put("stat", 4);
            }
            Logger.log("Test","msg_readed_users "+readUsersBuilder.toString());
            IMDBHelper.getInstance().update(QdGroupMsg.TABLE_NAME, values, "_id=?", new String[]{String.valueOf(dmsg.rowid)});

            rid = dmsg.rowid;
        }else{
            Logger.log("Test", "query record null ");
        }
        return rid;
    }

    /**
     * Sets is_shot to 1 on every row with this msg_uuid, in any group, and discards the row count.
     */
    public static void updateSnaped(String msgId){
        ContentValues values = new ContentValues();
        values.put("is_shot", 1);
        IMDBHelper.getInstance().update(QdGroupMsg.TABLE_NAME, values, "msg_uuid=?", new String[]{String.valueOf(msgId)});
    }

    /**
     * Uses the same lookup and "uid,time;" append as updateReceivedReaded, but writes into
     * msg_snap_users and always sets is_shot to 1 while leaving stat alone. Returns the rowid even
     * when the update count is 0, or -1 when no row matches.
     */
    public static long updateReceivedSnaped(long gid, String fromUid, String msgId, long readTime){
        long rid = -1;
        QdGroupMsg dmsg = IMDBHelper.getInstance().queryTopOne(QdGroupMsg.class, "gid=? AND msg_uuid=?", new String[]{String.valueOf(gid), msgId});
        if(dmsg != null){
            Logger.log("WLTest", "updateReceivedSnaped >>> dmsg != null");
            ContentValues values = new ContentValues();
            StringBuilder readUsersBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(dmsg.msg_snap_users)) {
                readUsersBuilder.append(dmsg.msg_snap_users);
            }
            readUsersBuilder.append(fromUid).append(",").append(readTime).append(";");
            Logger.log("WLTest", "msg_snaped_users " + readUsersBuilder.toString());
            values.put("msg_snap_users", readUsersBuilder.toString());
            values.put("is_shot", 1);

            long isUpdate = IMDBHelper.getInstance().update(QdGroupMsg.TABLE_NAME, values, "_id=?", new String[]{String.valueOf(dmsg.rowid)});
            Logger.log("WLTest", "updateReceivedSnaped >>> isUpdate " + (isUpdate>0));

            rid = dmsg.rowid;
        }

        return rid;
    }

    public static boolean updateMsgContent(long rid, String content){
        ContentValues values = new ContentValues();
        values.put("content", content);
        int count = IMDBHelper.getInstance().update(QdGroupMsg.TABLE_NAME, values, "_id=?", new String[]{String.valueOf(rid)});
        return count > 0;
    }

    /**
     * A null msgId returns null without querying, which is why save treats such a message as never
     * stored.
     */
    public static QdGroupMsg queryByMsgId(long gid, String msgId, int direct){
        return msgId==null?null:IMDBHelper.getInstance().queryTopOne(
                QdGroupMsg.class,
                "gid=? AND msgid=? AND direct=?",
                new String[]{String.valueOf(gid), msgId, String.valueOf(direct)});
    }

    /**
     * Uses the same null short-circuit, but matches on stat instead of direct, so a row of any
     * direct can be returned.
     */
    public static QdGroupMsg queryByInvlid(long gid, String msgId, int stat){
        return msgId==null?null:IMDBHelper.getInstance().queryTopOne(
                QdGroupMsg.class,
                "gid=? AND msgid=? AND stat=?",
                new String[]{String.valueOf(gid), msgId, String.valueOf(stat)});
    }

    /**
     * 未播放语音
     */
    public static List<QdGroupMsg> queryUnreadAudioMsg(long gid){
        // No ordering or limit is passed, so every row in the group with msgtype 1003 and stat 3
        // comes back.
        return IMDBHelper.getInstance().queryAll(
                QdGroupMsg.class,
                "gid=? AND msgtype=? AND stat=?",
                new String[]{String.valueOf(gid), String.valueOf(1003), String.valueOf(3)},
                null, null);
    }

    /**
     * Uses the same filter as queryUnreadAudioMsg, restricted to rows whose _id is strictly
     * greater than rowid, so the row at rowid itself is excluded.
     */
    public static List<QdGroupMsg> queryUnreadAudioMsgByRowId(long gid, long rowid) {
        return IMDBHelper.getInstance().queryAll(
                QdGroupMsg.class,
                "gid=? AND msgtype=? AND stat=? AND _id > ?",
                new String[]{String.valueOf(gid), String.valueOf(1003), String.valueOf(3), String.valueOf(rowid)},
                null, null);
    }

    /**
     * Pages through a group newest first by _id, leaving out five msgtype values; from and count
     * form an "offset, count" limit, so from 20 and count 10 skip the 20 newest matching rows and
     * return the next 10.
     */
    public static List<QdGroupMsg> queryMsgList(long gid, int from, int count){
        return IMDBHelper.getInstance().queryAll(
                QdGroupMsg.class,
                "gid=? AND msgtype!=? AND msgtype!=? AND msgtype!=? AND msgtype!=? AND msgtype!=?",
                new String[]{
                        String.valueOf(gid),
                        String.valueOf(1010),
                        String.valueOf(1011),
                        String.valueOf(1009),
                        String.valueOf(1004),
                        String.valueOf(1015)
                },
                "_id desc", from+", "+count);
    }

    /**
     * The "0, 1" limit fetches at most the single highest _id in the group, of any msgtype; an
     * empty group gives null.
     */
    public static QdGroupMsg queryLast(long gid){
        List<QdGroupMsg> records = IMDBHelper.getInstance().queryAll(QdGroupMsg.class, "gid=?", new String[]{String.valueOf(gid)}, "_id desc", "0, 1");
        if(records != null && records.size() > 0){
            return records.get(0);
        }
        return null;
    }

    public static QdGroupMsg queryByRid(long rid){
        return IMDBHelper.getInstance().queryTopOne(QdGroupMsg.class, "_id=?", new String[]{String.valueOf(rid)});
    }

    /**
     * Returns every row in the group with direct 1, stat 8 and one of three msgtype values,
     * unordered and unlimited.
     */
    public static List<QdGroupMsg> queryLoadedMsg(long gid){
        return IMDBHelper.getInstance().queryAll(
                QdGroupMsg.class,
                "gid=? AND direct=? AND (msgtype=? OR msgtype=? OR msgtype=?) AND (stat=?)",
                new String[]{
                        String.valueOf(gid),
                        String.valueOf(1),
                        String.valueOf(1023),
                        String.valueOf(1029),
                        String.valueOf(1024),
                        String.valueOf(8)
                },
                null, null);
    }

    /**
     * Matches across all groups and returns only the first row found for the uuid.
     */
    public static QdGroupMsg queryByUUID(String msgUUID) {
        return IMDBHelper.getInstance().queryTopOne(QdGroupMsg.class, "msg_uuid=?", new String[]{String.valueOf(msgUUID)});
    }

    /**
     * Stamps read_time with the current epoch seconds and sets stat 4 on every row with
     * read_destroy 1 and stat 3, across all groups. Returns false when the helper instance is null
     * or nothing matched.
     */
    public static boolean updateReaded(){
        boolean result = false;
        long readTime = System.currentTimeMillis()/1000;
        ContentValues values = new ContentValues();
        values.put("read_time", Long.valueOf(readTime));
        values.put("stat", 4);
        if(IMDBHelper.getInstance() != null){
            int count = IMDBHelper.getInstance().update(
                    QdGroupMsg.TABLE_NAME,
                    values,
                    "read_destroy=? AND stat=?",
                    new String[]{String.valueOf(1), String.valueOf(3)});
            result = count > 0;
        }
        return result;
    }

    public static boolean deleteMsgByRid(long rid){
        int count = IMDBHelper.getInstance().delete(QdGroupMsg.TABLE_NAME, "_id=?", new String[]{String.valueOf(rid)});
        return count > 0;
    }

    /**
     * Removes all of a group's rows; returns false when the group had none.
     */
    public static boolean deleteMsgByGid(long gid){
        int count = IMDBHelper.getInstance().delete(QdGroupMsg.TABLE_NAME, "gid=?", new String[]{String.valueOf(gid)});
        return count > 0;
    }

    public static boolean deleteAllMsg(){
        // A null where clause deletes every row in the table, and an already empty table gives
        // false.
        int count = IMDBHelper.getInstance().delete(QdGroupMsg.TABLE_NAME, null, null);
        return count > 0;
    }

    /**
     * 删除无用消息
     */
    public static boolean deleteUnusedMsg(){
        // Deletes rows of these four msgtype values in every group.
        int count = IMDBHelper.getInstance().delete(
                QdGroupMsg.TABLE_NAME,
                "msgtype=? OR msgtype=? OR msgtype=? OR msgtype=?",
                new String[]{
                        String.valueOf(1015),
                        String.valueOf(1018),
                        String.valueOf(1016),
                        String.valueOf(1014)
                });
        return count > 0;
    }
}
