/*
 * Keeps SnapDownTask rows keyed by uuid. insert adds a task only when its uuid is new, and
 * updateState rewrites the _state column. Tasks can be read by uuid or all together, and deleted
 * by uuid.
 */
package com.lorvelix.db.dao;

import android.content.ContentValues;

import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.SnapDownTask;

import java.util.List;

public class SnapDownTaskDAO {
    private static final String TABLE_NAME = SnapDownTask.class.getSimpleName();
    /**
     * If the uuid is already stored, this returns that row's rowid without writing, so a repeated
     * insert leaves the old row unchanged.
     */
    public static long insert(SnapDownTask task) {
        SnapDownTask tempTask = queryByUUID(task.uuid);
        if(tempTask == null) {
            return IMDBHelper.getInstance().saveBindId(task);
        }
        return tempTask.rowid;
    }

    /**
     * Returns true if at least one row with this uuid had _state rewritten.
     */
    public static boolean updateState(String uuid, int state) {
        ContentValues cv = new ContentValues();
        cv.put("_state", state);
        int rows = IMDBHelper.getInstance().update(TABLE_NAME, cv, "uuid=?", new String[]{uuid});
        return rows>0?true:false;
    }

    public static SnapDownTask queryByUUID(String uuid) {
        return IMDBHelper.getInstance().queryTopOne(SnapDownTask.class, "uuid=?",
                new String[]{uuid});
    }

    public static List<SnapDownTask> queryAllTask() {
        return IMDBHelper.getInstance().queryAll(SnapDownTask.class, null);
    }

    public static boolean delByUUID(String uuid){
        int rows = IMDBHelper.getInstance().delete(TABLE_NAME, "uuid=?", new String[]{uuid});
        return rows>0?true:false;
    }
}
