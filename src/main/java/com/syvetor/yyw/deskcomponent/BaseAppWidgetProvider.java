/*
 * Base of the app's widget providers; it shares the refresh action name that click intents carry.
 */
package com.syvetor.yyw.deskcomponent;

import android.appwidget.AppWidgetProvider;

public abstract class BaseAppWidgetProvider extends AppWidgetProvider {

    // 点击小部件的刷新按钮
    public static final String ACTION_REFRESH = "com.syvetor.yyw.deskcomponent.ACTION_REFRESH";
}
