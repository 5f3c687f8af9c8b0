/*
 * Two static methods, each writing one debug log line under the StatisticsReporter tag with the
 * granted flag of a permission result.
 */
package com.syvetor.basis.statistics;

import android.util.Log;

/**
 * Stand-in for the statistics server, which is not rebuilt here: logs each report.
 */
public class StatisticsReporter {

    private static final String TAG = "StatisticsReporter";

    public static void reportImeiPermissionResult(boolean granted) {
        Log.d(TAG, "imei permission granted: " + granted);
    }

    public static void reportPermissionResult(boolean granted) {
        Log.d(TAG, "permission granted: " + granted);
    }
}
