/*
 * Hands the check and the download to the update service. The caller only passes a mode, and the
 * service decides what to do.
 */
package com.tornenor.client.update;

import android.content.Context;
import android.content.Intent;

public class UpdateChecker {

    /**
     * Asks MyUpdateService for the latest version, which downloads it when it is newer.
     *
     * @param mode handed to the service as its update mode (0: the check at start)
     */
    public static void checkUpdate(Context context, int mode) {
        Intent intent = new Intent(context, MyUpdateService.class);
        intent.putExtra(MyUpdateService.EXTR_UPDATE_MODE, mode);
        // Each call delivers a new intent to the same service, which is started if it is not
        // already running.
        context.startService(intent);
    }
}
