/*
 * Stand-in for blankj AndroidUtilCode: the app calls an obfuscated build of it whose member names no
 * served release has. Only the members the app calls, written from its calls.
 */
package com.blankj.utilcode.util;

import android.content.pm.PackageManager;
import android.text.TextUtils;

public final class AppUtils {

    // 应用是否已安装
    public static boolean L1L11i1lLil(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // 本应用包名
    public static String lillLIL() {
        return Utils.getApp().getPackageName();
    }
}
