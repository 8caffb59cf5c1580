/*
 * A null list counts as empty.
 */
package com.tornenor.client.util;

import java.util.List;

public class ListUtils {

    /**
     * True for a null list or one without elements.
     */
    public static boolean listIsEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
