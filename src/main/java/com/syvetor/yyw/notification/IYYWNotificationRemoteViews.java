/*
 * Base for notification RemoteViews that refresh their layout on request and report when they are
 * done through a string callback.
 */
package com.syvetor.yyw.notification;

import android.widget.RemoteViews;

import com.syvetor.basis.callback.Callback;

/**
 * 常驻通知的自定义视图
 */
public abstract class IYYWNotificationRemoteViews extends RemoteViews {

    public IYYWNotificationRemoteViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }

    // 刷新布局，完成后回调
    public abstract void prepareLayout(Callback<String> callback);
}
