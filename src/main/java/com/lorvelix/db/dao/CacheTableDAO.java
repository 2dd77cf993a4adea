/*
 * Key-value cache over the CacheTable table. saveOrUpdate inserts a new key or rewrites the value
 * of an existing one, and the query methods return either the whole row or just its value string.
 */
package com.lorvelix.db.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.common.db.base.BaseEASQLiteOpenHelper;
import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.CacheTable;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

public class CacheTableDAO {

    public static final String TABLE_NAME = CacheTable.class.getSimpleName();

    /**
     * Returns -1 for null input, the existing rowid when the key is already stored, or
     * saveBindId's result after an insert; the update's success flag is ignored.
     */
    public static long saveOrUpdate(CacheTable table) {
        long rowId = -1;
        if (table == null)
            return rowId;
        CacheTable temp = querySingle(table.key);
        if (temp == null) {
            rowId = IMDBHelper.getInstance().saveBindId(table);
        } else {
                update(table);
                rowId = temp.rowid;
        }
        return rowId;
    }

    /**
     * Only the value column is rewritten. Returns false for null input or when no row has that
     * key.
     */
    public static boolean update(CacheTable table) {
        if (table != null) {
            ContentValues value = new ContentValues();
            value.put("value", table.value);
            BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
            String[] whereArgs = new String[]{table.key};
            int count = !((Object) helper instanceof SQLiteDatabase)
                    ? helper.update(TABLE_NAME, value, "key=?", whereArgs)
                    : NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) helper, TABLE_NAME,
                    value, "key=?", whereArgs);
            return count > 0 ? true : false;
        }
        return false;
    }

    public static CacheTable querySingle(String key) {
        return IMDBHelper.getInstance().queryTopOne(CacheTable.class, "key=?", new String[]{key});
    }

    /**
     * Unlike querySingle, this returns null instead of calling through when
     * IMDBHelper.getInstance() is null; it also returns null when the key is absent.
     */
    public static String queryValue(String key) {
        if (IMDBHelper.getInstance() != null) {
            CacheTable table = IMDBHelper.getInstance().queryTopOne(CacheTable.class, "key=?", new String[]{key});
            if (table != null) {
                return table.value;
            }
        }
        return null;
    }
}
