/*
 * Turns the device's connectivity state into a NetworkStateEvent on the default EventBus.
 * onReceive accepts only the connectivity broadcast and passes it to the static
 * dealWithNetWorkChanged, which can also be called directly with any Context. Both paths read the
 * active network and post the event through one shared Handler on the main looper.
 */
package com.tornenor.client.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.tornenor.client.event.NetworkStateEvent;

import de.greenrobot.event.EventBus;

/**
 * Turns network changes into a NetworkStateEvent; screens that failed to load reload on it once
 * connected. Receives CONNECTIVITY_CHANGE (manifest) and is called by MainActivity's network
 * callback.
 */
public class MainReceiver extends BroadcastReceiver {
    /**
     * Created once per process and bound to the main looper, so posting through it from any thread
     * runs the EventBus post on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the constant avoids a NullPointerException when the intent has no
        // action. Other actions are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            dealWithNetWorkChanged(context);
        }
    }

    /**
     * Reads the current connection state and posts it. Callers may be on any thread; the event is
     * posted on the main thread because the subscribers touch views.
     */
    public static void dealWithNetWorkChanged(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager and a missing active network both lead to "disconnected". connected is
        // true only when an active network reports isConnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        final boolean connected = info != null && info.isConnected();
        // connected is a final local, so the event carries the state read now, not the state when
        // the Runnable runs.
        MAIN.post(() -> EventBus.getDefault().post(new NetworkStateEvent(connected)));
    }
}
