/*
 * Persists upload tasks in the UploadSession table so their state can be read back later. insert
 * copies the fields of an UploadTask's info into a row and returns its row id. That id is the key
 * the delete and status-update methods take, matched against _id. The query methods return either
 * every stored session or only those whose status equals the FAILED code of TransferState.
 */
package com.lorvelix.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.common.db.base.BaseEASQLiteOpenHelper;
import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.UploadSession;
import com.lorvelix.transfer.TransferState;
import com.lorvelix.transfer.upload.UploadTask;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.List;

public class UploadSessionDAO {

    private static final String TABLE_NAME = UploadSession.class.getSimpleName();

    public static long insert(final UploadTask task){

        // Columns are filled by hand from task.info, so a new field on the task needs its own put
        // here to be stored.
        ContentValues values = new ContentValues();
        values.put("filename", task.info.filename);
        values.put("file_type", task.info.fileType);
        // The state is stored as its numeric code, the same form updateTaskStatusById and
        // queryAllErrorTask use.
        values.put("status",task.info.state.getCode());
        values.put("checksum", task.info.checksum);
        values.put("content_type", task.info.contentType);
        values.put("source_path", task.info.sourcePath);
        // Each id list is stored as one string built by joinIds, so reading it back needs the
        // matching split.
        values.put("jids", task.info.joinIds(task.info.jids));
        values.put("gids", task.info.joinIds(task.info.gids));
        BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
        return !((Object) helper instanceof SQLiteDatabase) ? helper.insert(TABLE_NAME, null, values)
                : NBSSQLiteInstrumentation.insert((SQLiteDatabase) (Object) helper, TABLE_NAME, null, values);
    }

    /**
     * 返回最近一次插入记录的ID
     */
    @Deprecated
    public static int queryLastRecord(){
        BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
        Cursor c;
        if (!((Object) helper instanceof SQLiteDatabase)) {
            // LAST_INSERT_ROWID() reports the last insert on the database connection, not
            // specifically on this table.
            c = helper.rawQuery("SELECT LAST_INSERT_ROWID()", null);
        } else {
            c = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) helper, "SELECT LAST_INSERT_ROWID()", null);
        }
        // Returns -1 when there is no cursor or no row; when there is a cursor, the finally block
        // closes it.
        if(c != null) {
            try {
                if (c.moveToFirst())
                    return c.getInt(0);
            } finally {
                c.close();
            }
        }
        return -1;
    }

    public static boolean deleteRecordById(long id){
        BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
        // The long id is bound as text to the _id placeholder.
        String[] whereArgs = new String[]{String.valueOf(id)};
        int t = !((Object) helper instanceof SQLiteDatabase) ? helper.delete(TABLE_NAME, "_id=?", whereArgs)
                : NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) helper, TABLE_NAME, "_id=?", whereArgs);
        return t > 0;
    }

    public static boolean updateTaskStatusById(TransferState status, long id){
        ContentValues values = new ContentValues();
        values.put("status", status.getCode());
        BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
        String[] whereArgs = new String[]{String.valueOf(id)};
        return (!((Object) helper instanceof SQLiteDatabase) ? helper.update(TABLE_NAME, values, "_id=?", whereArgs)
                : NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) helper, TABLE_NAME, values, "_id=?", whereArgs)) > 0;
    }

    public static List<UploadSession> queryAllTask(){
        return IMDBHelper.getInstance().queryAll(UploadSession.class, null);
    }

    public static List<UploadSession> queryAllErrorTask(){
        // The code is concatenated straight into the where clause, giving a filter of the form
        // status=<code>.
        return IMDBHelper.getInstance().queryAll(UploadSession.class, "status=" +
                TransferState.FAILED.getCode());
    }

}
