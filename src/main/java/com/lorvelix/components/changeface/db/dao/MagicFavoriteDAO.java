/*
 * Static helpers over the MagicFavorite table in the shared ComponentsUserDBHelper singleton. Rows
 * are matched by magicId, not by rowid, so each magicId is expected to appear only once.
 */
package com.lorvelix.components.changeface.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.components.changeface.db.bean.MagicFavorite;
import com.lorvelix.components.common.db.ComponentsUserDBHelper;
import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.List;

public class MagicFavoriteDAO {
	private static final String TABLE_NAME = MagicFavorite.TABLE_NAME;
	
	/**
	 * Returns true only when a new row was inserted with an id above 0. An existing row with the
	 * same magicId is left as it is, and false is returned, so false also covers "already saved".
	 */
	public static boolean save(MagicFavorite magicFavorite){
		long id = -1;
		MagicFavorite mb = queryByMagicId(magicFavorite.magicId);

		if(null == mb){		
			Logger.log(TABLE_NAME, "MagicFavorite [magicId ="+magicFavorite.magicId+"] execute insert.");
			id = ComponentsUserDBHelper.getInstance().saveBindId(magicFavorite);
			Logger.log(TABLE_NAME,"id >>> "+id);
		}else{
			Logger.log(TABLE_NAME, "MagicFavorite [magicId ="+magicFavorite.magicId+"] have exist.");
		}
		
		return id > 0;
	}

	public static MagicFavorite queryByMagicId(int magicId) {
		// Binds magicId as a string argument. The null check in save relies on this returning null
		// when no row matches.
		return ComponentsUserDBHelper.getInstance().queryTopOne(MagicFavorite.class, "magicId=?", new String[]{String.valueOf(magicId)});
	}
	
	public static boolean deleteMagicFavoriteByMagicId(int magicId) {	
		ComponentsUserDBHelper helper = ComponentsUserDBHelper.getInstance();
		String[] whereArgs = {String.valueOf(magicId)};
		// If the helper is itself a SQLiteDatabase, the delete goes through the traced static
		// wrapper; otherwise helper.delete runs directly. Either way, number is the count of
		// deleted rows.
		int number = !((Object) helper instanceof SQLiteDatabase) ? helper.delete(TABLE_NAME, "magicId=?", whereArgs)
				: NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) helper, TABLE_NAME, "magicId=?", whereArgs);
		
		return number > 0;
	}

    public static List<MagicFavorite> queryAllMagicFavorites(){
        // All four null filter arguments mean every row is returned.
        return ComponentsUserDBHelper.getInstance().queryAll(MagicFavorite.class,null,null,null,null);
    }
}
