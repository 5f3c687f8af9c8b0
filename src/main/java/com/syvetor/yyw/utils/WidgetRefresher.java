/*
 * Redraws every placed 4x1 widget using the application context, so any caller can use it without
 * a context.
 */
package com.syvetor.yyw.utils;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.yyw.deskcomponent.RechargeAppWidgetProvider4x1;

public class WidgetRefresher {

    // 更新桌面上的小部件
    public static void refresh() {
        RechargeAppWidgetProvider4x1.updateWidget(AppContext.getContext());
    }
}
