/*
 * Holds one shared instance reached through getInstance; dispatch passes the command string to
 * Log.d under the JsBridge tag.
 */
package com.syvetor.basis.bridge;

import android.util.Log;

/**
 * Stand-in: hands a command to the web page, and no web page exists in this code, so it only logs it.
 */
public class JsBridge {

    private static final JsBridge instance = new JsBridge();

    public static JsBridge getInstance() {
        return instance;
    }

    public void dispatch(String command) {
        Log.d("JsBridge", "dispatch " + command);
    }
}
