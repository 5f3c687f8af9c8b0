/*
 * Supplies the ongoing notification: its fixed id, the service it belongs to, and the built
 * Notification, whose channel id and name come from BasisConfig. buildNotification creates the
 * channel every time before it builds, so it does not depend on any earlier channel setup.
 */
package com.syvetor.yyw.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.syvetor.basis.config.BasisConfig;
import com.syvetor.basis.config.ServiceConfig;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.SettingsProvider;
import com.syvetor.yyw.service.HBService;

/**
 * 常驻通知：渠道来自 BasisConfig，内容为 {@link YYWNotificationRemoteViews1}
 */
public class NotificationConfig {

    private static final int NOTIFICATION_ID = 1001;

    private static final NotificationConfig instance = new NotificationConfig();

    public static NotificationConfig getInstance() {
        return instance;
    }

    // 应用的通知被关闭时不再展示
    public static boolean isBlocked(Context context, int notificationId, String serviceName) {
        // Falls back to the application context when none is given; the answer comes from whether
        // the app's notifications are enabled as a whole.
        Context c = context != null ? context : AppContext.getContext();
        return !((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
    }

    public ServiceConfig getServiceConfig() {
        ServiceConfig config = new ServiceConfig();
        // Only targetName is set; every other ServiceConfig field keeps its default.
        config.targetName = HBService.class.getName();
        return config;
    }

    public Notification buildNotification() {
        Context context = AppContext.getContext();
        BasisConfig config = SettingsProvider.get().getConfig();
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O on. Calling createNotificationChannel again with
            // the same id leaves the user's settings for that channel as they are. IMPORTANCE_LOW
            // shows the notification without sound.
            NotificationChannel channel = new NotificationChannel(config.getNotificationChannelId(),
                    config.getNotificationChannelName(), NotificationManager.IMPORTANCE_LOW);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
            builder = new Notification.Builder(context, channel.getId());
        } else {
            builder = new Notification.Builder(context);
        }
        // setOngoing keeps the notification from being swiped away; the small icon is a platform
        // drawable.
        return builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setCustomContentView(new YYWNotificationRemoteViews1(context))
                .setOngoing(true)
                .build();
    }

    public int getNotificationId() {
        return NOTIFICATION_ID;
    }
}
