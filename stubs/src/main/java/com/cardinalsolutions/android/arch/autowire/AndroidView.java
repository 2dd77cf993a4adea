// Stand-in for the Android Autowire library's @AndroidView annotation (Cardinal Solutions), which
// no registry serves. It marks a view field to be filled by AndroidAutowire from the view id in
// value; a field with required = false may stay null when the id is not in the layout.
package com.cardinalsolutions.android.arch.autowire;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AndroidView {

    int value();

    boolean required() default true;
}
