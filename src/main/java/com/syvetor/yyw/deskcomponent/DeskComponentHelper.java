/*
 * Tells whether any 4x1 recharge widget is placed, by asking AppWidgetManager for the ids bound to
 * that provider. An empty id array means that none is placed.
 */
package com.syvetor.yyw.deskcomponent;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

public class DeskComponentHelper {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        // 桌面上是否已放了本应用的 4x1 小部件
        public boolean hasComponent(Context context) {
            return AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(new ComponentName(context, RechargeAppWidgetProvider4x1.class)).length > 0;
        }
    }
}
