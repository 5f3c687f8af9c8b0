/*
 * Decides cold start from the list of live activities, and answers ad-state queries at once with
 * false.
 */
package com.syvetor.yyw.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.callback.Callback;

public class AppStateUtils {

    public static final AppStateUtils INSTANCE = new AppStateUtils();

    // 除当前页面外没有其它存活页面时视为冷启动
    public boolean isColdStartUp(Activity current) {
        for (Activity activity : ActivityUtils.getActivityList()) {
            // The current activity and any activity already finishing are skipped, so a lone page
            // that is opening still counts as a cold start; an empty list also gives true.
            if (activity != current && !activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stand-in for the ad service, which is not rebuilt here: no ad is due, so it answers false.
     */
    public void checkAdState(boolean coldStart, Callback<Boolean> callback) {
        callback.onResult(false);
    }
}
