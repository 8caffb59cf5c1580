/*
 * Started service that listens on the default EventBus for AppUpdateEvent and forwards the event
 * type to UpdateChecker.checkUpdate. onCreate backs up the device id, then registers; onDestroy
 * unregisters before the superclass teardown. onStartCommand returns START_STICKY, so the system
 * may recreate it after killing it.
 */
package com.tornenor.client.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.tornenor.client.event.AppUpdateEvent;
import com.tornenor.client.util.DeviceID;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class MwService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        DeviceID.checkAndBackupsInExternalStorage(this);
        EventBus.getDefault().register(this);
        startListenGlideCacheFile();
    }

    @Override
    public void onDestroy() {
        stopListenGlideCacheFile();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs an update check for the received update event type.
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(AppUpdateEvent event) {
        // Only types 0, 1 and 2 start a check, each passed through unchanged; any other type is
        // ignored.
        switch (event.getType()) {
            case 0:
                UpdateChecker.checkUpdate(this, 0);
                break;
            case 1:
                UpdateChecker.checkUpdate(this, 1);
                break;
            case 2:
                UpdateChecker.checkUpdate(this, 2);
                break;
            default:
                break;
        }
    }

    public static void launchService(Context context) {
        Intent intent = new Intent(context, MwService.class);
        try {
            // Exceptions from startService, such as the IllegalStateException Android O and later
            // throws for background starts, are only printed.
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopService(Context context) {
        // Uses the application context so the stop works from any caller context.
        Context appContext = context.getApplicationContext();
        Intent intent = new Intent(appContext, MwService.class);
        appContext.stopService(intent);
    }

    private void startListenGlideCacheFile() {
    }

    private void stopListenGlideCacheFile() {
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and is used only through start and stop.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
