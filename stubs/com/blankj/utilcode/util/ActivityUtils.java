/*
 * Stand-in for blankj AndroidUtilCode: the app calls an obfuscated build of it whose member names no
 * served release has. Only the members the app calls, written from its calls.
 */
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityUtils {

    public static List<Activity> getActivityList() {
        return new ArrayList<>(Utils.activities);
    }

    // 栈顶页面
    public static Activity li1i1Ii() {
        List<Activity> list = Utils.activities;
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    // 结束该类的所有页面
    public static void IiLLI1(Class<? extends Activity> clazz) {
        for (Activity activity : getActivityList()) {
            if (activity.getClass() == clazz) {
                activity.finish();
            }
        }
    }
}
