/*
 * Keeps a single rank record: saveOrUpdate inserts when queryTopOne finds no row, and otherwise
 * overwrites the row it found, matched by that row's rowid.
 */
package com.lorvelix.components.drift.db.dao;

import android.content.ContentValues;

import com.lorvelix.common.db.base.SqlBuilder;
import com.lorvelix.components.common.db.ComponentsUserDBHelper;
import com.lorvelix.components.drift.db.entity.MineRank;
import com.lorvelix.utils.Logger;

public class MineRankDAO {
	
	private static final String TABLE_NAME = MineRank.TABLE_NAME;

	//插入或更新
	public static synchronized long saveOrUpdate(MineRank rank){
		long retCode = -1;
		
        MineRank obj = queryTopOne();
		if (obj == null) {
		    Logger.log(TABLE_NAME,"MineRank [goodnum =" + rank.goodnum + "] execute insert.");
			retCode = ComponentsUserDBHelper.getInstance().saveBindId(rank);
            // The new row id is written back into the caller's object; on the update path
            // rank.rowid is left as passed and -1 is returned.
            rank.rowid = retCode;
		} else {
		    ContentValues cv = SqlBuilder.getContentValuesByObj(rank);
            String whereClause = "rowid=?";
            String[] whereArgs = {obj.rowid + ""};
            ComponentsUserDBHelper.getInstance().update(TABLE_NAME, cv, whereClause, whereArgs);

		    Logger.log(TABLE_NAME,"MineRank [goodnum =" + rank.goodnum + "] have exist.");
		}
		return retCode;
	}

	//表中只会有一条数据
	public static MineRank queryTopOne() {
		// The empty where clause applies no filter to the rows read.
		MineRank rank = ComponentsUserDBHelper.getInstance().queryTopOne(MineRank.class, "", null);
		return rank;
	}
	
}
