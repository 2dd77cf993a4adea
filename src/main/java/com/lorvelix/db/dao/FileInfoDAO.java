/*
 * Keeps a use count per file path in the database. save raises the count or creates the row, and
 * deleteByPath lowers it. Once the count drops to zero, deleteByPath can also remove the file from
 * disk. The row stays in the table with its count stored.
 */
package com.lorvelix.db.dao;

import android.content.ContentValues;

import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.FileInfo;

import java.io.File;

public class FileInfoDAO {

    /**
     * Returns the id from saveBindId for a new path; an existing path gives the update's row count
     * instead.
     */
    public static long save(String path){
        long rowid = 0;
        FileInfo fileInfo = IMDBHelper.getInstance().queryTopOne(FileInfo.class, "path=?", new String[]{path});
        if(fileInfo != null) {
            ContentValues cv = new ContentValues();
            // The count is raised before it is stored, so a row holding 2 is written back as 3.
            cv.put("usetimes", ++fileInfo.usetimes);
            // for an existing entry the number of updated rows is returned
            rowid = IMDBHelper.getInstance().update(FileInfo.TABLE_NAME, cv, "path=?", new String[]{path});
        } else {
            FileInfo info = new FileInfo();
            info.path = path;
            info.usetimes = 1;
            rowid = IMDBHelper.getInstance().saveBindId(info);
        }
        return rowid;
    }

    public static boolean deleteByPath(String path){
        return deleteByPath(path, true);
    }

    public static boolean deleteByPath(String path, boolean doDelOldFile){
        boolean result = false;
        FileInfo fileInfo = IMDBHelper.getInstance().queryTopOne(FileInfo.class, "path=?", new String[]{path});
        if(fileInfo != null){
            // The lowered count is written back even when it reaches zero; the row is updated, not
            // deleted.
            --fileInfo.usetimes;
            ContentValues cv = new ContentValues();
            cv.put("usetimes", fileInfo.usetimes);
            IMDBHelper.getInstance().update(FileInfo.TABLE_NAME, cv, "path=?", new String[]{path});

            // With a count of 3 the call leaves 2 and keeps the file, because other users still
            // hold the path.
            if(fileInfo.usetimes > 0){
                result = true;
            }else if(doDelOldFile) {
                File file = new File(fileInfo.path);
                // A file that is already gone counts as success.
                if (file != null && file.exists()) {
                    result = file.delete();
                } else {
                    result = true;
                }
            } else {
                result = true;
            }
        }
        // Returns false only when no row matches the path or File.delete fails.
        return result;
    }
}
