/*
 * Keeps the recent-contact list in the UGCRecentContact table through the IMDBHelper singleton:
 * save adds one row and returns its key, delAll empties the table, and getLists reads every row
 * back.
 */
package com.lorvelix.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.common.db.base.BaseEASQLiteOpenHelper;
import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.UGCRecentContact;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.List;

public class UGCRecentContactDAO {
	private static final String TABLE_NAME = UGCRecentContact.class.getSimpleName();

	/**
	 * 插入新联系人 并返回插入数据库的主键
	 */
	public static long save(UGCRecentContact item) {
		long rowid = IMDBHelper.getInstance().saveBindId(item);
		return rowid;
	}

	/**
	 * 删除全部联系人
	 */
	public static boolean delAll() {
		BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
		// A null where clause removes all rows, and the result is false whenever nothing was
		// deleted, for example when the table was already empty.
		int row = !((Object) helper instanceof SQLiteDatabase) ? helper.delete(TABLE_NAME, null, null)
				: NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) helper, TABLE_NAME, null, null);
		return row > 0;
	}

	/**
	 * 取出所有联系人
     */
    public static List<UGCRecentContact> getLists() {
        return IMDBHelper.getInstance().queryAll(UGCRecentContact.class, null);
    }

}
