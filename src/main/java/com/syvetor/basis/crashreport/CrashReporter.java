/*
 * Calling init twice chains two wrappers, so each exception is then logged twice before reaching
 * the handler that was installed first.
 */
package com.syvetor.basis.crashreport;

import android.util.Log;

/**
 * Stand-in for the crash-report server, which is not rebuilt here: logs each uncaught exception,
 * then hands it on to the handler that was there before.
 */
public class CrashReporter {

    private static final String TAG = "CrashReporter";

    public void init() {
        // The previous handler is captured before it is replaced; forwarding to it keeps the
        // platform's usual crash handling running after the log line.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Log.e(TAG, "uncaught exception in " + thread.getName(), throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
