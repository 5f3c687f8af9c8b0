/*
 * Runs a started service that promotes itself to the foreground with a notification supplied by
 * NotificationConfig, plus a static helper to start it. startKeepAliveService first asks
 * NotificationConfig whether the configured target is blocked and does nothing if so.
 * onStartCommand takes the notification and id, logs stats, checks whether the configured target
 * service is running, then calls startForeground and returns START_STICKY. Binding is not
 * supported.
 */
package com.syvetor.yyw.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.syvetor.basis.config.ServiceConfig;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.ServiceUtils;
import com.syvetor.yyw.common.StatsLogger;
import com.syvetor.yyw.notification.NotificationConfig;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class HBService extends Service{

    public static void startKeepAliveService() {
        // isBlocked gets null and -1 along with the configured target name, and a true result
        // means no start attempt is made.
        boolean notificationBlock = NotificationConfig.isBlocked(null, -1, NotificationConfig.getInstance().getServiceConfig().targetName);
        if (notificationBlock) {
            return;
        }
        // startService can throw, for example IllegalStateException for a background start on
        // Android 8 and later; any exception is swallowed, so the caller gets no signal.
        try {
            Intent intent = new Intent(AppContext.getContext(), HBService.class);
            AppContext.getContext().startService(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        super.onStartCommand(intent, flags, startId);
        // The notification and its id come from the same singleton, so startForeground below
        // always posts this pair.
        Notification notification = NotificationConfig.getInstance().buildNotification();
        int notificationId = NotificationConfig.getInstance().getNotificationId();
        StatsLogger.onServiceStart(1);
        ServiceConfig config = NotificationConfig.getInstance().getServiceConfig();
        boolean isRunning = ServiceUtils.isServiceRunning(AppContext.getContext(),
                config.targetName);
        // The running stats are recorded only when ServiceUtils reports config.targetName as
        // running.
        if (isRunning) {
            StatsLogger.recordRunning(1);
            StatsLogger.recordEvent(1, "");
        }

        // From API 29 the overload takes a type, and FOREGROUND_SERVICE_TYPE_MANIFEST uses the
        // types declared for this service in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
        } else {
            startForeground(notificationId, notification);
        }


        // START_STICKY lets the system recreate the service after it is killed, calling
        // onStartCommand again with a null intent, so the foreground setup repeats.
        return START_STICKY;
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }
}
