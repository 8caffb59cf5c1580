package com.tornenor.client.util;

import android.content.Context;
import android.widget.Toast;

public class ToastCompat {

    /**
     * A toast built on the application context, so it may outlive the screen that asked for it.
     */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }
}
