/*
 * Stand-in for the update library, which no registry serves: holds the application context that the
 * start hands it.
 */
package org.lzh.framework.updatepluginlib.util;

import android.content.Context;

public final class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();

    private Context context;

    public static ActivityManager get() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getApplicationContext() {
        return context;
    }
}
