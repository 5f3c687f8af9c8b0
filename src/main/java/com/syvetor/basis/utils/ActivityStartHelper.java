/*
 * Routes a page-start runnable to the main thread through ThreadHelper.runOnMain.
 */
package com.syvetor.basis.utils;

import com.syvetor.basis.utils.thread.ThreadHelper;

public class ActivityStartHelper {

    // 在主线程中启动页面
    public static void start(Runnable runnable) {
        ThreadHelper.runOnMain(runnable);
    }
}
