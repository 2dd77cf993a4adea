/*
 * Static helpers for the video info table through the shared IMDBHelper. Writes use the same
 * SQLiteDatabase check as the group DAO to choose between the instrumented call and the helper's
 * own method. VideoGroupDAO.deleteGroup relies on queryVideoInfo and deleteById to clear a group's
 * videos.
 */
package com.lorvelix.db.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.common.db.base.BaseEASQLiteOpenHelper;
import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.VideoInfo;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;

public class VideoInfoDAO {

    public static long insert(VideoInfo videoInfo) {
        return IMDBHelper.getInstance().saveBindId(videoInfo);
    }

    /**
     * A negative id skips the write and returns false; id 0 still attempts the update. Returns
     * true only when a row actually changed.
     */
    public static boolean update(long id, String path, String thumbPath) {
        boolean succ = false;
        if(id >= 0) {
            ContentValues values = new ContentValues();
            values.put("path", path);
            values.put("thumbPath", thumbPath);
            BaseEASQLiteOpenHelper instance = IMDBHelper.getInstance();
            String str = VideoInfo.TABLE_NAME;
            String[] strings = {String.valueOf(id)};
            int count = 0;
            if(!((Object) instance instanceof SQLiteDatabase)){
                count = instance.update(str, values, "_id" + "=?",strings);
            }else {
                count = NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) instance,str, values, "_id" + "=?",strings);
            }
            succ = count > 0;
        }
        return succ;
    }

    /**
     * The where clause and its arguments go straight to queryAll, for example "groupId=?" with the
     * group id, as deleteGroup uses it.
     */
    public static ArrayList<VideoInfo> queryVideoInfo(String where, String[] whereArgs) {
        return (ArrayList<VideoInfo>) IMDBHelper.getInstance().queryAll(VideoInfo.class, where, whereArgs, "-update_time", null);
    }

    public static boolean deleteById(long id) {
        BaseEASQLiteOpenHelper instance = IMDBHelper.getInstance();
        String str = VideoInfo.TABLE_NAME;
        String[] strings = {String.valueOf(id)};
        int r = 0;
        if(!((Object) instance instanceof SQLiteDatabase)){
            r = instance.delete(str, "_id" + "=?", strings);
        }else {
            r = NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) instance,str, "_id" + "=?", strings);
        }
        return r > 0;
    }

    /**
     * A null where clause deletes every row; returns false when the table was already empty.
     */
    public static boolean deleteAll() {
        BaseEASQLiteOpenHelper instance = IMDBHelper.getInstance();
        String str = VideoInfo.TABLE_NAME;
        int r = 0;
        if(!((Object) instance instanceof SQLiteDatabase)){
            r = instance.delete(str, null, null);
        }else {
            r = NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) instance,str, null, null);
        }
        return r > 0;
    }

    public static VideoInfo queryTopOne(String where, String[] whereArgs) {
        return IMDBHelper.getInstance().queryTopOne(VideoInfo.class, where, whereArgs);
    }

    /**
     * Matches the group's row whose locked column holds the text "true", returning the first match
     * from queryTopOne.
     */
    public static VideoInfo queryOrigStory(long groupId) {
        return IMDBHelper.getInstance().queryTopOne(VideoInfo.class, "groupId=? and locked=?", new String[]{String.valueOf(groupId), "true"});
    }
}
