/*
 * Reports "debug" or "release" from this app's FLAG_DEBUGGABLE flag; AppContext.init must run
 * first, or this throws NullPointerException.
 */
package com.syvetor.basis.utils;

import android.content.pm.ApplicationInfo;

public class EnvUtils {

    public static final String DEBUG = "debug";
    public static final String RELEASE = "release";

    public static String getEnv() {
        boolean debuggable = (AppContext.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return debuggable ? DEBUG : RELEASE;
    }
}
