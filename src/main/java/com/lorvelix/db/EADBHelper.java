/*
 * Opens the app's SQLite database at version 3 and creates the table described by the User bean.
 * init must run once with a Context before getInstance, which returns null until then. An upgrade
 * from version 2 or lower drops the table and creates it again, losing its rows.
 */
package com.lorvelix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.common.db.base.BaseEASQLiteOpenHelper;
import com.lorvelix.common.db.base.SqlBuilder;
import com.lorvelix.db.bean.User;
import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

public class EADBHelper extends BaseEASQLiteOpenHelper {

	private static final String DB_NAME = "qddb.db";
	private static final int DB_VERSION = 3;

	private static EADBHelper instance;

	public synchronized static EADBHelper getInstance() {
		return instance;
	}

	public synchronized static void init(Context context) {
		if (instance == null) {
			instance = new EADBHelper(context, DB_NAME, null, DB_VERSION);
		}
	}

	private EADBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
    public void onCreate(SQLiteDatabase db) {
		super.onCreate(db);
		createAllTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		super.onUpgrade(db, oldVersion, newVersion);
		Logger.log("EADBHelper", "onUpgrade " + oldVersion + ", " + newVersion);
		// Example: oldVersion 2 with newVersion 3 drops and recreates the table. An upgrade from 3
		// skips this branch and keeps the existing rows.
		if (oldVersion <= 2) {
			dropAllTables(db);
			createAllTables(db);
		}
	}

	private void createAllTables(SQLiteDatabase db) {
		String sql = SqlBuilder.getCreateTableSql(User.class);
		// db is declared as SQLiteDatabase, so any non-null db runs its SQL through
		// NBSSQLiteInstrumentation.execSQL.
		if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        }else {
            NBSSQLiteInstrumentation.execSQL(db,sql);
        }
	}

	private void dropAllTables(SQLiteDatabase db) {
		String sql = SqlBuilder.getDropTableSql(User.class);
		if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        }else {
            NBSSQLiteInstrumentation.execSQL(db,sql);
        }
	}

}
