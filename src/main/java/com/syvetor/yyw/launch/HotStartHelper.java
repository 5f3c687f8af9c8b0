/*
 * Holds one static flag, written by setAdShowing and read directly by callers.
 */
package com.syvetor.yyw.launch;

public class HotStartHelper {

    // 热启动广告是否正在展示
    public static boolean adShowing;

    public static void setAdShowing(boolean adShowing) {
        HotStartHelper.adShowing = adShowing;
    }
}
