/*
 * Logs each click as "click", type and tag joined by spaces; type 2 with tag "home" logs "click 2
 * home".
 */
package com.syvetor.yyw.track;

import android.util.Log;

/**
 * Stand-in for the statistics server, which is not rebuilt here: logs each click.
 */
public class ClickTracker {

    public static void track(int type, String tag) {
        Log.d("ClickTracker", "click " + type + " " + tag);
    }
}
