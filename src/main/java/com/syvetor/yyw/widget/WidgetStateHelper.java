/*
 * One static flag, set through setFromWidget and cleared to false by reset.
 */
package com.syvetor.yyw.widget;

public class WidgetStateHelper {

    // 本次启动是否来自小部件
    public static boolean fromWidget;

    public static void setFromWidget(boolean fromWidget) {
        WidgetStateHelper.fromWidget = fromWidget;
    }

    public static void reset() {
        fromWidget = false;
    }
}
