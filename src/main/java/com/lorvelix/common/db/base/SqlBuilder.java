/*
 * Turns a bean class into SQL from its @EADBField fields as EATool lists them, superclass fields
 * first. getCreateTableSql writes the table, the drop methods remove it, and getContentValuesByObj
 * gives a bean's values for an insert. Column types come from the annotation's type or, for
 * Default, from the field's Java type.
 */
package com.lorvelix.common.db.base;

import android.content.ContentValues;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.annotate.EADBField.EADBFieldMode;
import com.lorvelix.common.db.annotate.EADBField.EADBFieldType;

import java.lang.reflect.Field;

/**
 * Builds the SQL and the ContentValues of a bean class from its @EADBField fields. The table is
 * the class's simple name.
 */
public class SqlBuilder {

    public static String getCreateTableSql(Class<?> clazz) {
        // Example: a BaseBean subclass Note with @EADBField fields String title (Unique) and int
        // count gives CREATE TABLE IF NOT EXISTS Note (_id INTEGER PRIMARY KEY AUTOINCREMENT,
        // title TEXT UNIQUE, count INTEGER).
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(clazz.getSimpleName()).append(" (");
        // Puts a comma before every column but the first. A class with no annotated fields gives
        // an empty column list, which SQLite rejects.
        boolean first = true;
        for (Field field : EATool.getField(clazz)) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append(EATool.getColumnName(field));
            // A Key column is always INTEGER PRIMARY KEY AUTOINCREMENT; its type, NotNull and
            // Unique settings are skipped.
            if (EATool.hasMode(field, EADBFieldMode.Key)) {
                sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
                continue;
            }
            sql.append(' ').append(getColumnType(field));
            if (EATool.hasMode(field, EADBFieldMode.NotNull)) {
                sql.append(" NOT NULL");
            }
            if (EATool.hasMode(field, EADBFieldMode.Unique)) {
                sql.append(" UNIQUE");
            }
        }
        return sql.append(')').toString();
    }

    public static String getDropTableSql(Class<?> clazz) {
        return getDropTableSql(clazz.getSimpleName());
    }

    public static String getDropTableSql(String tableName) {
        return "DROP TABLE IF EXISTS " + tableName;
    }

    /**
     * The bean's columns and values. Key fields and null values are left out; booleans are
     * written as "true" or "false".
     */
    public static ContentValues getContentValuesByObj(Object obj) {
        ContentValues values = new ContentValues();
        for (Field field : EATool.getField(obj.getClass())) {
            // Key fields are left out so that SQLite assigns the id on insert.
            if (EATool.hasMode(field, EADBFieldMode.Key)) {
                continue;
            }
            Object value;
            try {
                value = field.get(obj);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            String column = EATool.getColumnName(field);
            // A null field is not put at all, so the column takes its default on insert; in a
            // NotNull column with no default, the insert fails.
            if (value == null) {
                continue;
            } else if (value instanceof Boolean) {
                // Booleans go in as "true" or "false", matching the TEXT column type that Default
                // gives boolean fields.
                values.put(column, value.toString());
            } else if (value instanceof Integer) {
                values.put(column, (Integer) value);
            } else if (value instanceof Long) {
                values.put(column, (Long) value);
            } else if (value instanceof Short) {
                values.put(column, (Short) value);
            } else if (value instanceof Byte) {
                values.put(column, (Byte) value);
            } else if (value instanceof Double) {
                values.put(column, (Double) value);
            } else if (value instanceof Float) {
                values.put(column, (Float) value);
            } else {
                // Any other type, String and char included, is written as its toString text.
                values.put(column, value.toString());
            }
        }
        return values;
    }

    private static String getColumnType(Field field) {
        EADBFieldType[] types = field.getAnnotation(EADBField.class).type();
        // Only the first listed type counts; an empty array falls back to Default.
        EADBFieldType type = types.length > 0 ? types[0] : EADBFieldType.Default;
        switch (type) {
            case Text:
                return "TEXT";
            case Integer:
                return "INTEGER";
            case Real:
                return "REAL";
            default:
                Class<?> t = field.getType();
                if (t == int.class || t == long.class || t == short.class || t == byte.class
                        || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class) {
                    return "INTEGER";
                }
                if (t == double.class || t == float.class || t == Double.class || t == Float.class) {
                    return "REAL";
                }
                return "TEXT";
        }
    }
}
