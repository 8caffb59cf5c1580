/*
 * Source-only annotation holding the two footer trigger modes, auto and pull.
 */
package com.tornenor.client.widgets.recyclerview.footer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TriggerMode {
    int MODE_AUTO = 0;
    int MODE_PULL = 1;
}
