/*
 * Stores and edits UGCJob rows in the table named after the UGCJob class, using the IMDBHelper
 * singleton. Each write takes the same branch: when the helper is a SQLiteDatabase, the call goes
 * through NBSSQLiteInstrumentation; otherwise the helper's own method runs with the same table,
 * values and jobid filter. saveOrUpdate relies on getByJobid to choose between insert and update.
 * The boolean writers report whether at least one row was touched.
 */
package com.lorvelix.db.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.common.db.base.BaseEASQLiteOpenHelper;
import com.lorvelix.common.db.base.SqlBuilder;
import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.UGCJob;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.List;

public class UGCJobDAO {

    /**
     * The table name is the simple class name, so renaming UGCJob changes the table these queries
     * hit.
     */
    private static final String TABLE_NAME = UGCJob.class.getSimpleName();

    /**
     * 如果已经存在更新 不存在则保存
     */
    public static long saveOrUpdate(UGCJob ugcJob) {
        long rowId = 0;
        // A non-null match on jobid selects the update path; otherwise the job is inserted as a
        // new row.
        UGCJob temp = getByJobid(ugcJob.jobid);
        if (temp != null) {
            ContentValues values = SqlBuilder.getContentValuesByObj(ugcJob);
            // The primary key taken from the object is dropped so the update cannot overwrite the
            // stored _id.
            values.remove("_id");
            BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
            String[] whereArgs = new String[]{ugcJob.jobid};
            if (!((Object) helper instanceof SQLiteDatabase)) {
                helper.update(TABLE_NAME, values, "jobid=?", whereArgs);
            } else {
                NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) helper, TABLE_NAME, values, "jobid=?", whereArgs);
            }
            // The update's row count is ignored and the existing row's id is returned, so callers
            // get a row id on both paths.
            rowId = temp.rowid;
        } else {
            rowId = IMDBHelper.getInstance().saveBindId(ugcJob);
        }
        return rowId;
    }

    /**
     * 图片上传成功后更新
     */
    public static boolean updateImageUploaded(String jobid, String url, int jstate, int clientid) {
        ContentValues values = new ContentValues();
        values.put("jstate", jstate);
        values.put("url", url);
        values.put("clientid", clientid);
        BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
        String[] whereArgs = new String[]{jobid};
        // Compares the count of changed rows with zero, so the result is false when no row has
        // this jobid.
        return (!((Object) helper instanceof SQLiteDatabase) ? helper.update(TABLE_NAME, values, "jobid=?", whereArgs)
                : NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) helper, TABLE_NAME, values, "jobid=?", whereArgs)) > 0;
    }

    public static boolean updateState(String jobid, int jstate) {
        ContentValues values = new ContentValues();
        values.put("jstate", jstate);
        BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
        String[] whereArgs = new String[]{jobid};
        return (!((Object) helper instanceof SQLiteDatabase) ? helper.update(TABLE_NAME, values, "jobid=?", whereArgs)
                : NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) helper, TABLE_NAME, values, "jobid=?", whereArgs)) > 0;
    }

    public static boolean updateStateFailed() {
        ContentValues values = new ContentValues();
        // With no where clause, every row in the table gets jstate 5; the result is true if the
        // table held any row.
        values.put("jstate", 5);
        BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
        return (!((Object) helper instanceof SQLiteDatabase) ? helper.update(TABLE_NAME, values, null, null)
                : NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) helper, TABLE_NAME, values, null, null)) > 0;
    }


    public static UGCJob getByJobid(String jobid) {
        // Returns the first row matching jobid; saveOrUpdate treats a null result as an absent
        // job.
        UGCJob job = IMDBHelper.getInstance().queryTopOne(UGCJob.class, "jobid=?", new String[]{jobid});
        return job;
    }

    public static List<UGCJob> getJobs() {
        List<UGCJob> jobs = IMDBHelper.getInstance().queryAll(UGCJob.class, null);
        return jobs;
    }

    public static boolean delJob(String jobId) {
        BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
        String[] whereArgs = new String[]{jobId};
        // True only when at least one row with this jobid was removed.
        int row = !((Object) helper instanceof SQLiteDatabase) ? helper.delete(TABLE_NAME, "jobid=?", whereArgs)
                : NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) helper, TABLE_NAME, "jobid=?", whereArgs);
        return row > 0;
    }

}
