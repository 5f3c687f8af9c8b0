/*
 * Stand-in for the update library, which no registry serves: holds the application context that the
 * start hands it.
 */
package org.lzh.framework.updatepluginlib.util;

import android.content.Context;

public final class ill1iLI1 {

    private static final ill1iLI1 instance = new ill1iLI1();

    private Context context;

    public static ill1iLI1 I11lL11I() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context LIIiilIlLii() {
        return context;
    }
}
