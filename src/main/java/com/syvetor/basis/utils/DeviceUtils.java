/*
 * A single API-level check that is true on API 31 (S) and later.
 */
package com.syvetor.basis.utils;

import android.os.Build;

public class DeviceUtils {

    // Android 12 起系统给自定义通知加了边距，不再需要自己的底部留白
    public static boolean shouldHidePadding() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
}
