/*
 * Unregisters a fragment from the default EventBus when it is destroyed.
 */
package com.tornenor.client.fragment.base;

import android.support.v4.app.Fragment;

import de.greenrobot.event.EventBus;

/**
 * Base of the list and dialog fragments that build their own view (ButterKnife). Several register
 * with EventBus in onCreate; they leave it here when destroyed.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only fragments that registered are unregistered, so subclasses that never subscribe are
        // left alone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
