/*
 * Tracks per-user sync flags, buddy_sync and info_sync, in the UpdateFlag table, keyed by jid.
 * saveOrUpdate looks the jid up with queryByJid and then either updates that row or inserts a new
 * one. initLogoutStatus builds a flag object with both fields at 0 and passes it through
 * saveOrUpdate. The two single-flag updaters only change an existing jid row and never create a
 * missing one.
 */
package com.lorvelix.db.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.common.db.base.BaseEASQLiteOpenHelper;
import com.lorvelix.common.db.base.SqlBuilder;
import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.UpdateFlag;
import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

public class UpdateFlagDAO {

	private static final String TABLE_NAME = UpdateFlag.class.getSimpleName();

	/**
	 * 如果已存在则更新，返回时rowid为0 不存在则保存，返回存入的id
	 */
	public static long saveOrUpdate(final UpdateFlag item) {
		// Stays 0 on the update path, so a zero result means an existing row was updated rather
		// than an insert id.
		long rowId = 0;
		UpdateFlag temp = queryByJid(item.jid);
		if (temp != null) {
			Logger.log(TABLE_NAME, "[jid =" + item.jid + "] execute update.");
			ContentValues values = SqlBuilder.getContentValuesByObj(item);
			// jid is the match key and _id the primary key, so both are kept out of the written
			// values.
			values.remove("jid");
			values.remove("_id");
			BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
			String[] whereArgs = new String[]{item.jid};
			if (!((Object) helper instanceof SQLiteDatabase)) {
				helper.update(TABLE_NAME, values, "jid=?", whereArgs);
			} else {
				NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) helper, TABLE_NAME, values, "jid=?", whereArgs);
			}
		} else {
			Logger.log(TABLE_NAME, "[jid =" + item.jid + "] execute insert.");
			rowId = IMDBHelper.getInstance().saveBindId(item);
		}
		return rowId;
	}

	/**
	 * 通过jid查询对应的更新标志
	 * @param jid 用户的jid
	 * @return 结果
	 */
	public static UpdateFlag queryByJid(String jid) {
		UpdateFlag result = IMDBHelper.getInstance().queryTopOne(UpdateFlag.class, "jid=?", new String[]{jid});
		return result;
	}

	public static void initLogoutStatus(final String jid){
		UpdateFlag updateFlag = new UpdateFlag();
		updateFlag.jid = jid;
		// 0 is the same value updateInfoSync and updateBuddySync write when given status true.
		updateFlag.buddy_sync = 0;
		updateFlag.info_sync = 0;
		saveOrUpdate(updateFlag);
	}

	public static boolean updateInfoSync(final String jid, boolean status){
		// The mapping is inverted: status true stores 0 and false stores 1, so updateInfoSync(jid,
		// true) writes info_sync=0.
		int col = status ? 0 : 1;
		ContentValues vals = new ContentValues();
		vals.put("info_sync", col);
		BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
		String[] whereArgs = new String[]{jid};
		return (!((Object) helper instanceof SQLiteDatabase) ? helper.update(TABLE_NAME, vals, "jid=?", whereArgs)
				: NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) helper, TABLE_NAME, vals, "jid=?", whereArgs)) > 0;
	}

	public static boolean updateBuddySync(final String jid, boolean status){
		// Same inversion as updateInfoSync: true becomes 0 and false becomes 1 in buddy_sync.
		int col = status ? 0 : 1;
		ContentValues vals = new ContentValues();
		vals.put("buddy_sync", col);
		BaseEASQLiteOpenHelper helper = IMDBHelper.getInstance();
		String[] whereArgs = new String[]{jid};
		return (!((Object) helper instanceof SQLiteDatabase) ? helper.update(TABLE_NAME, vals, "jid=?", whereArgs)
				: NBSSQLiteInstrumentation.update((SQLiteDatabase) (Object) helper, TABLE_NAME, vals, "jid=?", whereArgs)) > 0;
	}
}
