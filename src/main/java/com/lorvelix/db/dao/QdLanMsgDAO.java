/*
 * Stores and reads rows of the QdLanMsg table through the IMDBHelper singleton, picking rows by
 * local _id, by msgid plus direct, by msg_uuid or by jid. save is the only method that combines
 * steps: it checks for an existing row before it inserts. The remaining methods run one query,
 * update or delete each, and report whether a row was touched or found.
 */
package com.lorvelix.db.dao;

import android.content.ContentValues;
import android.text.TextUtils;

import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.QdLanMsg;
import com.lorvelix.entity.SaveRet;
import com.lorvelix.utils.Logger;

import java.util.List;

public class QdLanMsgDAO {

    /**
     * Synchronized on the class, so two concurrent save calls cannot both miss the lookup and
     * insert the same msgid and direct twice. An existing match is never overwritten; only its
     * rowid is returned. A null msgid skips the lookup and always inserts.
     */
    public static synchronized SaveRet save(QdLanMsg dmsg){
        SaveRet ret = new SaveRet();
        QdLanMsg dbRet = queryByMsgId(dmsg.msgid, dmsg.direct);
        if(dbRet == null){
            Logger.log(QdLanMsg.TABLE_NAME, "QdLanMsg [msgid =" + dmsg.msgid + "] execute insert.");
            long rowid = IMDBHelper.getInstance().saveBindId(dmsg);
            ret.isNew = true;
            ret.rowid = rowid;
        }else {
            Logger.log(QdLanMsg.TABLE_NAME, "QdLanMsg [msgid =" + dmsg.msgid + "] have exist.");
            ret.isNew = false;
            ret.rowid = dbRet.rowid;
        }
        return ret;
    }


    /**
     * Replaces msgid on the row with this _id and returns false if no such row exists.
     */
    public static boolean updateMsgId(long rid, String msgid){
        ContentValues values = new ContentValues();
        values.put("msgid", msgid);
        int count = IMDBHelper.getInstance().update(QdLanMsg.TABLE_NAME, values, "_id=?", new String[]{String.valueOf(rid)});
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
        int count = IMDBHelper.getInstance().update(QdLanMsg.TABLE_NAME, values, "_id=?", new String[]{String.valueOf(rid)});
        return count > 0;
    }


    public static boolean updateMsgStatus(String msgId, int stat){
        ContentValues values = new ContentValues();
        values.put("stat", stat);
        // Every row carrying this msg_uuid gets the new stat, not just the first.
        int count = IMDBHelper.getInstance().update(QdLanMsg.TABLE_NAME, values, "msg_uuid=?", new String[]{msgId});
        return count > 0;
    }

    public static boolean updateMsgContent(long rid, String content){
        ContentValues values = new ContentValues();
        values.put("content", content);
        int count = IMDBHelper.getInstance().update(QdLanMsg.TABLE_NAME, values, "_id=?", new String[]{String.valueOf(rid)});
        return count > 0;
    }

    public static QdLanMsg queryByRid(long rid){
        return IMDBHelper.getInstance().queryTopOne(QdLanMsg.class, "_id=?", new String[]{String.valueOf(rid)});
    }

    /**
     * Returns null without querying when msgId is null, which lets save insert messages that lack
     * a msgid.
     */
    public static QdLanMsg queryByMsgId(String msgId, int direct){
        return msgId==null?null:IMDBHelper.getInstance().queryTopOne(
                QdLanMsg.class,
                "msgid=? AND direct=?",
                new String[]{msgId, String.valueOf(direct)});
    }

    /**
     * Returns the first row for this jid whose direct and msgtype both match.
     */
    public static QdLanMsg queryByMsg(String jid, int msgtype, int direct){
        return IMDBHelper.getInstance().queryTopOne(
                QdLanMsg.class,
                "jid=? AND direct=? AND msgtype=?",
                new String[]{jid, String.valueOf(direct), String.valueOf(msgtype)});
    }

    /**
     * Pages over the whole table newest first; from and count become an "offset, count" limit, so
     * 0 and 20 give the 20 highest _id rows.
     */
    public static List<QdLanMsg> queryMsgList(int from, int count){
        return IMDBHelper.getInstance().queryAll(QdLanMsg.class, null, null, "_id desc", from+", "+count);
    }
    /**
     * Finds the row by jid equal to fromUid and by msg_uuid, appends "fromUid,readTime;" to
     * msg_readed_users, and sets stat 4 if it differs. Returns the rowid, or -1 when no row
     * matches; the update count is ignored.
     */
    public static long updateReceivedReaded(String fromUid, String msgId, long readTime){
        long rid = -1;
        QdLanMsg dmsg = IMDBHelper.getInstance().queryTopOne(QdLanMsg.class, "jid=? AND msg_uuid=?", new String[]{fromUid, msgId});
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
            IMDBHelper.getInstance().update(QdLanMsg.TABLE_NAME, values, "_id=?", new String[]{String.valueOf(dmsg.rowid)});

            rid = dmsg.rowid;
        }
        return rid;
    }


    /**
     * A null jid returns null before querying; otherwise this gives the row with the highest _id
     * for that jid, or null if it has none.
     */
    public static QdLanMsg queryLast(String jid){
        if(jid == null){
            return null;
        }
        List<QdLanMsg> records = IMDBHelper.getInstance().queryAll(QdLanMsg.class, "jid=?", new String[]{jid}, "_id desc", "0, 1");
        if(records != null && records.size() > 0){
            return records.get(0);
        }
        return null;
    }

    public static boolean deleteMsgByRid(long rid){
        int count = IMDBHelper.getInstance().delete(QdLanMsg.TABLE_NAME, "_id=?", new String[]{String.valueOf(rid)});
        return count > 0;
    }

    public static boolean deleteMsgByJid(String jid){
        int count = IMDBHelper.getInstance().delete(QdLanMsg.TABLE_NAME, "jid=?", new String[]{jid});
        return count > 0;
    }
    /**
     * Deletes only the rows of one msgtype for this jid, leaving its other messages in place.
     */
    public static boolean deleteMsg(String jid, int msgtype){
        int count = IMDBHelper.getInstance().delete(QdLanMsg.TABLE_NAME, "jid=? AND msgtype=?", new String[]{jid, String.valueOf(msgtype)});
        return count > 0;
    }
    public static boolean deleteAllMsg(){
        // A null where clause removes every row, and an empty table gives false.
        int count = IMDBHelper.getInstance().delete(QdLanMsg.TABLE_NAME, null, null);
        return count > 0;
    }
    /**
     * Removes rows of these four msgtype values for every jid.
     */
    public static boolean deleteUnusedMsg(){
        int count = IMDBHelper.getInstance().delete(QdLanMsg.TABLE_NAME, "msgtype=? OR msgtype=? OR msgtype=? OR msgtype=?", new String[]{
                String.valueOf(13),
                String.valueOf(17),
                String.valueOf(15),
                String.valueOf(12)
        });
        return count > 0;
    }

}
