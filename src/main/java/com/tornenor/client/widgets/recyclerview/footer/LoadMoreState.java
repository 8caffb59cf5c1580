/*
 * Source-retained IntDef of the four footer states, so lint can flag ints outside 10 to 13 passed
 * where a state is expected.
 */
package com.tornenor.client.widgets.recyclerview.footer;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({LoadMoreState.STATE_LOADING, LoadMoreState.STATE_SUCCESS, LoadMoreState.STATE_FAILED, LoadMoreState.STATE_END})
public @interface LoadMoreState {

    int STATE_LOADING = 10;
    int STATE_SUCCESS = 11;
    int STATE_FAILED = 12;
    int STATE_END = 13;
}
