package com.lorvelix.common.db.annotate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a bean as a column of the bean's table (the table is named after the class).
 * fieldName overrides the column name, which is otherwise the field's name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface EADBField {

    String fieldName() default "";

    EADBFieldMode[] mode() default {};

    EADBFieldType[] type() default {EADBFieldType.Default};

    enum EADBFieldMode {
        Default, NotNull, Unique, Key
    }

    /**
     * Default takes the column type from the field's Java type; booleans are stored as "true" or
     * "false" text.
     */
    enum EADBFieldType {
        Default, Text, Integer, Real
    }
}
