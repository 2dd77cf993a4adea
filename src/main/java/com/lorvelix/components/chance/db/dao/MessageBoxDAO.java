package com.lorvelix.components.chance.db.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.common.db.base.SqlBuilder;
import com.lorvelix.components.chance.db.entity.ChanceMessage;
import com.lorvelix.components.chance.db.entity.ChanceMessageBoxItem;
import com.lorvelix.components.common.db.ComponentsUserDBHelper;
import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.List;

/**
 * 消息盒子数据库操做类
 */
public class MessageBoxDAO {

    private static final String TABLE_NAME = ChanceMessageBoxItem.class.getSimpleName();
    /**
     * Running total of msg_count across all rows. It is only valid once getAllCount has loaded it.
     */
    private static int mAllCount;
    public static boolean isIntialCount = false;

    /**
     * Keeps one box row per jid, holding that jid's latest message. Only messages with direct == 1
     * add to the unread count. A new row starts at 1, and an existing row goes from, say, 2 to 3.
     * The running total rises by 1 in both cases.
     */
    public static synchronized ChanceMessageBoxItem addChanceMessage(ChanceMessage msg) {
        ChanceMessageBoxItem item = queryByJid(msg.jid);
        if (item == null) {
            Logger.log(TABLE_NAME, "ChanceMessage [msgid =" + msg.msgid + "] execute insert.");
            item = new ChanceMessageBoxItem();
            item._time = msg._time;
            item.content = msg.content;
            item.direct = msg.direct;
            item.icon = msg.avatar;
            item.jid = msg.jid;
            // schema is set to the jid, the same value as the row key.
            item.schema = msg.jid;
            item.stat = msg.stat;
            item.title = msg.nick_name;
            item.msgtype = msg.msgtype;
            if ( msg.direct == 1) {
                item.msg_count = 1;
            }
            ComponentsUserDBHelper helper = ComponentsUserDBHelper.getInstance();
            helper.saveBindId(item);
        } else {
            item._time = msg._time;
            item.content = msg.content;
            item.direct = msg.direct;
            item.icon = msg.avatar;
            item.jid = msg.jid;
            item.schema = msg.jid;
            item.stat = msg.stat;
            item.title = msg.nick_name;
            item.msgtype = msg.msgtype;
            if (msg.direct == 1) {
                item.msg_count++;
            }
            ContentValues cv = SqlBuilder.getContentValuesByObj(item);
            ComponentsUserDBHelper helper = ComponentsUserDBHelper.getInstance();
            if (!((Object) helper instanceof SQLiteDatabase)) {
                helper.update(TABLE_NAME, cv, "jid=?", new String[]{msg.jid});
            } else {
                NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) helper, TABLE_NAME, cv, "jid=?", new String[]{msg.jid});
            }
            Logger.log(TABLE_NAME, "ChanceMessage [msgid =" + msg.msgid + "] have exist.");
        }
        // This runs even before the first getAllCount. That call then recomputes the total from
        // the table, which already holds this message, so the message is not counted twice.
        if ( msg.direct == 1) {
            mAllCount++;
        }
        return item;
    }

    /**
     * Counts rows whose stat is 3, not the sum of msg_count, so a jid with five unread messages
     * counts once.
     */
    public static int getUnReadCount() {
        ComponentsUserDBHelper helper = ComponentsUserDBHelper.getInstance();
        return helper
                .queryCount(TABLE_NAME,
                        "stat=?",
                        new String[] { Integer.toString(3) });
    }

    /**
     * 首次调用时查询全表统计消息数
     */
    public static int getAllCount() {
        // The table is scanned only on the first call. For example, rows with msg_count 2, 0 and 3
        // give 5. After that, only the add, clear and delete methods change the total.
        if(!MessageBoxDAO.isIntialCount){
            MessageBoxDAO.isIntialCount = true;
            mAllCount = 0;
            List<ChanceMessageBoxItem> list = queryAll();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    mAllCount += list.get(i).msg_count;
                }
            }
        }
        return mAllCount;
    }

    public static ChanceMessageBoxItem queryByJid(String jid) {
        ChanceMessageBoxItem item = null;
        item = ComponentsUserDBHelper.getInstance().queryTopOne(ChanceMessageBoxItem.class, "jid=?", new String[] { jid });
        return item;
    }

    public static List<ChanceMessageBoxItem> queryAll() {
        // Rows come back newest first by _time.
        List<ChanceMessageBoxItem> list = ComponentsUserDBHelper.getInstance().queryAll(ChanceMessageBoxItem.class,
                null, null, "_time desc", null);
        return list;
    }

    /**
     * 清除未读消息
     */
    public static void updateCountByJid(String jid) {
        ContentValues values = new ContentValues();
        values.put("msg_count", 0);
        // The row's count is subtracted from the running total before the column is zeroed. If no
        // row exists, the total stays as it is.
        ChanceMessageBoxItem item = MessageBoxDAO.queryByJid(jid);
        if(item != null){
            mAllCount -= item.msg_count;
        }
        ComponentsUserDBHelper helper = ComponentsUserDBHelper.getInstance();
        if (!((Object) helper instanceof SQLiteDatabase)) {
            helper.update(TABLE_NAME, values, "jid=?", new String[] {jid});
        } else {
            NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) helper, TABLE_NAME, values, "jid=?", new String[] {jid});
        }
    }

    /**
     * Returns the new row id on insert, or -1 whenever an existing row was overwritten, whether or
     * not anything changed. The running total is not adjusted here.
     */
    public static synchronized long saveOrUpdate(ChanceMessageBoxItem item) {
        long id = 0;
        ChanceMessageBoxItem oldItem = queryByJid(item.jid);
        if (oldItem == null) {
            id = ComponentsUserDBHelper.getInstance().saveBindId(item);
        } else {
            ComponentsUserDBHelper helper = ComponentsUserDBHelper.getInstance();
            ContentValues cv = SqlBuilder.getContentValuesByObj(item);
            if (!((Object) helper instanceof SQLiteDatabase)) {
                helper.update(TABLE_NAME, cv, "jid=?", new String[]{item.jid});
            } else {
                NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) helper, TABLE_NAME, cv, "jid=?", new String[]{item.jid});
            }
            id = -1;
        }
        return id;
    }

    /**
     * Returns true only if a row with this jid exists and was updated.
     */
    public static synchronized boolean updateState(String jid, int state) {
        ContentValues cv = new ContentValues();
        cv.put("stat", state);
        ComponentsUserDBHelper helper =  ComponentsUserDBHelper.getInstance();
        int count = 0;
        if (!((Object) helper instanceof SQLiteDatabase)) {
            count =  helper.update(TABLE_NAME, cv, "jid=?", new String[] { jid });
        } else {
            count =  NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) helper, TABLE_NAME, cv, "jid=?", new String[] { jid });
        }
        return count > 0;
    }

    public static boolean deleteMsgByJid(String jid) {

        // The count is read before the delete, while the row still exists, so the total drops by
        // exactly that row's unread messages.
        ChanceMessageBoxItem item = MessageBoxDAO.queryByJid(jid);
        if(item != null){
            mAllCount -= item.msg_count;
        }

        ComponentsUserDBHelper helper =  ComponentsUserDBHelper.getInstance();
        int count = 0;
        if (!((Object) helper instanceof SQLiteDatabase)) {
            count =  helper.delete(TABLE_NAME, "jid=?",
                    new String[] {  jid });
        } else {
            count =  NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) helper, TABLE_NAME, "jid=?",
                    new String[] {  jid });
        }
        return count > 0;
    }

    public static boolean deleteAllMsg() {
        ComponentsUserDBHelper helper =  ComponentsUserDBHelper.getInstance();
        int count = 0;
        if (!((Object) helper instanceof SQLiteDatabase)) {
            count =  helper.delete(TABLE_NAME, null, null);
        } else {
            count =  NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) helper, TABLE_NAME, null, null);
        }
        return count > 0;
    }
}
