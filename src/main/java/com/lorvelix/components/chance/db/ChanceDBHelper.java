/*
 * Holds a process-wide SQLite helper for the chance database file, whose one table is built from
 * the ChanceUser class through SqlBuilder. init must run before getInstance, which otherwise
 * returns null; onCreate and onUpgrade both go through the same create and drop helpers.
 */
package com.lorvelix.components.chance.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.common.db.base.BaseEASQLiteOpenHelper;
import com.lorvelix.common.db.base.SqlBuilder;
import com.lorvelix.components.chance.db.entity.ChanceUser;
import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

public class ChanceDBHelper extends BaseEASQLiteOpenHelper {

    private static final String DB_NAME = "chancedb.db";
    private static final int DB_VERSION = 1;

    private static ChanceDBHelper instance;

    public synchronized static ChanceDBHelper getInstance() {
        return instance;
    }

    /**
     * Synchronized so that concurrent first calls build only one helper; later calls, even with
     * another Context, keep the first one.
     */
    public synchronized static void init(Context context) {
        if(instance == null) {
            instance = new ChanceDBHelper(context, DB_NAME, null, DB_VERSION);
        }
    }

    public ChanceDBHelper(Context context, String name,
                             SQLiteDatabase.CursorFactory factory, int version) {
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

        Logger.log(ChanceDBHelper.class.getSimpleName(), "onUpgrade " + oldVersion + ", " + newVersion);

        // For example, an upgrade from version 1 to version 2 drops the ChanceUser table and
        // rebuilds it empty, so its rows are not kept.
        if(oldVersion <= 1) {
            //do dropAllTables to recreate all tables
            dropAllTables(db);
            createAllTables(db);
        }
    }

    private void createAllTables(SQLiteDatabase db) {
        String sql = SqlBuilder.getCreateTableSql(ChanceUser.class);
        // For any non-null db this instanceof check holds, so the SQL is run through
        // NBSSQLiteInstrumentation.execSQL rather than directly.
        if (db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    private void dropAllTables(SQLiteDatabase db) {
        String sql = SqlBuilder.getDropTableSql(ChanceUser.class);
        if (db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        } else {
            db.execSQL(sql);
        }
    }
}
