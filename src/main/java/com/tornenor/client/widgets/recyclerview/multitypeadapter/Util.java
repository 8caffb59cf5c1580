/*
 * Turns RecyclerView item animations on with fixed durations in milliseconds, or off by zeroing
 * them. The cast expects the list's item animator to be a SimpleItemAnimator.
 */
package com.tornenor.client.widgets.recyclerview.multitypeadapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

public class Util {

    public static void openDefaultAnimator(RecyclerView recyclerView){
        // Adds and removals take 120 ms, while changes and moves take 250 ms.
        recyclerView.getItemAnimator().setAddDuration(120);
        recyclerView.getItemAnimator().setChangeDuration(250);
        recyclerView.getItemAnimator().setMoveDuration(250);
        recyclerView.getItemAnimator().setRemoveDuration(120);

        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
    }

    public static void closeDefaultAnimator(RecyclerView recyclerView){
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);

        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }
}
