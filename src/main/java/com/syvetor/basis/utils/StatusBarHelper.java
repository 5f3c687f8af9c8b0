/*
 * Adds FLAG_TRANSLUCENT_STATUS to the activity's window, so content draws behind the status bar.
 */
package com.syvetor.basis.utils;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarHelper {

    // 透明状态栏
    public static void apply(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
