/*
 * Brings the app forward by launching its own package through ActivityLauncher, using the
 * application context.
 */
package com.syvetor.yyw.action;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.utils.ActivityLauncher;
import com.syvetor.basis.utils.AppContext;

public class ActionTrigger {

    // 拉起应用
    public static void trigger() {
        ActivityLauncher.launch(AppContext.getContext(), AppUtils.getAppPackageName());
    }
}
