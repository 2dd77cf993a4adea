package com.lorvelix.common.db.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's database helpers: the SQLiteDatabase calls the DAOs make on the helper, and
 * the ORM that saves and reads @EADBField beans (table = the bean's simple class name).
 */
public class BaseEASQLiteOpenHelper extends SQLiteOpenHelper {

    /**
     * The database this helper opened. It is kept from onConfigure on, so DAO calls made while
     * onCreate or onUpgrade run work on the database being set up instead of opening it again.
     */
    private SQLiteDatabase mDatabase;

    public BaseEASQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                                  int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        mDatabase = db;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void closeDB() {
        close();
    }

    private synchronized SQLiteDatabase getDatabase() {
        if (mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = getWritableDatabase();
        }
        return mDatabase;
    }

    public void execSQL(String sql) {
        getDatabase().execSQL(sql);
    }

    public boolean checkColumnExists(SQLiteDatabase db, String table, String column) {
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, null, null, null, null, null, "0");
            return cursor.getColumnIndex(column) != -1;
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return getDatabase().insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return getDatabase().update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return getDatabase().delete(table, whereClause, whereArgs);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        return getDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return getDatabase().rawQuery(sql, selectionArgs);
    }

    /**
     * Inserts the bean into its table; returns the new row id, or -1 when the insert failed.
     */
    public long insert(Object obj) {
        return insert(obj.getClass().getSimpleName(), null, SqlBuilder.getContentValuesByObj(obj));
    }

    /**
     * Inserts the bean and writes the new row id into its Key field.
     */
    public long saveBindId(Object obj) {
        long id = insert(obj);
        Field key = EATool.getKeyField(obj.getClass());
        if (key != null && id != -1) {
            try {
                key.setLong(obj, id);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return id;
    }

    /**
     * The first row matching where (may be null or empty, and may end in an order clause).
     */
    public <T> T queryTopOne(Class<T> clazz, String where, String[] whereArgs) {
        List<T> list = queryAll(clazz, where, whereArgs, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> List<T> queryAll(Class<T> clazz, String where) {
        return queryAll(clazz, where, null, null, null);
    }

    /**
     * The matching rows as beans, in a list that is never null.
     */
    public <T> List<T> queryAll(Class<T> clazz, String where, String[] whereArgs, String orderBy,
                                String limit) {
        ArrayList<T> result = new ArrayList<>();
        Field[] fields = EATool.getField(clazz);
        Cursor cursor = getDatabase().query(clazz.getSimpleName(), null, where, whereArgs, null, null,
                orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                result.add(parseToEntity(clazz, cursor, fields));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public int queryCount(String table, String where, String[] whereArgs) {
        return (int) DatabaseUtils.queryNumEntries(getDatabase(), table, where, whereArgs);
    }

    /**
     * Makes a bean of the cursor's current row. Fields whose column the cursor lacks, or holds
     * NULL, keep the value the bean is made with.
     */
    public static <T> T parseToEntity(Class<T> clazz, Cursor cursor, Field[] fields) {
        T entity = newInstance(clazz);
        try {
            for (Field field : fields) {
                int index = cursor.getColumnIndex(EATool.getColumnName(field));
                if (index == -1 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(entity, cursor.getString(index));
                } else if (type == int.class || type == Integer.class) {
                    field.set(entity, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(entity, cursor.getLong(index));
                } else if (type == short.class || type == Short.class) {
                    field.set(entity, cursor.getShort(index));
                } else if (type == byte.class || type == Byte.class) {
                    field.set(entity, (byte) cursor.getInt(index));
                } else if (type == double.class || type == Double.class) {
                    field.set(entity, cursor.getDouble(index));
                } else if (type == float.class || type == Float.class) {
                    field.set(entity, cursor.getFloat(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    String value = cursor.getString(index);
                    field.set(entity, "true".equalsIgnoreCase(value) || "1".equals(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return entity;
    }

    /**
     * Uses the no-arg constructor, or else the one with fewest parameters given zero values.
     */
    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> clazz) {
        Constructor<?> chosen = null;
        for (Constructor<?> c : clazz.getDeclaredConstructors()) {
            if (chosen == null || c.getParameterTypes().length < chosen.getParameterTypes().length) {
                chosen = c;
            }
        }
        try {
            chosen.setAccessible(true);
            Class<?>[] params = chosen.getParameterTypes();
            Object[] args = new Object[params.length];
            for (int i = 0; i < params.length; i++) {
                if (params[i] == boolean.class) {
                    args[i] = false;
                } else if (params[i] == char.class) {
                    args[i] = (char) 0;
                } else if (params[i].isPrimitive()) {
                    args[i] = (byte) 0;
                }
            }
            return (T) chosen.newInstance(args);
        } catch (Exception e) {
            throw new IllegalStateException("cannot make " + clazz.getName(), e);
        }
    }
}
