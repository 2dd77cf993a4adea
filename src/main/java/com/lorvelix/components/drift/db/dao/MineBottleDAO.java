/*
 * Stores the user's own bottles, keyed by md5, through the shared user database helper. save and
 * saveOrUpdate both look the md5 up with queryByMd5 before writing, and are synchronized on the
 * class so that this lookup and write run as one step between those two methods; the reads and
 * deletes are not synchronized.
 */
package com.lorvelix.components.drift.db.dao;

import android.content.ContentValues;

import com.lorvelix.common.db.base.SqlBuilder;
import com.lorvelix.components.common.db.ComponentsUserDBHelper;
import com.lorvelix.components.drift.db.entity.MineBottle;
import com.lorvelix.utils.Logger;

import java.util.List;

public class MineBottleDAO {
	
	private static final String TABLE_NAME = MineBottle.TABLE_NAME;

	//插入
	public static synchronized long save(MineBottle bottle){
		long retCode = -1;
		
		// Only an md5 with no row leads to an insert; a found row leaves the table unchanged and
		// the result stays -1.
		MineBottle obj = queryByMd5(bottle.md5);
		if (obj == null) {
			Logger.log(TABLE_NAME,"MineBottle [md5 =" + bottle.md5 + "] execute insert.");
			retCode = ComponentsUserDBHelper.getInstance().saveBindId(bottle);
		} else {
			Logger.log(TABLE_NAME,"MineBottle [md5 =" + bottle.md5 + "] have exist.");
		}
		return retCode;
	}
	
	//插入或更新
	public static synchronized long saveOrUpdate(MineBottle bottle){
		long retCode = -1;
		
		MineBottle obj = queryByMd5(bottle.md5);
		if (obj == null) {
			Logger.log(TABLE_NAME,"MineBottle [md5 =" + bottle.md5 + "] execute insert.");
			retCode = ComponentsUserDBHelper.getInstance().saveBindId(bottle);
		} else {
			// Every column mapped from the object is rewritten on the row with the same md5; this
			// path returns -1, so only the insert path yields the helper's result.
			ContentValues cv = SqlBuilder.getContentValuesByObj(bottle);
			String whereClause = "md5=?";
			String[] whereArgs = {bottle.md5};
			ComponentsUserDBHelper.getInstance().update(TABLE_NAME, cv, whereClause, whereArgs);
			
			Logger.log(TABLE_NAME,"MineBottle [md5 =" + bottle.md5 + "] have exist.");
		}
		return retCode;
	}
	
	//MD5 查询
	public static MineBottle queryByMd5(String md5){
		// A null md5 returns null without querying, so save and saveOrUpdate go straight to the
		// insert path for it.
		if (md5 == null) {
			return null;
		} else {
			MineBottle bottle = ComponentsUserDBHelper.getInstance().queryTopOne(MineBottle.class, "md5=?", new String[]{md5});
			return bottle;
		}
	}

	/**
	 * @param start 从哪个位置开始取
	 * @param row   取的行数
	 */
	public static List<MineBottle> queryAll(int start,int row){
		// The limit text is "offset, count": start 20 and row 10 give "20, 10", which skips the 20
		// newest rows by ctime and returns up to 10.
		return ComponentsUserDBHelper.getInstance().queryAll(MineBottle.class, null, null, "ctime desc", start + ", " + row);
	}
	
	//按 MD5 删除
	public static boolean deleteBottlesByMd5(String md5){
		int retCode = ComponentsUserDBHelper.getInstance().delete(TABLE_NAME, "md5=?", new String[]{md5});
		return retCode > 0;
	}

	//清空表操作
	public static boolean deleteAllBottles(){
		int retCode = ComponentsUserDBHelper.getInstance().delete(TABLE_NAME, null, null);
		// An already empty table deletes nothing and yields false.
		return retCode > 0;
	}

}
