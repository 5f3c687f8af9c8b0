/*
 * The single AdTracker owns one Session for the process, and Session.report logs each event number
 * under the AdTracker tag.
 */
package com.syvetor.yyw.tracker;

import android.util.Log;

/**
 * Stand-in for the ad statistics server, which is not rebuilt here: logs each report.
 */
public class AdTracker {

    public static final AdTracker INSTANCE = new AdTracker();

    private final Session session = new Session();

    public Session getSession() {
        return session;
    }

    public static class Session {
        public void report(int event) {
            Log.d("AdTracker", "report " + event);
        }
    }
}
