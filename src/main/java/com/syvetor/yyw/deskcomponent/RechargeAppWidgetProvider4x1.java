/*
 * Builds one RemoteViews for the 4x1 widget and applies it to every placed instance, both on
 * system updates and when updateWidget is called directly. Both click targets open
 * WidgetPolytechnicActivity, and the intent action tells a refresh tap apart from a tap on the
 * root.
 */
package com.syvetor.yyw.deskcomponent;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.syvetor.yyw.R;

/**
 * 4x1 桌面小部件：刷新按钮与打开应用，点击都交给 {@link WidgetPolytechnicActivity}
 */
public class RechargeAppWidgetProvider4x1 extends BaseAppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        updateWidget(context);
    }

    public static void updateWidget(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_recharge_4x1);
        // Distinct request codes 1 and 2 keep the two PendingIntents apart.
        views.setOnClickPendingIntent(R.id.widget_refresh, clickIntent(context, ACTION_REFRESH, 1));
        // 打开应用的点击不带 action 名
        views.setOnClickPendingIntent(R.id.widget_root, clickIntent(context, "", 2));
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Looks up the ids itself instead of using onUpdate's array, so calls from outside the
        // provider also reach every placed instance.
        manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(context, RechargeAppWidgetProvider4x1.class)), views);
    }

    private static PendingIntent clickIntent(Context context, String action, int requestCode) {
        Intent intent = new Intent(context, WidgetPolytechnicActivity.class).setAction(action);
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12 on; FLAG_UPDATE_CURRENT
        // makes an existing matching PendingIntent take the new intent's extras.
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
