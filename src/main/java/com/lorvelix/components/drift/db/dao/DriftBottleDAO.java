/*
 * Reads and writes DriftBottle rows through ComponentsUserDBHelper, keyed by md5; save and
 * saveOrUpdate first look the md5 up with queryByMd5, then insert or, for saveOrUpdate only,
 * overwrite the row.
 */
package com.lorvelix.components.drift.db.dao;

import android.content.ContentValues;

import com.lorvelix.common.db.base.SqlBuilder;
import com.lorvelix.components.common.db.ComponentsUserDBHelper;
import com.lorvelix.components.drift.db.entity.DriftBottle;
import com.lorvelix.utils.Logger;

import java.util.List;

/**
 * The bottles picked up, one row per md5.
 */
public class DriftBottleDAO {

	private static final String TABLE_NAME = DriftBottle.class.getSimpleName();

	/**
	 * Returns the id from saveBindId on insert, or -1 when a row with that md5 already exists.
	 */
	public static synchronized long save(DriftBottle bottle){
		long retCode = -1;
		DriftBottle obj = queryByMd5(bottle.md5);
		if (obj == null) {
			Logger.log(TABLE_NAME,"DriftBottle [md5 =" + bottle.md5 + "] execute insert.");
			retCode = ComponentsUserDBHelper.getInstance().saveBindId(bottle);
		} else {
			Logger.log(TABLE_NAME,"DriftBottle [md5 =" + bottle.md5 + "] have exist.");
		}
		return retCode;
	}

	public static synchronized long saveOrUpdate(DriftBottle bottle){
		long retCode = -1;
		DriftBottle obj = queryByMd5(bottle.md5);
		if (obj == null) {
			retCode = ComponentsUserDBHelper.getInstance().saveBindId(bottle);
		} else {
			// An existing row is rewritten from the bottle's fields and -1 is returned; only an
			// insert returns saveBindId's id.
			ContentValues cv = SqlBuilder.getContentValuesByObj(bottle);
			ComponentsUserDBHelper.getInstance().update(TABLE_NAME, cv, "md5=?", new String[]{bottle.md5});
		}
		return retCode;
	}

	public static DriftBottle queryByMd5(String md5){
		// A null md5 counts as no row, so save or saveOrUpdate with a null md5 goes to insert.
		if (md5 == null) {
			return null;
		}
		return ComponentsUserDBHelper.getInstance().queryTopOne(DriftBottle.class, "md5=?", new String[]{md5});
	}

	public static List<DriftBottle> queryAllBottles(){
		return ComponentsUserDBHelper.getInstance().queryAll(DriftBottle.class, null);
	}

	public static boolean deleteBottlesByMd5(String md5){
		int retCode = ComponentsUserDBHelper.getInstance().delete(TABLE_NAME, "md5=?", new String[]{md5});
		return retCode > 0;
	}
}
