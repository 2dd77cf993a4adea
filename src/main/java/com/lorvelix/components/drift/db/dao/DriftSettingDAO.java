/*
 * Keeps the drift settings as one row: saveOrUpdate inserts when queryTopOne finds none, and
 * otherwise overwrites that first row by its _id.
 */
package com.lorvelix.components.drift.db.dao;

import android.content.ContentValues;

import com.lorvelix.common.db.base.SqlBuilder;
import com.lorvelix.components.common.db.ComponentsUserDBHelper;
import com.lorvelix.components.drift.db.entity.DriftSetting;

/**
 * The drift limits and switches: a single row.
 */
public class DriftSettingDAO {

	private static final String TABLE_NAME = DriftSetting.TABLE_NAME;

	/**
	 * An update copies the row's _id into setting.rowid and returns -1; only an insert returns the
	 * result of saveBindId.
	 */
	public static synchronized long saveOrUpdate(DriftSetting setting){
		long retCode = -1;
		DriftSetting obj = queryTopOne();
		if (obj == null) {
			retCode = ComponentsUserDBHelper.getInstance().saveBindId(setting);
		} else {
			ContentValues cv = SqlBuilder.getContentValuesByObj(setting);
			ComponentsUserDBHelper.getInstance().update(TABLE_NAME, cv, "_id=?", new String[]{String.valueOf(obj.rowid)});
			setting.rowid = obj.rowid;
		}
		return retCode;
	}

	public static DriftSetting queryTopOne() {
		return ComponentsUserDBHelper.getInstance().queryTopOne(DriftSetting.class, null, null);
	}
}
