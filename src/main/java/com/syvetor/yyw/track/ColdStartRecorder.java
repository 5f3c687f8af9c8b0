/*
 * Writes one fixed debug line for each kind of cold start, custom splash or overlay splash, under
 * a shared tag.
 */
package com.syvetor.yyw.track;

import android.util.Log;

/**
 * Stand-in for the statistics server, which is not rebuilt here: logs each cold start.
 */
public class ColdStartRecorder {

    private static final String TAG = "ColdStartRecorder";

    public static void recordCustomSplash() {
        Log.d(TAG, "cold start, custom splash");
    }

    public static void recordOverlaySplash() {
        Log.d(TAG, "cold start, overlay splash");
    }
}
