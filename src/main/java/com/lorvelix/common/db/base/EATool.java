package com.lorvelix.common.db.base;

import com.lorvelix.common.db.annotate.EADBField;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Reflection helpers of the ORM.
 */
public class EATool {

    /**
     * The @EADBField fields of the class and its superclasses, those of the superclasses first.
     */
    public static Field[] getField(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            List<Field> own = new ArrayList<>();
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(EADBField.class) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    own.add(f);
                }
            }
            fields.addAll(0, own);
        }
        return fields.toArray(new Field[0]);
    }

    /**
     * The column of a field: its fieldName, else the field's name.
     */
    public static String getColumnName(Field field) {
        String name = field.getAnnotation(EADBField.class).fieldName();
        return name.length() > 0 ? name : field.getName();
    }

    public static boolean hasMode(Field field, EADBField.EADBFieldMode mode) {
        for (EADBField.EADBFieldMode m : field.getAnnotation(EADBField.class).mode()) {
            if (m == mode) {
                return true;
            }
        }
        return false;
    }

    /**
     * The Key field of the class, or null when it has none (SQLite's own rowid then serves).
     */
    public static Field getKeyField(Class<?> clazz) {
        for (Field f : getField(clazz)) {
            if (hasMode(f, EADBField.EADBFieldMode.Key)) {
                return f;
            }
        }
        return null;
    }
}
