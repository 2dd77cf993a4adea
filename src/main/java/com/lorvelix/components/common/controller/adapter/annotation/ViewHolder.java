package com.lorvelix.components.common.controller.adapter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The view types (IItemData.getDataType) a holder class shows; read at run time by the
 * multi-type adapters.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ViewHolder {
    int[] type();
}
