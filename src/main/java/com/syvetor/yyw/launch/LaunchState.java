/*
 * Static fields shared across the process; nothing here resets them, so each value lasts until it
 * is overwritten.
 */
package com.syvetor.yyw.launch;

/**
 * 本次启动的来源与待执行的动作
 */
public class LaunchState {

    public static String pendingAction;
    public static String launchSource;
    public static boolean fromPermissionPage;

    public static void setFromPermissionPage(boolean fromPermissionPage) {
        LaunchState.fromPermissionPage = fromPermissionPage;
    }
}
