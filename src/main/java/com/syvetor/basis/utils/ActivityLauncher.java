/*
 * Starts another app's launcher activity, looked up by package name.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.Intent;

public class ActivityLauncher {

    // 打开应用的启动页
    public static void launch(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A null intent means the package is missing or has no launcher entry, so the call does
        // nothing.
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
