/*
 * Stand-in for blankj AndroidUtilCode: the app calls an obfuscated build of it whose member names no
 * served release has. Only the members the app calls, written from its calls.
 */
package com.blankj.utilcode.util;

import android.os.Build;

// 系统 ROM 信息
public final class llil11 {

    public static boolean LLLIiiIIiIii() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static String LIIiilIlLii() {
        return Build.MANUFACTURER + " " + Build.DISPLAY;
    }
}
