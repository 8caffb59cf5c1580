/*
 * Stand-in for com.blankj.utilcode.util.EmptyUtils (the served AndroidUtilCode lacks it and is built on
 * AndroidX): tells whether a value is null or holds nothing.
 */
package com.blankj.utilcode.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class EmptyUtils {

    private EmptyUtils() {
    }

    /** true for null, an empty CharSequence, array, Collection or Map. */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // An empty SparseArray or SimpleArrayMap gives false in this stub, unlike AndroidUtilCode,
        // which counts them as empty.
        return false;
    }
}
