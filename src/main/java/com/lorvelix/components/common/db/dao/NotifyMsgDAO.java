/*
 * Stores and queries notification messages in one table through the ComponentsUserDBHelper
 * singleton, with the table named after BaseNotifyMsg's simple class name. Queries filter by
 * message type plus time, sender, read state or message id, and list results newest first by _id.
 * Read state is kept as the text "true" or "false", so selection arguments and update values both
 * use those strings. save checks msg_id and msg_type first so the same message is not stored
 * twice.
 */
package com.lorvelix.components.common.db.dao;

import android.content.ContentValues;

import com.lorvelix.common.db.base.SqlBuilder;
import com.lorvelix.components.common.db.ComponentsUserDBHelper;
import com.lorvelix.components.common.db.data.BaseNotifyMsg;
import com.lorvelix.utils.Logger;

import java.util.List;

public class NotifyMsgDAO {

    /**
     * Used for count, update and delete calls and as the log tag; row queries pass the class
     * instead.
     */
    private static final String TABLE_NAME = BaseNotifyMsg.class.getSimpleName();

    /**
     * Returns the new row id, or -1 when a row with the same msg_id and msg_type already exists;
     * being synchronized keeps the lookup and insert together against other synchronized methods
     * of this instance.
     */
    public synchronized long save(BaseNotifyMsg message) {
        long id = -1;
        BaseNotifyMsg msg = queryByMsgId(message.msg_id, message.msg_type);
        if (msg == null) {
            Logger.debug(TABLE_NAME, "NotifyMsg [msgid =" + message.msg_id + "] execute insert.");
            id = ComponentsUserDBHelper.getInstance().saveBindId(message);
        } else {
            Logger.debug(TABLE_NAME, "NotifyMsg [msgid =" + message.msg_id + "] have exist.");
        }
        return id;
    }

    /**
     * Numbers are bound as decimal strings; save treats a null result as no match.
     */
    private BaseNotifyMsg queryByMsgId(long msg_id, int msg_type) {
        String selection = "msg_id=?" + " AND " + "msg_type=?";
        String[] selectionArgs = new String[]{msg_id + "", msg_type + ""};
        return ComponentsUserDBHelper.getInstance().queryTopOne(BaseNotifyMsg.class, selection, selectionArgs);
    }

    /**
     * Matches rows strictly newer than since_time, while deleteOldMsg removes strictly older ones,
     * so a row whose _time equals since_time is neither listed here nor deleted there.
     */
    public List<BaseNotifyMsg> queryMsgListByMsgTypeSinceTime(int msg_type, long since_time){
        String selection = "msg_type=?" + " AND " + "_time>?";
        String[] selectionArgs = new String[]{Integer.toString(msg_type), Long.toString(since_time)};
        return ComponentsUserDBHelper.getInstance().queryAll(BaseNotifyMsg.class, selection, selectionArgs, "_id desc", null);
    }

    /**
     * Boolean.toString gives "false" here, the same text this class writes and compares for
     * is_read, so the column is matched as text.
     */
    public List<BaseNotifyMsg> queryUnreadMsgListByMsgTypeSinceTime(int msg_type, long since_time){
        String selection = "msg_type=?" + " AND " + "_time>?" + " AND " + "is_read=?";
        String[] selectionArgs = new String[]{Integer.toString(msg_type), Long.toString(since_time), Boolean.toString(false)};
        return ComponentsUserDBHelper.getInstance().queryAll(BaseNotifyMsg.class, selection, selectionArgs, "_id desc", null);
    }

    public List<BaseNotifyMsg> queryHasReadMsgListByMsgTypeSinceTime(int msg_type, long since_time){
        String selection = "msg_type=?" + " AND " + "_time>?" + " AND " + "is_read=?";
        String[] selectionArgs = new String[]{Integer.toString(msg_type), Long.toString(since_time), Boolean.toString(true)};
        return ComponentsUserDBHelper.getInstance().queryAll(BaseNotifyMsg.class, selection, selectionArgs, "_id desc", null);
    }

    public List<BaseNotifyMsg> queryMsgListByMsgType(int msg_type){
        String selection = "msg_type=?";
        String[] selectionArgs = new String[]{Integer.toString(msg_type)};
        return ComponentsUserDBHelper.getInstance().queryAll(BaseNotifyMsg.class, selection, selectionArgs, "_id desc", null);
    }

    public List<BaseNotifyMsg> queryMsgListByMsgTypeAndJid(int msg_type, String senderJid){
        String selection = "msg_type=?" + " AND " + "sender_jid=?";
        String[] selectionArgs = new String[]{Integer.toString(msg_type), senderJid};
        return ComponentsUserDBHelper.getInstance().queryAll(BaseNotifyMsg.class, selection, selectionArgs, "_id desc", null);
    }

    /**
     * Example: types {3, 5} and is_read true give the selection (msg_type=?or msg_type=?)AND
     * is_read=? with arguments "3", "5", "true". The parentheses keep the AND applying to both
     * types, and the argument order must match the placeholders.
     */
    public List<BaseNotifyMsg> queryMsgListByMsgTypesAndState(int[] msg_types, boolean is_read){
        StringBuilder selection = getTypesSelectStr(msg_types);
        selection.append("AND is_read=?");
        String[] selectionArgs = new String[msg_types.length + 1];
        for (int x = 0; x < msg_types.length; x++) {
            selectionArgs[x] = msg_types[x] + "";
        }
        selectionArgs[msg_types.length] = is_read ? "true" : "false";
        return ComponentsUserDBHelper.getInstance().queryAll(BaseNotifyMsg.class, selection.toString(), selectionArgs, "_id desc", null);
    }

    public List<BaseNotifyMsg> queryMsgListByMsgTypeAndState(int msg_type, boolean is_read){
        String selection = "msg_type=?" + " AND " + "is_read=?";
        String[] selectionArgs = new String[]{Integer.toString(msg_type), is_read ? "true" : "false"};
        return ComponentsUserDBHelper.getInstance().queryAll(BaseNotifyMsg.class, selection, selectionArgs, "_id desc", null);
    }

    /**
     * The ordering is written into the selection string because queryTopOne takes no order
     * argument here, so the row returned is the one with the largest _id.
     */
    public BaseNotifyMsg queryTopMsgByMsgTypeAndState(int msg_type, boolean is_read){
        String selection = "msg_type=?" + " AND " + "is_read=? order by _id desc";
        String[] selectionArgs = new String[]{Integer.toString(msg_type), is_read ? "true" : "false"};
        return ComponentsUserDBHelper.getInstance().queryTopOne(BaseNotifyMsg.class, selection, selectionArgs);
    }

    /**
     * Counts rows rather than loading them, passing the table name instead of the class.
     */
    public int queryMsgCountByMsgTypeAndState(int msg_type, boolean is_read){
        String selection = "msg_type=?" + " AND " + "is_read=?";
        String[] selectionArgs = new String[]{Integer.toString(msg_type), is_read ? "true" : "false"};
        return ComponentsUserDBHelper.getInstance().queryCount(TABLE_NAME, selection, selectionArgs);
    }

    public int queryMsgCountByMsgTypesAndState(int[] msg_types, boolean is_read){
        StringBuilder selection = getTypesSelectStr(msg_types);
        selection.append("AND is_read=?");
        String[] selectionArgs = new String[msg_types.length + 1];
        for (int x = 0; x < msg_types.length; x++) {
            selectionArgs[x] = msg_types[x] + "";
        }
        selectionArgs[msg_types.length] = is_read ? "true" : "false";
        return ComponentsUserDBHelper.getInstance().queryCount(TABLE_NAME, selection.toString(), selectionArgs);
    }

    /**
     * Builds only the type part of a where clause: several types give ORed placeholders in
     * parentheses, one type gives msg_type=?, and an empty array gives an empty string, which
     * updateReadStateByMstTypes and deleteAll guard against.
     */
    private StringBuilder getTypesSelectStr(int[] msg_types){
        StringBuilder selection = new StringBuilder();
        if (msg_types.length > 1){
            selection.append("(msg_type=?");
            for (int x = 1; x < msg_types.length; x++){
                selection.append("or msg_type=?");
            }
            selection.append(")");
        } else if (msg_types.length == 1){
            selection.append("msg_type=?");
        }
        return selection;
    }

    /**
     * One decimal string per type, in the same order as the placeholders from getTypesSelectStr.
     */
    private String[] getTypesSelctArgs(int[] msg_types){
        String[] selectionArgs = new String[msg_types.length];
        for (int x = 0; x < msg_types.length; x++) {
            selectionArgs[x] = msg_types[x] + "";
        }
        return selectionArgs;
    }

    /**
     * Matches the table's _id, not msg_id; true only when the update reports at least one row, and
     * false when the helper instance is null.
     */
    public synchronized boolean updateReadState(long msg_id){
        boolean success = false;
        if (ComponentsUserDBHelper.getInstance() != null) {
            ContentValues values = new ContentValues();
            values.put("is_read", "true");
            String whereClause = "_id=?";
            String whereArgs[] = new String[]{msg_id + ""};
            success = ComponentsUserDBHelper.getInstance().update(TABLE_NAME, values, whereClause, whereArgs) > 0;
        }
        return success;
    }

    /**
     * Also matches by _id; sender_jid is the column queryMsgListByMsgTypeAndJid and
     * updateReadStateByMstTypeAndJid filter on.
     */
    public synchronized boolean updateSenderJid(long msg_id, String senderJid){
        boolean success = false;
        if (ComponentsUserDBHelper.getInstance() != null) {
            ContentValues values = new ContentValues();
            values.put("sender_jid", senderJid);
            String whereClause = "_id=?";
            String whereArgs[] = new String[]{msg_id + ""};
            success = ComponentsUserDBHelper.getInstance().update(TABLE_NAME, values, whereClause, whereArgs) > 0;
        }
        return success;
    }

    public synchronized boolean updateReadStateByMstType(int msg_type){
        boolean success = false;
        if (ComponentsUserDBHelper.getInstance() != null) {
            ContentValues values = new ContentValues();
            values.put("is_read", "true");
            String whereClause = "msg_type=?";
            String whereArgs[] = new String[]{msg_type + ""};
            success = ComponentsUserDBHelper.getInstance().update(TABLE_NAME, values, whereClause, whereArgs) > 0;
        }
        return success;
    }

    /**
     * The update is skipped for an empty array, because the where clause would then be empty and
     * would not restrict by type; success stays false.
     */
    public synchronized boolean updateReadStateByMstTypes(int[] msg_types){
        boolean success = false;
        if (ComponentsUserDBHelper.getInstance() != null) {
            ContentValues values = new ContentValues();
            values.put("is_read", "true");
            String whereClause = getTypesSelectStr(msg_types).toString();
            String whereArgs[] = getTypesSelctArgs(msg_types);
            if (msg_types.length > 0) {
                success = ComponentsUserDBHelper.getInstance().update(TABLE_NAME, values, whereClause, whereArgs) > 0;
            }
        }
        return success;
    }

    public synchronized boolean updateReadStateByMstTypeAndJid(int msg_type, String jid){
        boolean success = false;
        if (ComponentsUserDBHelper.getInstance() != null) {
            ContentValues values = new ContentValues();
            values.put("is_read", "true");
            String whereClause = "msg_type=?" + " AND " + "sender_jid=?";
            String whereArgs[] = new String[]{msg_type + "", jid};
            success = ComponentsUserDBHelper.getInstance().update(TABLE_NAME, values, whereClause, whereArgs) > 0;
        }
        return success;
    }

    /**
     * Targets the message by its msg_type and msg_id pair, the same key save uses to detect
     * duplicates.
     */
    public synchronized boolean updateReadStateByMstTypeAndMsgId(int msg_type, long msg_id){
        boolean success = false;
        if (ComponentsUserDBHelper.getInstance() != null) {
            ContentValues values = new ContentValues();
            values.put("is_read", "true");
            String whereClause = "msg_type=?" + " AND " + "msg_id=?";
            String whereArgs[] = new String[]{msg_type + "", Long.toString(msg_id)};
            success = ComponentsUserDBHelper.getInstance().update(TABLE_NAME, values, whereClause, whereArgs) > 0;
        }
        return success;
    }

    /**
     * Existence is checked with msg's own msg_id and msg_type, but the update matches the msg_type
     * and msg_id arguments, so callers pass the same pair. Every column built from msg is written,
     * and nothing is inserted when no row exists.
     */
    public synchronized boolean updateNotifyMsg(int msg_type, long msg_id, BaseNotifyMsg msg){
        boolean success = false;
        BaseNotifyMsg baseNotifyMsg = queryByMsgId(msg.msg_id, msg.msg_type);
        if(baseNotifyMsg != null){
            ContentValues values = SqlBuilder.getContentValuesByObj(msg);
            String whereClause = "msg_type=?" + " AND " + "msg_id=?";
            String whereArgs[] = new String[]{msg_type + "", Long.toString(msg_id)};
            success = ComponentsUserDBHelper.getInstance().update(TABLE_NAME, values, whereClause, whereArgs) > 0;
        }
        return success;
    }

    /**
     * Deletes by the table's _id; true when at least one row was removed.
     */
    public boolean delete(long id){
        boolean success = false;
        if (ComponentsUserDBHelper.getInstance() != null){
            success = ComponentsUserDBHelper.getInstance().delete(TABLE_NAME, "_id=?", new String[]{id + ""}) > 0;
        }
        return success;
    }

    /**
     * Removes rows of the type whose _time is strictly before since_time.
     */
    public boolean deleteOldMsg(int msg_type, long since_time){
        boolean success = false;
        if (ComponentsUserDBHelper.getInstance() != null){
            success = ComponentsUserDBHelper.getInstance().delete(TABLE_NAME, "msg_type=?" + " AND " + "_time<?", new String[]{Integer.toString(msg_type), Long.toString(since_time)}) > 0;
        }
        return success;
    }

    public boolean deleteAll(int msg_type){
        boolean success = false;
        if (ComponentsUserDBHelper.getInstance() != null){
            success = ComponentsUserDBHelper.getInstance().delete(TABLE_NAME, "msg_type=?", new String[]{msg_type + ""}) > 0;
        }
        return success;
    }

    /**
     * An empty array deletes nothing and returns false, since the where clause would be empty.
     */
    public boolean deleteAll(int[] msg_type){
        boolean success = false;
        if (ComponentsUserDBHelper.getInstance() != null && msg_type.length > 0){
            String whereClause = getTypesSelectStr(msg_type).toString();
            String whereArgs[] = getTypesSelctArgs(msg_type);
            success = ComponentsUserDBHelper.getInstance().delete(TABLE_NAME, whereClause, whereArgs) > 0;
        }
        return success;
    }
}
