/*
 * Checks that a connectivity broadcast reaches the app's receiver and comes out as a
 * NetworkStateEvent on the default EventBus. The active network is first set to none. Then a
 * subscriber is registered, the broadcast is sent and the main looper is idled so delivery runs.
 * Exactly one event reporting no connection must arrive. The subscriber is unregistered in finally
 * because the default bus is static and would otherwise keep it across tests.
 */
package com.tornenor.client.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.tornenor.client.event.NetworkStateEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainReceiverTest {

    @Test
    public void connectivityChangePostsTheNetworkState() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the receiver see no connection, which is what isConnected()
        // must report.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Broadcast delivery is queued on the main looper; without idling, received would
            // still be empty.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, events.received.size());
            assertFalse(events.received.get(0).isConnected());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    public static class Events {
        final List<NetworkStateEvent> received = new ArrayList<>();

        @Subscribe
        public void onEvent(NetworkStateEvent event) {
            received.add(event);
        }
    }
}
