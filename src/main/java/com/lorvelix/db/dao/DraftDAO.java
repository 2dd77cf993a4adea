/*
 * Keeps one draft per mail_id and mail_type pair. Drafts can be saved by inserting, or by
 * rewriting the content and _time of an existing draft for that pair, and can be looked up or
 * deleted by the same pair.
 */
package com.lorvelix.db.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.common.db.base.BaseEASQLiteOpenHelper;
import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.Draft;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

public class DraftDAO {
    private static final String TABLE_NAME = Draft.class.getSimpleName();

    /**
     * 保存或者更新
     */
    public static long saveOrUpdate(Draft draft) {
        // Returns -1 for a null draft, the existing rowid when one is stored for the pair, or
        // saveBindId's result after an insert.
        long rowId = -1;
        if (draft == null) {
            return rowId;
        }
        Draft temp = queryByIdType(draft.mail_id, draft.mail_type);
        if (temp == null) {
            rowId = IMDBHelper.getInstance().saveBindId(draft);
        } else {
            update(draft);
            rowId = temp.rowid;
        }
        return rowId;
    }

    /**
     * Only content and _time are rewritten. mail_type is bound as a string to match the text
     * placeholders.
     */
    private static boolean update(Draft draft) {
        ContentValues value = new ContentValues();
        value.put("content", draft.content);
        value.put("_time", draft._time);
        BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
        String[] whereArgs = new String[]{draft.mail_id, draft.mail_type + ""};
        int count = !((Object) helper instanceof SQLiteDatabase)
                ? helper.update(TABLE_NAME, value, "mail_id=? AND mail_type=?", whereArgs)
                : NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) helper, TABLE_NAME, value,
                "mail_id=? AND mail_type=?", whereArgs);
        return count > 0 ? true : false;
    }

    /**
     * 从草稿中查询
     */
    public static Draft queryByIdType(String mailId, int mailType) {
        return IMDBHelper.getInstance().queryTopOne(Draft.class,
                "mail_id=? AND mail_type=?", new String[]{mailId, mailType + ""});
    }


    /**
     * 从草稿删除
     */
    public static boolean deleteByIdType(String mailId, int mailType) {
        // count stays 0 both when IMDBHelper.getInstance() is null and when no row matches, so
        // both cases return false.
        int count = 0;
        if (IMDBHelper.getInstance() != null) {
        BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
        String[] whereArgs = new String[]{mailId, mailType + ""};
        count = !((Object) helper instanceof SQLiteDatabase)
                ? helper.delete(TABLE_NAME, "mail_id=? AND mail_type=?", whereArgs)
                : NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) helper,
                TABLE_NAME, "mail_id=? AND mail_type=?", whereArgs);
        }
        return count > 0 ? true : false;
    }
}
