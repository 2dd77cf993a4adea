/*
 * Keeps a single SQLite table of keyed text entries with insert, lookup, refresh and usage times,
 * and trims it to a row limit by evicting the least recently used rows. One lazily created
 * instance opens the writable database in its constructor and keeps it in a shared field that
 * every operation uses. Reads run on the caller's thread. Inserts, deletes, updates, clears and
 * trimming are wrapped as jobs and handed to a background thread pool, so their effects appear
 * only after that job runs.
 */
package com.baidu.cache.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.cache.CacheEntry;
import com.baidu.music.manager.DataRequestThreadPool;
import com.baidu.music.manager.Job;
import com.baidu.music.util.LogUtil;
import com.baidu.utils.TextUtil;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {
    private static final String TAG = "CacheDBHelper";
    private static final String DATABASE_FILE_NAME = "baidu_cache.db";
    /**
     * Volatile so the unsynchronized first check in getInstance sees a fully constructed helper
     * published by another thread.
     */
    private static volatile DBHelper instance = null;
    private static final int VERSION = 2;
    /**
     * Static and changeable through setMaxRowCount, so the limit is shared by the process and read
     * each time triggerDelete builds its clause.
     */
    private static int MAX_ROW_COUNT = 200;

    /**
     * Set by openDataBase, or by onCreate when the file is first created; left null if opening
     * fails.
     */
    SQLiteDatabase mDatabase = null;

    private DBHelper(Context context) {
        super(context, DATABASE_FILE_NAME, null, VERSION);
        openDataBase();
    }

    /**
     * Double-checked locking: only the first call's context is used, and later calls return the
     * same helper and ignore their argument.
     */
    public static DBHelper getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        synchronized (DBHelper.class) {
            if (instance == null) {
                instance = new DBHelper(context);
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
        // onCreate runs inside getWritableDatabase during construction, so the new handle is
        // stored here before openDataBase assigns it too.
        mDatabase = db;
    }

    public void
    setMaxRowCount(int count) {
        MAX_ROW_COUNT = count;
    }

    private void createTable(SQLiteDatabase db) {
        try {
            // The parameter is typed SQLiteDatabase, so this test holds for any non-null handle
            // and sends the statement through the instrumentation wrapper; the same pattern
            // repeats in every method below.
            if (db instanceof SQLiteDatabase) {
                // key is UNIQUE, so a second row with an existing key fails unless the old one is
                // deleted first, as insert does.
                NBSSQLiteInstrumentation
                        .execSQL(db,
                                "CREATE TABLE IF NOT EXISTS cache (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                                        + "key TEXT UNIQUE,"
                                        + "data TEXT NOT NULL,"
                                        + "enter_time INTEGER NOT NULL,"
                                        + "last_used_time INTEGER NOT NULL,"
                                        + "valid_time INTEGER NOT NULL"
                                        + "); ");
            } else {
                db.execSQL("CREATE TABLE IF NOT EXISTS cache (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "key TEXT UNIQUE,"
                        + "data TEXT NOT NULL,"
                        + "enter_time INTEGER NOT NULL,"
                        + "last_used_time INTEGER NOT NULL,"
                        + "valid_time INTEGER NOT NULL"
                        + "); ");
            }

        } catch (SQLException e) {
            LogUtil.e(TAG,
                    "create cache db err");
            e.printStackTrace();
        }
    }

    private void dropTable(SQLiteDatabase db) {
        try {
            if (db instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation
                        .execSQL(db,
                                "DROP TABLE IF EXISTS cache");
            } else {
                db.execSQL("DROP TABLE IF EXISTS cache");
            }

        } catch (SQLException e) {
            LogUtil.e(TAG,
                    "can not  drop table cache");
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtil.i(TAG,
                "onupgrade oldVersion = " + oldVersion + " and newVersion is " + newVersion);
        // Changing the version discards every cached row rather than migrating it, since the table
        // is dropped and rebuilt empty.
        dropTable(db);
        createTable(db);
    }

    /**
     * Both exceptions are swallowed, leaving mDatabase null instead of failing construction.
     */
    private void openDataBase() {
        try {
            mDatabase = getWritableDatabase();
        } catch (IllegalStateException e) {
            mDatabase = null;
        } catch (SQLiteException e) {
            mDatabase = null;
        }
    }

    public void insert(final String url, final String data, long valid_time) {
        // Empty keys or data are ignored with no error or log.
        if (TextUtil.isEmpty(url) || TextUtil.isEmpty(data)) {
            return;
        }
        // Clears any row with the same key first, because the UNIQUE key would reject the new row;
        // the delete job is submitted before the insert job.
        delete(url);
        final ContentValues values = new ContentValues();
        values.put("key", url);
        values.put("data", data);
        // Enter and last-used times both start at the insert time, so a new row counts as the most
        // recently used for eviction.
        values.put("enter_time", System.currentTimeMillis());
        values.put("last_used_time", System.currentTimeMillis());
        values.put("valid_time", valid_time);
        DataRequestThreadPool.submit(new Job() {
            @Override
            protected void run() {
                if (mDatabase instanceof SQLiteDatabase) {
                    NBSSQLiteInstrumentation
                            .insert(mDatabase,
                                    "cache",
                                    null,
                                    values);
                } else {
                    mDatabase.insert("cache", null, values);
                }
            }
        });
        try {
            // Each insert schedules a trim, so the table is pulled back to MAX_ROW_COUNT after
            // growing.
            triggerDelete();
        } catch (SQLiteException e) {
            LogUtil.e(TAG,
                    "insertCacheEntry error , url is invalidate");
            e.printStackTrace();
        }
    }

    public void insert(CacheEntry cacheEntry) {
        insert(cacheEntry.getKey(), cacheEntry.getData(),
                cacheEntry.getValidTime());
    }

    /**
     * Fills the caller's entry in place and returns it, or returns null for an empty key, a null
     * entry or no matching row; the query runs synchronously on the calling thread.
     */
    public CacheEntry get(String url, CacheEntry entry) {
        LogUtil.d(TAG, "get key : " + url);
        if (TextUtil.isEmpty(url) || entry == null) {
            LogUtil.e(TAG,
                    "get error , url is invalidate");
            return null;
        }
        Cursor cursor = null;

        String[] whereArgs = new String[]{url};
        if (mDatabase instanceof SQLiteDatabase) {
            cursor = NBSSQLiteInstrumentation
                    .query(mDatabase,
                            "cache", null, "key=?", whereArgs, null, null, null);
        } else {
            cursor = mDatabase.query("cache", null, "key=?", whereArgs, null, null,
                    null);
        }
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
                return null;
            }
            // Because key is UNIQUE, at most one row matches, and only the first is read.
            cursor.moveToFirst();
            getCacheEntryFromCursor(entry, cursor);
            cursor.close();
            return entry;
        }
        return null;

    }

    /**
     * Looks up each column by name, so it works for any column order that includes these five.
     */
    private void getCacheEntryFromCursor(CacheEntry entry, Cursor cursor) {
        if (entry == null || cursor == null) {
            return;
        }
        entry.setKey(cursor.getString(cursor.getColumnIndex("key")));
        entry.setData(cursor.getString(cursor.getColumnIndex("data")));
        entry.setEnterTime(cursor.getLong(cursor.getColumnIndex("enter_time")));
        entry.setLastUsedTime(cursor.getLong(
                cursor.getColumnIndex("last_used_time")));
        entry.setValidTime(cursor.getLong(cursor.getColumnIndex("valid_time")));
    }

    /**
     * Returns null rather than an empty list when the table has no rows, so callers must check for
     * null.
     */
    public List<CacheEntry> queryAll() {
        List<CacheEntry> entryList = new ArrayList<CacheEntry>();
        Cursor cursor = null;
        if (mDatabase instanceof SQLiteDatabase) {
            cursor = NBSSQLiteInstrumentation.query(mDatabase, "cache", null,
                    null, null, null, null, null);
        } else {
            cursor = mDatabase.query("cache", null, null, null, null, null,
                    null);
        }
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
                return null;
            }
            // The cursor starts before the first row, so moveToNext both positions on row one and
            // stops after the last.
            while (cursor.moveToNext()) {
                CacheEntry entry = new CacheEntry();
                getCacheEntryFromCursor(entry, cursor);
                entryList.add(entry);
            }
            cursor.close();

            return entryList;
        }
        return null;
    }

    /**
     * Runs asynchronously; a get issued right after may still find the row until the job runs.
     */
    public void delete(String url) {
        if (TextUtil.isEmpty(url)) {
            LogUtil.e(TAG,
                    "delete error , key is invalidate");
            return;
        }
        final String[] whereArgs = new String[]{url};
        DataRequestThreadPool.submit(new Job() {
            @Override
            protected void run() {
                if (mDatabase instanceof SQLiteDatabase) {
                    NBSSQLiteInstrumentation
                            .delete(mDatabase,
                                    "cache",
                                    "key=?", whereArgs);
                } else {
                    mDatabase.delete("cache", "key=?", whereArgs);
                }
            }
        });
    }

    /**
     * Removes every row by passing no where clause, leaving the table itself in place.
     */
    public void clear() {
        DataRequestThreadPool.submit(new Job() {
            @Override
            protected void run() {
                if (mDatabase instanceof SQLiteDatabase) {
                    NBSSQLiteInstrumentation
                            .delete(mDatabase,
                                    "cache",
                                    null, null);
                } else {
                    mDatabase.delete("cache", null, null);
                }
            }
        });

    }

    // Removes the least recently used rows above MAX_ROW_COUNT.
    public void triggerDelete() {
        // Selects the oldest last_used_time rows beyond the limit. With a limit of 200 and 230
        // rows, the inner LIMIT is max(230-200, 0) = 30, so the 30 least recently used rows are
        // deleted; with 150 rows it is max(-50, 0) = 0 and nothing is deleted.
        final String whereClause = " _id IN (SELECT _id FROM cache ORDER BY last_used_time LIMIT 0, max((SELECT COUNT(*) FROM CACHE)-"
                + MAX_ROW_COUNT + ", 0))";

        // The limit is fixed into the clause when it is built, but the row count is taken when the
        // job runs, so rows inserted in between are counted.
        DataRequestThreadPool.submit(new Job() {
            @Override
            protected void run() {
                if (mDatabase instanceof SQLiteDatabase) {
                    NBSSQLiteInstrumentation
                            .delete(mDatabase,
                                    "cache",
                                    whereClause, null);
                } else {
                    mDatabase.delete("cache", whereClause, null);
                }
            }
        });

    }

    /**
     * Changes only the two time columns of the row whose key matches; data and enter_time stay as
     * stored, and no row is added if the key is absent.
     */
    public void update(CacheEntry cacheEntry) {
        if (cacheEntry == null) {
            LogUtil.e(TAG,
                    "update error cacheEntry is null");
            return;
        }
        final ContentValues values = new ContentValues();
        // Values are copied from the entry now, so later changes to the entry do not affect this
        // pending update.
        values.put("last_used_time", cacheEntry.getLastUsedTime());
        values.put("valid_time", cacheEntry.getValidTime());
        final String[] whereArgs = new String[]{cacheEntry.getKey()};
        DataRequestThreadPool.submit(new Job() {
            @Override
            protected void run() {
                if (mDatabase instanceof SQLiteDatabase) {
                    NBSSQLiteInstrumentation
                            .update(mDatabase,
                                    "cache",
                                    values, "key=?", whereArgs);
                } else {
                    mDatabase.update("cache", values, "key=?", whereArgs);
                }
            }
        });
    }

    /**
     * Skips a handle that is null or already closed, and logs rather than throws if closing fails.
     */
    private void closeDataBase() {
        if (mDatabase != null && mDatabase.isOpen()) {
            try {
                mDatabase.close();
            } catch (Exception e) {
                LogUtil.e(TAG,
                        "closeDataBase error");
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // The handle is closed only when the helper is garbage collected, which for the singleton
        // normally does not happen while the process runs.
        closeDataBase();
    }
}
