/*
 * Records uploaded contacts, keyed by phone number, in the UploadedContacts table. insert uses
 * queryByPhone to decide between adding a row and renaming the existing one, and delContacts
 * removes rows by phone.
 */
package com.lorvelix.db.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.common.db.base.BaseEASQLiteOpenHelper;
import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.UploadedContacts;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.List;

public class UploadedContactsDAO {

    private static final String TABLE_NAME = UploadedContacts.class.getSimpleName();

    /**
     * 返回插入数据库的主键
     */
    public static long insert(final UploadedContacts item) {
        // A null item is rejected with -1 instead of a row id.
        if (item == null) return -1;
        // A null phone makes queryByPhone return null, so such items are always inserted as new
        // rows.
        UploadedContacts temp = queryByPhone(item.phone);
        if (temp == null) {
            // 保存
            return IMDBHelper.getInstance().saveBindId(item);
        } else {
            // 更新
            ContentValues values = new ContentValues();
            // Only the name changes for a phone already stored; the other fields of item are not
            // written.
            values.put("name", item.name);
            BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
            String[] whereArgs = new String[]{item.phone};
            if (!((Object) helper instanceof SQLiteDatabase)) {
                helper.update(TABLE_NAME, values, "phone=?", whereArgs);
            } else {
                NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) helper, TABLE_NAME, values, "phone=?", whereArgs);
            }
            // Returns the stored row's id whether or not the update changed anything.
            return temp.rowid;
        }
    }

    public static UploadedContacts queryByPhone(String phone) {
        // A null phone returns null without running a query.
        if (phone == null) return null;
        UploadedContacts result = IMDBHelper.getInstance().queryTopOne(UploadedContacts.class, "phone=?", new String[]{phone});
        return result;
    }

    public static List<UploadedContacts> queryAll() {
        List<UploadedContacts> result = IMDBHelper.getInstance().queryAll(UploadedContacts.class, null);
        return result;
    }

    public static boolean delContacts(String phone) {
        BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
        String[] whereArgs = new String[]{phone};
        int row = !((Object) helper instanceof SQLiteDatabase) ? helper.delete(TABLE_NAME, "phone=?", whereArgs)
                : NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) helper, TABLE_NAME, "phone=?", whereArgs);
        return row > 0;
    }

}
