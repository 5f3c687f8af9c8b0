/*
 * Writes each service start, running record and named event to the debug log under one tag, with
 * the type number in the message.
 */
package com.syvetor.yyw.common;

import android.util.Log;

/**
 * Stand-in for the statistics server, which is not rebuilt here: logs each record.
 */
public class StatsLogger {

    private static final String TAG = "StatsLogger";

    public static void onServiceStart(int type) {
        Log.d(TAG, "service start " + type);
    }

    public static void recordRunning(int type) {
        Log.d(TAG, "running " + type);
    }

    /**
     * Type, event and name are joined by spaces; type 3 with event "open" logs "event 3 open".
     */
    public static void recordEvent(int type, String event) {
        Log.d(TAG, "event " + type + " " + event);
    }
}
