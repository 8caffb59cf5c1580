/*
 * Small list helpers: move one element to another position, and build a typed array from a list.
 */
package com.tornenor.client.util;

import java.lang.reflect.Array;
import java.util.List;

public class CollectionUtil {

    /**
     * Moves the element at {@code from} to position {@code to}, shifting the ones between.
     */
    public static <T> void move(List<T> list, int from, int to) {
        // The target index counts after the removal. For example, [a,b,c,d] with move(0,2) gives
        // [b,c,a,d].
        list.add(to, list.remove(from));
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(List<T> list, Class<T> type) {
        // Array.newInstance makes a real array of the element type, sized so toArray fills it
        // directly.
        return list.toArray((T[]) Array.newInstance(type, list.size()));
    }
}
