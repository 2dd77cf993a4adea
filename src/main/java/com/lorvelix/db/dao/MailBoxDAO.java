package com.lorvelix.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.lorvelix.common.db.base.SqlBuilder;
import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.MailBox;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list: one row per (mail_id, mail_type).
 */
public class MailBoxDAO {

    private static final String TABLE_NAME = MailBox.class.getSimpleName();

    private static final String BY_MAIL = "mail_id=? AND mail_type=?";

    /**
     * Saves the row of the box's chat, or updates it with the box's last message. The unread
     * count grows by unread; top and noremind of a stored row are kept. Returns the row id.
     */
    public static long saveOrUpdate(MailBox mailBox, int unread) {
        MailBox temp = queryMailBox(mailBox.mail_id, mailBox.mail_type);
        if (temp == null) {
            mailBox.unread = unread;
            return IMDBHelper.getInstance().saveBindId(mailBox);
        }
        ContentValues cv = SqlBuilder.getContentValuesByObj(mailBox);
        cv.remove("top");
        cv.remove("noremind");
        cv.put("unread", temp.unread + unread);
        IMDBHelper.getInstance().update(TABLE_NAME, cv, "_id=?", new String[]{String.valueOf(temp.rowid)});
        mailBox.rowid = temp.rowid;
        return temp.rowid;
    }

    public static MailBox queryMailBox(String mailId, int mailType) {
        return IMDBHelper.getInstance().queryTopOne(MailBox.class, BY_MAIL,
                new String[]{mailId, String.valueOf(mailType)});
    }

    /**
     * Sets the state (and the time, when above 0) of the chat's row if its last message is msgRowid.
     */
    public static boolean updateInfo(String mailId, int mailType, long msgRowid, long time, int stat) {
        ContentValues cv = new ContentValues();
        cv.put("stat", stat);
        if (time > 0) {
            cv.put("_time", time);
        }
        return IMDBHelper.getInstance().update(TABLE_NAME, cv, BY_MAIL + " AND msg_id=?",
                new String[]{mailId, String.valueOf(mailType), String.valueOf(msgRowid)}) > 0;
    }

    public static boolean deleteMailBox(String mailId, int mailType) {
        return IMDBHelper.getInstance().delete(TABLE_NAME, BY_MAIL,
                new String[]{mailId, String.valueOf(mailType)}) > 0;
    }

    public static boolean deleteBySnapshotId(long snapshotId) {
        return IMDBHelper.getInstance().delete(TABLE_NAME, "snapshot_id=?",
                new String[]{String.valueOf(snapshotId)}) > 0;
    }

    public static boolean deleteAllMsg() {
        return IMDBHelper.getInstance().delete(TABLE_NAME, null, null) > 0;
    }

    /**
     * Empties the preview of the chat's row (no last message left).
     */
    public static boolean updateToEmptyInfo(String mailId, int mailType) {
        ContentValues cv = new ContentValues();
        cv.put("content", "");
        cv.put("msg_id", 0);
        return update(mailId, mailType, cv);
    }

    public static boolean updateUnread(String mailId, int mailType, int unread) {
        ContentValues cv = new ContentValues();
        cv.put("unread", unread);
        return update(mailId, mailType, cv);
    }

    public static boolean updateTop(String mailId, int mailType, boolean top) {
        ContentValues cv = new ContentValues();
        cv.put("top", top ? 1 : 0);
        return update(mailId, mailType, cv);
    }

    public static boolean updateMute(String mailId, int mailType, int mute) {
        ContentValues cv = new ContentValues();
        cv.put("noremind", mute);
        return update(mailId, mailType, cv);
    }

    public static boolean updateName(String mailId, int mailType, String name) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        return update(mailId, mailType, cv);
    }

    public static boolean updateGname(long gid, String name) {
        return updateName(String.valueOf(gid), 1, name);
    }

    public static boolean updateShotSnapStatus(String mailId, int mailType, String uuid, boolean shot) {
        ContentValues cv = new ContentValues();
        cv.put("shot_snap", shot ? 1 : 0);
        return IMDBHelper.getInstance().update(TABLE_NAME, cv, BY_MAIL + " AND msg_uuid=?",
                new String[]{mailId, String.valueOf(mailType), uuid}) > 0;
    }

    /**
     * Sets the state of the rows whose last message has this uuid.
     */
    public static boolean updateState(String uuid, int stat) {
        ContentValues cv = new ContentValues();
        cv.put("stat", stat);
        return IMDBHelper.getInstance().update(TABLE_NAME, cv, "msg_uuid=?", new String[]{uuid}) > 0;
    }

    /**
     * Like updateState, for a sent (stat 1) common message that the peer has read.
     */
    public static boolean updateCommonState(String uuid, int stat) {
        ContentValues cv = new ContentValues();
        cv.put("stat", stat);
        return IMDBHelper.getInstance().update(TABLE_NAME, cv, "msg_uuid=? AND stat=?",
                new String[]{uuid, String.valueOf(1)}) > 0;
    }

    public static boolean updateSnapStatus(long snapshotId, int stat) {
        ContentValues cv = new ContentValues();
        cv.put("stat", stat);
        return IMDBHelper.getInstance().update(TABLE_NAME, cv, "snapshot_id=?",
                new String[]{String.valueOf(snapshotId)}) > 0;
    }

    public static boolean updateMassInfo(String massid, int readCount, int snapCount) {
        ContentValues cv = new ContentValues();
        cv.put("mass_read_count", readCount);
        cv.put("mass_snap_count", snapCount);
        return IMDBHelper.getInstance().update(TABLE_NAME, cv, "massid=?", new String[]{massid}) > 0;
    }

    /**
     * Story uploads still marked sending when the app starts again are failed (stat 2).
     */
    public static boolean resetSendState() {
        ContentValues cv = new ContentValues();
        cv.put("stat", 2);
        return IMDBHelper.getInstance().update(TABLE_NAME, cv, "mail_type=? AND stat=?",
                new String[]{String.valueOf(9), String.valueOf(0)}) > 0;
    }

    /**
     * Every row still sending (stat 0) becomes failed (stat 2).
     */
    public static boolean updateStateToFailed() {
        ContentValues cv = new ContentValues();
        cv.put("stat", 2);
        return IMDBHelper.getInstance().update(TABLE_NAME, cv, "stat=?", new String[]{String.valueOf(0)}) > 0;
    }

    /**
     * The unread messages of the chats that are not muted (the badge count).
     */
    public static int getUnreadCount() {
        int count = 0;
        Cursor cursor = IMDBHelper.getInstance().rawQuery(
                "SELECT SUM(unread) FROM " + TABLE_NAME + " WHERE noremind!=?", new String[]{String.valueOf(1)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        }
        return count;
    }

    /**
     * The number of chats with unread messages.
     */
    public static int getUnreadItemCount() {
        return IMDBHelper.getInstance().queryCount(TABLE_NAME, "unread>?", new String[]{String.valueOf(0)});
    }

    public static List<String> getMailBuddyJids() {
        List<String> jids = new ArrayList<>();
        for (MailBox box : IMDBHelper.getInstance().queryAll(MailBox.class, "mail_type=?",
                new String[]{String.valueOf(0)}, null, null)) {
            jids.add(box.mail_id);
        }
        return jids;
    }

    /**
     * All chats, the pinned ones first, then the latest first.
     */
    public static List<MailBox> queryMailBoxList() {
        return IMDBHelper.getInstance().queryAll(MailBox.class, null, null, "top desc, _time desc", null);
    }

    private static boolean update(String mailId, int mailType, ContentValues cv) {
        return IMDBHelper.getInstance().update(TABLE_NAME, cv, BY_MAIL,
                new String[]{mailId, String.valueOf(mailType)}) > 0;
    }
}
