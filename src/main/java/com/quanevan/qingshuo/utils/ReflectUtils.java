/*
 * Finds the concrete class of a generic type argument by climbing the superclass chain. At each
 * level it checks for a parameterized superclass whose argument at position is a Class, and it
 * returns the first match, or null when the chain runs out. For example, with class A extends
 * Base<String>, getT(A.class, 0) returns String.class. Type variables and parameterized arguments
 * such as List<String> are skipped, and position must not be negative.
 */
package com.quanevan.qingshuo.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ReflectUtils {
    private ReflectUtils() {
        throw new IllegalStateException();
    }

    @Nullable
    public static <T> Class<T> getT(@NonNull Class clazz, int position) {
        while (clazz != null) {
            final Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                final ParameterizedType pType = (ParameterizedType) type;
                final int len = pType.getActualTypeArguments().length;
                if (len > 0 && position < len && pType.getActualTypeArguments()[position] instanceof Class)
                    return (Class<T>) pType.getActualTypeArguments()[position];
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }
}
