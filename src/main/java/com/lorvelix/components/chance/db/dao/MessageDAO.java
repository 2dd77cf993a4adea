/*
 * Persists chat messages in the ChanceMessage table through the ComponentsUserDBHelper singleton.
 * Rows are addressed by the _id key, by msgid plus direct, or by jid. Both save methods look the
 * message up with queryByMsgId first and insert only when nothing matches, which keeps one row per
 * msgid and direction. Bulk updates move the stat codes: 0 becomes 2, and read-once rows at 3
 * become 4.
 */
package com.lorvelix.components.chance.db.dao;

import android.content.ContentValues;

import com.lorvelix.common.db.base.SqlBuilder;
import com.lorvelix.components.chance.db.entity.ChanceMessage;
import com.lorvelix.components.common.db.ComponentsUserDBHelper;
import com.lorvelix.utils.Logger;

import java.util.List;

public class MessageDAO {

    private static final String TABLE_NAME = ChanceMessage.class.getSimpleName();

    /**
     * Returns the new row id, or -1 if the msgid and direct pair already exists. The class lock
     * serialises this check-then-insert only against saveOrUpdate. A null msgid skips the lookup,
     * so such messages are always inserted.
     */
    public synchronized static long save(ChanceMessage obj){
        long rowId = -1;
        ChanceMessage temp = queryByMsgId(obj.msgid, obj.direct);
        if(temp == null){
            Logger.log(TABLE_NAME, "ChanceMessage [msgid ="+obj.msgid+"] execute insert.");
            rowId = ComponentsUserDBHelper.getInstance().saveBindId(obj);
        }else{
            Logger.log(TABLE_NAME, "ChanceMessage [msgid ="+obj.msgid+"] have exist.");
        }
        return rowId;
    }

    /**
     * Inserts as save does; otherwise it overwrites the matching row with all mapped fields. It
     * returns -1 after an update, so -1 does not mean nothing was written.
     */
    public synchronized static long saveOrUpdate(ChanceMessage chanceMessage) {
        ChanceMessage temp = queryByMsgId(chanceMessage.msgid, chanceMessage.direct);
        if (temp == null) {
            Logger.log(TABLE_NAME, "ChanceMessage [msgid =" + chanceMessage.msgid + "] execute insert.");
            long rowId = ComponentsUserDBHelper.getInstance().saveBindId(chanceMessage);
            return rowId;
        } else {
            ContentValues values = SqlBuilder.getContentValuesByObj(chanceMessage);
            ComponentsUserDBHelper.getInstance().update(TABLE_NAME, values, "msgid=? AND direct=?", new String[]{chanceMessage.msgid, Integer.toString(chanceMessage.direct)});
            Logger.log(TABLE_NAME, "ChanceMessage [msgid =" + chanceMessage.msgid + "] have exist.");
        }
        return -1;
    }

    /**
     * A positive read_time also overwrites the _time column, while zero or less leaves _time
     * unchanged. Returns true when at least one row changed.
     */
    public static boolean updateMsgStatus(long raw_id, int stat, long read_time) {
        ContentValues values = new ContentValues();
        values.put("stat", stat);
        if(read_time > 0){
            values.put("_time", read_time);
        }
        int ret = ComponentsUserDBHelper.getInstance().update(TABLE_NAME, values, "_id=?", new String[]{String.valueOf(raw_id)});
        return ret > 0;
    }

    public static boolean updateMsgReadtime(long id, long read_time) {
        ContentValues values = new ContentValues();
        values.put("read_time", read_time);
        int ret = ComponentsUserDBHelper.getInstance().update(TABLE_NAME, values, "_id=?", new String[]{String.valueOf(id)});
        return ret > 0;
    }

    public static boolean updateMsgContent(long id, String content) {
        ContentValues values = new ContentValues();
        values.put("content", content);
        int ret = ComponentsUserDBHelper.getInstance().update(TABLE_NAME, values, "_id=?", new String[]{String.valueOf(id)});
        return ret > 0;
    }

    public static ChanceMessage queryByRid(long rid){
        return ComponentsUserDBHelper.getInstance().queryTopOne(ChanceMessage.class, "_id=?", new String[]{String.valueOf(rid)});
    }


    public static ChanceMessage queryByMsgId(String msgid, int direct){
        if(msgid == null)
            return null;
        return ComponentsUserDBHelper.getInstance().queryTopOne(ChanceMessage.class,"msgid=? AND direct=?",new String[]{msgid, String.valueOf(direct)});
    }


    /**
     * Returns null for a null jid. The limit uses SQLite's "offset, count" form, so page_index is
     * a row offset: 20 and 10 skip the 20 newest rows by _id and return the next 10.
     */
    public static List<ChanceMessage> queryMsgList(String jid, int page_index, int page_size){
        if(jid == null)
            return null;
        return ComponentsUserDBHelper.getInstance().queryAll(ChanceMessage.class, "jid=?", new String[]{jid}, "_id desc", page_index + ", "+page_size);

    }

    public static ChanceMessage queryLast(String jid){
        if(jid == null)
            return null;
        // Descending _id with limit "0, 1" yields the last inserted row for this jid, or null if
        // there is none.
        List<ChanceMessage> msgList = ComponentsUserDBHelper.getInstance().queryAll(ChanceMessage.class, "jid=?", new String[]{jid}, "_id desc", "0, 1");
        if(msgList != null && msgList.size() > 0) {
            return msgList.get(0);
        }
        return null;
    }


    /**
     * This affects every conversation: each row at stat 0 is set to 2.
     */
    public static boolean updateStatusToFailed(){
        ContentValues values = new ContentValues();
        values.put("stat", 2);
        int ret = ComponentsUserDBHelper.getInstance().update(TABLE_NAME, values, "stat=?", new String[]{String.valueOf(0)});
        return ret > 0;
    }

    //查询所有未读数据
    public static int queryUnReadCountByJid(String jid) {
        // Rows that updateReaded moves from stat 3 to 4 drop out of this count.
        return ComponentsUserDBHelper.getInstance().queryCount(TABLE_NAME,"jid=? AND stat=?", new String[]{jid, String.valueOf(3)});
    }

    public static boolean deleteMsgByRid(long id){
        int ret = ComponentsUserDBHelper.getInstance().delete(TABLE_NAME,"_id=?",new String[]{String.valueOf(id)});
        return ret > 0;
    }

    public static boolean deleteMsgByJid(String jid){
        int ret = ComponentsUserDBHelper.getInstance().delete(TABLE_NAME,"jid=?",new String[]{jid});
        return ret > 0;
    }

    /**
     * Sets every read_destroy 1 row still at stat 3 to stat 4. It stamps read_time in seconds
     * since the epoch, not milliseconds.
     */
    public static boolean updateReaded() {
        long currentTime = System.currentTimeMillis()/1000;
        ContentValues values = new ContentValues();
        values.put("read_time",currentTime);
        values.put("stat",4);
        int ret = ComponentsUserDBHelper.getInstance().update(TABLE_NAME,values,"read_destroy=? AND stat=?",new String[]{String.valueOf(1),String.valueOf(3)});
        return ret > 0;
    }

    public static boolean deleteAllMsg() {
        // A null where clause deletes every row, and the method returns false when the table was
        // already empty.
        int ret = ComponentsUserDBHelper.getInstance().delete(TABLE_NAME,null,null);
        return ret > 0;
    }

}
