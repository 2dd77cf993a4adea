/*
 * Persists Snapshot send state keyed by _id. saveOrUpdate inserts when the snapshot has no
 * positive rowid or its row is gone, and otherwise calls update, which rewrites only the send
 * columns. save writes the new id back onto the object. Booleans are stored as the strings "true"
 * and "false". send_step "6" is the value that every failure query excludes and that
 * deleteSuccessSS removes, and reSetSendState turns every is_sending flag back to "false".
 */
package com.lorvelix.db.dao;

import android.content.ContentValues;

import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.Snapshot;

import java.util.List;

public class SnapshotDAO {

    public static String TABLE_NAME = Snapshot.class.getSimpleName();

    /**
     * Writes only send_step, res_url, thumbnail_url and is_sending for the row whose _id equals
     * rowid; other fields on the object are not saved.
     */
    public static boolean update(Snapshot snapshot) {
        int rows = 0;
        ContentValues cv = new ContentValues();
        cv.put("send_step", snapshot.send_step);
        cv.put("res_url", snapshot.res_url);
        cv.put("thumbnail_url", snapshot.thumbnail_url);
        // Stored as text so that the queries below can match it with the string arguments "true"
        // and "false".
        cv.put("is_sending", snapshot.is_sending ? "true" : "false");
        rows += IMDBHelper.getInstance().update(TABLE_NAME, cv, "_id=?",
                new String[]{snapshot.rowid + ""});
        return rows > 0 ? true : false;

    }

    /**
     * Synchronized with save on the class, so the two never run at once. A rowid of 0 or below
     * skips the count query and goes straight to an insert.
     */
    public synchronized static  boolean saveOrUpdate(Snapshot snapshot) {
        if (snapshot.rowid <= 0) {
            return save(snapshot);
        }
        long count =
                IMDBHelper.getInstance().queryCount(TABLE_NAME, "_id=?", new String[]{snapshot.rowid
                        + ""});
        if (count == 0) {
            return save(snapshot);
        } else {
            return update(snapshot);
        }
    }

    public synchronized static boolean save(Snapshot snapshot) {
        long rid = IMDBHelper.getInstance().saveBindId(snapshot);
        // rowid is set only for a positive id, so a failed insert leaves the object's rowid
        // unchanged and the next saveOrUpdate tries to insert again.
        if (rid > 0) {
            snapshot.rowid = rid;
            return true;
        }
        return false;
    }

    public static Snapshot getSnapshotById(long rid) {
        return IMDBHelper.getInstance().queryTopOne(Snapshot.class, "_id=?", new String[]{rid +
                ""});
    }

    public static boolean delete(Snapshot snapshot) {
        int rows =
                IMDBHelper.getInstance().delete(TABLE_NAME, "_id=?", new String[]{snapshot.rowid
                        + ""});
        return rows > 0 ? true : false;
    }

    public static boolean deleteSuccessSS() {
        int rows =
                IMDBHelper.getInstance().delete(TABLE_NAME, "send_step=?", new String[]{
                        "6"});
        return rows > 0;
    }

    /**
     * 得到发送失败的非story快照
     */
    public static List<Snapshot> getUnSuccessSnapshotNotStory() {
        // Selects non-story snapshots that are not marked sending and whose send_step is not "6",
        // newest _id first.
        return IMDBHelper.getInstance().queryAll(Snapshot.class,"is_sending=? AND " +
                        "send_step!=? AND is_send_story=?",
                new String[]{"false", "6", "false"}, "_id desc", null);
    }

    /**
     * 得到发送失败的story快照
     */
    public static List<Snapshot> getUnSuccessSnapshotStory() {
        return IMDBHelper.getInstance().queryAll(Snapshot.class, "is_sending=? AND send_step!=? AND is_send_story=?", new String[]{"false", "6", "true"}, "_id desc", null);
    }


    /**
     * 得到失败或者正在发送的story快照
     */
    public static List<Snapshot> getUnSuccessOrSendingSnapshotStory() {
        // Unlike the other queries, this one ignores is_sending, so story snapshots still being
        // sent are included.
        return IMDBHelper.getInstance().queryAll(Snapshot.class, "send_step!=? AND is_send_story=?",
                new String[]{"6",  "true"}, "_id desc", null);
    }


    /**
     * 得到未成功的快照
     */
    public static List<Snapshot> getUnSuccessSnapshot() {
        return IMDBHelper.getInstance().queryAll(Snapshot.class, "is_sending=? AND " +
                        "send_step!=?",
                new String[]{"false", "6"}, "_id desc", null);
    }

    /**
     * Always returns true, whether or not any rows changed or the helper instance existed.
     */
    public static boolean reSetSendState() {
        ContentValues cv = new ContentValues();
        cv.put("is_sending", "false");
        if (IMDBHelper.getInstance() != null) {
            IMDBHelper.getInstance().update(TABLE_NAME, cv, "is_sending=?", new String[]{"true"});
        }
        return true;
    }


}
