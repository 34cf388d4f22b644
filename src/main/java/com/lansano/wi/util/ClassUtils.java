/*
 * Treats a Class reference as empty only when it is null.
 */
package com.lansano.wi.util;

public final class ClassUtils {

    private ClassUtils() {
    }

    public static boolean isEmpty(Class<?> clazz) {
        return clazz == null;
    }
}
