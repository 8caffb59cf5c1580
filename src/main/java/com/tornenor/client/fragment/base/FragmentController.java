/*
 * Keeps one fragment per home tab in a four-slot array. Each call switches tabs in a single
 * transaction that hides every other tab and either adds or shows the chosen one. The controller
 * is a static singleton: getInstance builds it on the first call from the activity's
 * FragmentManager and the container id. Later calls return that same instance, whatever arguments
 * they pass, until onDestroy clears it.
 */
package com.tornenor.client.fragment.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.tornenor.client.fragment.BookStackFragment;
import com.tornenor.client.fragment.PersonalFragment;
import com.tornenor.client.fragment.SquareFragment;
import com.tornenor.client.fragment.StackRoomFragment;

/**
 * Switches the home tabs of MainActivity: 0 square, 1 bookshelf, 2 store, 3 me. A tab's fragment
 * is added to the container the first time it is shown and afterwards only shown or hidden, so
 * each keeps its state. One instance per MainActivity; onDestroy() drops it.
 */
public class FragmentController {
    private static final String TAG_PREFIX = "home_tab_";
    private static FragmentController controller;

    private final FragmentManager fm;
    private final int containerId;
    /**
     * The index is the tab position, and a null slot means that tab has not been created yet.
     */
    private final Fragment[] fragments = new Fragment[4];

    private FragmentController(FragmentActivity activity, int containerId) {
        this.fm = activity.getSupportFragmentManager();
        this.containerId = containerId;
        // After the activity is recreated the manager already holds the tabs.
        for (int i = 0; i < fragments.length; i++) {
            // Tags are home_tab_ plus the position, for example home_tab_2 for the store tab,
            // matching the tag showFragment adds it with.
            fragments[i] = fm.findFragmentByTag(TAG_PREFIX + i);
        }
    }

    public static FragmentController getInstance(FragmentActivity activity, int containerId) {
        if (controller == null) {
            controller = new FragmentController(activity, containerId);
        }
        return controller;
    }

    public static void onDestroy() {
        controller = null;
    }

    private static Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new SquareFragment();
            case 1:
                return new BookStackFragment();
            case 2:
                return new StackRoomFragment();
            case 3:
                return new PersonalFragment();
            default:
                throw new IllegalArgumentException("no home tab " + position);
        }
    }

    /**
     * Shows the tab at position and hides the others.
     */
    public void showFragment(int position) {
        FragmentTransaction ft = fm.beginTransaction();
        // For example, moving from tab 1 to tab 3 for the first time hides tab 1 and any other
        // created tab, then creates and adds PersonalFragment.
        for (int i = 0; i < fragments.length; i++) {
            if (i != position && fragments[i] != null) {
                ft.hide(fragments[i]);
            }
        }
        // A position outside 0 to 3 fails here with ArrayIndexOutOfBoundsException, so the
        // transaction begun above is never committed.
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
            ft.add(containerId, fragments[position], TAG_PREFIX + position);
        } else {
            ft.show(fragments[position]);
        }
        // Tabs may switch on an event while the activity is in the background.
        ft.commitAllowingStateLoss();
    }

    public void hideFragments() {
        FragmentTransaction ft = fm.beginTransaction();
        // The slots stay filled, so the next showFragment shows the existing fragments instead of
        // creating new ones.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }
}
