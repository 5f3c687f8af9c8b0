/*
 * Writes each splash event to the debug log; reportEventWithState adds the state after a space.
 */
package com.syvetor.yyw.splash;

import android.util.Log;

/**
 * Stand-in for the statistics server, which is not rebuilt here: logs each event.
 */
public class SplashHelper {

    private static final String TAG = "SplashHelper";

    public static void reportEvent(String event) {
        Log.d(TAG, event);
    }

    public static void reportEventWithState(String event, String state) {
        Log.d(TAG, event + " " + state);
    }
}
