/*
 * Static helpers that read and write video group rows through the shared IMDBHelper instance.
 * Updates and deletes match one row by its _id column, and every update also stamps update_time
 * with the current clock. Each write checks whether the helper object is a SQLiteDatabase; if it
 * is, the call goes through NBSSQLiteInstrumentation, and otherwise the helper's own update or
 * delete runs. deleteGroup removes the group's video rows and their file records through
 * VideoInfoDAO and FileInfoDAO before it removes the group row.
 */
package com.lorvelix.db.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.common.db.base.BaseEASQLiteOpenHelper;
import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.VideoGroup;
import com.lorvelix.db.bean.VideoInfo;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;

public class VideoGroupDAO {
    public static ArrayList<VideoGroup> queryAll() {
        // Passes "-update_time" as the order argument to queryAll. The cast means queryAll must
        // hand back an ArrayList, or the caller gets a ClassCastException.
        return (ArrayList<VideoGroup>) IMDBHelper.getInstance().queryAll(VideoGroup.class, null, null, "-update_time", null);
    }

    public static long insertVideoGroup(VideoGroup videoGroup) {
        // Returns saveBindId's result unchanged; getMyVideoGroup treats only a value above 0 as a
        // usable row id.
        return IMDBHelper.getInstance().saveBindId(videoGroup);
    }

    /**
     * Looks for the group whose type is 0 and creates it on first use. With an empty table, the
     * first call inserts a row with count 0 and the current time, and later calls find that row.
     */
    public static VideoGroup getMyVideoGroup() {
        VideoGroup myVideos = IMDBHelper.getInstance().queryTopOne(VideoGroup.class, "type" + "=?",
                new String[]{String.valueOf(0)});
        if(myVideos == null) {
            myVideos = new VideoGroup();
            myVideos.title = "我拍的视频";
            myVideos.type = 0;
            myVideos.count = 0;
            myVideos.update_time = System.currentTimeMillis();
            long rowid = IMDBHelper.getInstance().saveBindId(myVideos);
            // Only a positive result is taken as the new row id; otherwise the object is returned
            // with its rowid left as it was.
            if(rowid > 0) {
                myVideos.rowid = rowid;
            }
        }
        return myVideos;
    }

    public static VideoGroup getVideoGroupByRid(long rowid) {
        return IMDBHelper.getInstance().queryTopOne(VideoGroup.class, "_id" + "=?",
                new String[]{"" + rowid});
    }

    /**
     * The parameter is matched against the source_id column, not _id, and is sent as its decimal
     * text.
     */
    public static VideoGroup getVideoGroupBySourceId(int rowid) {
        return IMDBHelper.getInstance().queryTopOne(VideoGroup.class, "source_id" + "=?",
                new String[]{"" + rowid});
    }

    public static void updateGroupCount(long rowid, int num) {
        ContentValues values = new ContentValues();
        // Negative counts are clamped, so num -3 stores 0.
        values.put("count", num < 0 ? 0 : num);
        values.put("update_time", System.currentTimeMillis());
        BaseEASQLiteOpenHelper instance = IMDBHelper.getInstance();
        String str = VideoGroup.TABLE_NAME;
        String[] strings = {String.valueOf(rowid)};
        // The cast through Object lets this instanceof check compile against a helper type that is
        // not declared as SQLiteDatabase. When the check is true, the instrumentation wrapper
        // performs the update on the same table, values and where clause.
        if(!((Object) instance instanceof SQLiteDatabase)){
            instance.update(str, values, "_id" + "=?",strings);
        }else {
            NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) instance,str, values, "_id" + "=?",strings);
        }
    }

    /**
     * Returns true when at least one row changed, and false when no group has this _id.
     */
    public static boolean updateGroup(long groupid, int num, String thumbPath) {
        ContentValues values = new ContentValues();
        values.put("count", num < 0 ? 0 : num);
        values.put("thumb", thumbPath);
        values.put("update_time", System.currentTimeMillis());
        BaseEASQLiteOpenHelper instance = IMDBHelper.getInstance();
        String str = VideoGroup.TABLE_NAME;
        String[] strings = {String.valueOf(groupid)};
        int r = 0;
        if(!((Object) instance instanceof SQLiteDatabase)){
            r = instance.update(str, values, "_id" + "=?",strings);
        }else {
            r = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) instance,str, values, "_id" + "=?",strings);
        }
        return r > 0;
    }

    /**
     * Same as the three-argument update, but also writes the infoStr column.
     */
    public static boolean updateGroup(long groupid, int num, String thumbPath, String infoStr) {
        ContentValues values = new ContentValues();
        values.put("count", num < 0 ? 0 : num);
        values.put("thumb", thumbPath);
        values.put("update_time", System.currentTimeMillis());
        values.put("infoStr", infoStr);
        BaseEASQLiteOpenHelper instance = IMDBHelper.getInstance();
        String str = VideoGroup.TABLE_NAME;
        String[] strings = {String.valueOf(groupid)};
        int r = 0;
        if(!((Object) instance instanceof SQLiteDatabase)){
            r = instance.update(str, values, "_id" + "=?",strings);
        }else {
            r = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) instance,str, values, "_id" + "=?",strings);
        }
        return r > 0;
    }

    /**
     * Order matters: each video's path and thumbPath file records and its video row are deleted
     * before the group row, so no video rows are left pointing at a missing group.
     */
    public static void deleteGroup(long groupid) {
        ArrayList<VideoInfo> videoInfos = VideoInfoDAO.queryVideoInfo("groupId=?", new String[]{String.valueOf(groupid)});
        for(VideoInfo info : videoInfos) {
            FileInfoDAO.deleteByPath(info.path);
            FileInfoDAO.deleteByPath(info.thumbPath);
            VideoInfoDAO.deleteById(info.rowid);
        }
        BaseEASQLiteOpenHelper instance = IMDBHelper.getInstance();
        String str = VideoGroup.TABLE_NAME;
        String[] strings = {String.valueOf(groupid)};
        if(!((Object) instance instanceof SQLiteDatabase)){
            instance.delete(str, "_id" + "=?", strings);
        }else {
            NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) instance,str, "_id" + "=?", strings);
        }
    }

    /**
     * Changes only thumb and update_time, so the stored count stays as it was.
     */
    public static void updateGroupThumbnal(long groupId, String thumbnalPath) {
        ContentValues values = new ContentValues();
        values.put("thumb", thumbnalPath);
        values.put("update_time", System.currentTimeMillis());
        BaseEASQLiteOpenHelper instance = IMDBHelper.getInstance();
        String str = VideoGroup.TABLE_NAME;
        String[] strings = {String.valueOf(groupId)};
        if(!((Object) instance instanceof SQLiteDatabase)){
            instance.update(str, values, "_id" + "=?",strings);
        }else {
            NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) instance,str, values, "_id" + "=?",strings);
        }
    }
}
