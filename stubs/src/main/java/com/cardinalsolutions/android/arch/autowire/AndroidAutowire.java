// Stand-in for the Android Autowire library (Cardinal Solutions), which no registry serves.
// Each call fills the @AndroidView fields declared in the object's class, and in its superclasses
// as far up as baseClass, with the views found by the annotation's id: in the activity, in the
// fragment's content view, or in the custom view itself. A required view that is not found
// throws IllegalStateException.
package com.cardinalsolutions.android.arch.autowire;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.lang.reflect.Field;

public final class AndroidAutowire {

    private AndroidAutowire() {
    }

    public static void autowire(Activity activity, Class<?> baseClass) {
        wire(activity, baseClass, activity.getWindow().getDecorView());
    }

    public static void autowireFragment(Object fragment, Class<?> baseClass, View contentView, Context context) {
        wire(fragment, baseClass, contentView);
    }

    public static void autowireView(View view, Class<?> baseClass, Context context) {
        wire(view, baseClass, view);
    }

    private static void wire(Object target, Class<?> baseClass, View root) {
        Class<?> clazz = target.getClass();
        wireFields(target, clazz, root);
        while (clazz.getSuperclass() != null && baseClass.isAssignableFrom(clazz.getSuperclass())) {
            clazz = clazz.getSuperclass();
            wireFields(target, clazz, root);
        }
    }

    private static void wireFields(Object target, Class<?> clazz, View root) {
        for (Field field : clazz.getDeclaredFields()) {
            AndroidView annotation = field.getAnnotation(AndroidView.class);
            if (annotation == null || !View.class.isAssignableFrom(field.getType())) {
                continue;
            }
            View view = root.findViewById(annotation.value());
            if (view == null) {
                if (annotation.required()) {
                    throw new IllegalStateException("No view with id 0x" + Integer.toHexString(annotation.value())
                            + " for the required field " + clazz.getName() + "." + field.getName());
                }
                continue;
            }
            field.setAccessible(true);
            try {
                field.set(target, view);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Could not set " + clazz.getName() + "." + field.getName(), e);
            }
        }
    }
}
