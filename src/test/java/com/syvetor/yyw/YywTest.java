/*
 * Robolectric tests for the yyw features: the home widget, notification and shortcut entry pages,
 * keep-alive service, overlay and wallpaper permission pages, splash, live wallpaper and remote
 * config. Most tests start a feature from its public entry point and drive the activity it started
 * through TestUtils.startNext or the shadow application's queue of started intents. They then
 * check finishing, follow-up intents and static flags. Network pieces point AppSettings' server
 * URL at a MockWebServer, and because ConfigManager is a shared instance, the config test loads an
 * empty config again when it ends.
 */
package com.syvetor.yyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import com.syvetor.TestUtils;
import com.syvetor.basis.utils.SettingsProvider;
import com.syvetor.vipgift.MainActivity;
import com.syvetor.vipgift.settings.AppSettings;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.yyw.activity.ShowSplashScreenActivity;
import com.syvetor.yyw.activity.YYWTransparentActivity;
import com.syvetor.yyw.config.ConfigManager;
import com.syvetor.yyw.config.YYWUserGroupTestManager;
import com.syvetor.yyw.deskcomponent.DeskComponentHelper;
import com.syvetor.yyw.deskcomponent.RechargeAppWidgetProvider4x1;
import com.syvetor.yyw.deskcomponent.WidgetPolytechnicActivity;
import com.syvetor.yyw.launch.HotStartHelper;
import com.syvetor.yyw.launch.LaunchState;
import com.syvetor.yyw.notification.YYWNotificationPolytechnicActivity;
import com.syvetor.yyw.notification.YYWNotificationRemoteViews1;
import com.syvetor.yyw.permission.CanDrawOverlaysPermissionActivity;
import com.syvetor.yyw.permission.WallPagerCheckPermissionActivity;
import com.syvetor.yyw.service.HBService;
import com.syvetor.yyw.shortcut.ShortcutPolytechnicActivity;
import com.syvetor.yyw.shortcut.UninstallActivity;
import com.syvetor.yyw.state.WallpaperStatus;
import com.syvetor.yyw.state.WallpaperVisibility;
import com.syvetor.yyw.wallpager.Live1WallpaperService;
import com.syvetor.yyw.wallpager.WallpaperSettings;
import com.syvetor.yyw.widget.WidgetStateHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import sun.misc.Unsafe;

@RunWith(RobolectricTestRunner.class)
public class YywTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();


    /**
     * Polls with TestUtils.waitFor, draining every intent queued on the shadow application into
     * started on each pass, and succeeds once any intent names activityClass. Intents with no
     * component, such as implicit ones, are skipped. Drained intents are kept, so a match taken on
     * an earlier pass still counts.
     */
    private void waitForStarted(Class<? extends Activity> activityClass) throws InterruptedException {
        List<Intent> started = new ArrayList<>();
        TestUtils.waitFor(() -> {
            for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
                started.add(intent);
            }
            return started.stream().anyMatch(i -> i.getComponent() != null && activityClass.getName().equals(i.getComponent().getClassName()));
        });
    }

    /**
     * Shadow of the app's AppWidgetManager, used to place widgets and inflate their views.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /**
     * Creates a 4x1 recharge widget with its layout, then asks the provider to update so it fills
     * in the placed widget; returns the new widget id.
     */
    private int placeWidget() {
        int id = widgets.createWidget(RechargeAppWidgetProvider4x1.class, R.layout.widget_recharge_4x1);
        RechargeAppWidgetProvider4x1.updateWidget(app);
        return id;
    }

    @Test
    public void widgetRefreshClickUpdatesStateAndAsksForConfig() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{}"));
            String url = server.url("/config").toString();
            // AppSettings is overridden only for the server URL, so the refresh's config request
            // goes to the mock server.
            SettingsProvider.get().init(new AppSettings(app) {
                @Override
                public String getServerUrl() {
                    return url;
                }
            });
            int id = placeWidget();
            assertTrue(DeskComponentHelper.Companion.hasComponent(app));
            // With this set, each update builds new views, so getting a different view after the
            // click proves the widget was updated.
            widgets.setAlwaysRecreateViewsDuringUpdate(true);
            View widget = widgets.getViewFor(id);
            widget.findViewById(R.id.widget_refresh).performClick();
            WidgetPolytechnicActivity activity = TestUtils.startNext(WidgetPolytechnicActivity.class);
            assertTrue(activity.isFinishing());
            // takeRequest waits up to five seconds and returns null if nothing arrived, so this
            // fails when the config is never requested.
            assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
            assertNotSame(widget, widgets.getViewFor(id));
            // The refresh must leave the widget marked as the source and the ad flag set.
            assertTrue(WidgetStateHelper.fromWidget);
            assertTrue(HotStartHelper.adShowing);
        }
    }

    @Test
    public void widgetOpenAppClickOpensHomeOnColdStart() throws Exception {
        // A click on the widget's root opens the entry activity, which must start MainActivity;
        // afterwards the widget-click flag is set while fromWidget is left false.
        widgets.getViewFor(placeWidget()).performClick();
        TestUtils.startNext(WidgetPolytechnicActivity.class);
        waitForStarted(MainActivity.class);
        assertTrue(WidgetPolytechnicActivity.launchAppByClickWidget);
        assertFalse(WidgetStateHelper.fromWidget);
        assertEquals("", LaunchState.pendingAction);
    }

    @Test
    public void notificationOpenAppClickOpensHome() throws Exception {
        // the notification's buttons send the hidden, so empty, action
        Intent click = new Intent("").setClass(app, YYWNotificationPolytechnicActivity.class);
        // The entry page finishes during setup and forwards to MainActivity.
        assertTrue(Robolectric.buildActivity(YYWNotificationPolytechnicActivity.class, click).setup().get().isFinishing());
        waitForStarted(MainActivity.class);
    }

    @Test
    public void keepAliveServiceShowsCustomNotification() {
        // create, then startCommand with flags 0 and start id 1, runs the service's start path,
        // which must go to the foreground.
        HBService service = Robolectric.buildService(HBService.class).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertTrue(notification.contentView instanceof YYWNotificationRemoteViews1);
        // The foreground notification uses the custom RemoteViews and the id 1001.
        assertEquals(1001, shadowOf(service).getLastForegroundNotificationId());
    }

    @Test
    public void keepAliveServiceIsNotStartedWhenNotificationsAreOff() {
        // GiftApp already started HBService when the app came up, so the queue is cleared first;
        // otherwise that earlier start would fail the null check.
        shadowOf(app).clearStartedServices();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        HBService.startKeepAliveService();
        // With notifications off, startKeepAliveService must start nothing.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void shortcutClickOpensSystemUninstall() {
        Intent click = new Intent("").setClass(app, ShortcutPolytechnicActivity.class);
        // The shortcut entry finishes at once and forwards to UninstallActivity, which asks the
        // system to delete this app's own package through ACTION_DELETE with a package: URI and
        // then finishes.
        ShortcutPolytechnicActivity shortcut = Robolectric.buildActivity(ShortcutPolytechnicActivity.class, click).setup().get();
        assertTrue(shortcut.isFinishing());
        Intent uninstallPage = shadowOf(shortcut).getNextStartedActivity();
        assertEquals(UninstallActivity.class.getName(), uninstallPage.getComponent().getClassName());
        UninstallActivity uninstall = Robolectric.buildActivity(UninstallActivity.class, uninstallPage).setup().get();
        Intent system = shadowOf(uninstall).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, system.getAction());
        assertEquals("package:" + app.getPackageName(), system.getDataString());
        assertTrue(uninstall.isFinishing());
    }

    /**
     * Requests the overlay permission, sets what Settings will report, then plays back the
     * settings page's result. The result code is RESULT_OK both times, so the answer follows
     * ShadowSettings at result time.
     */
    private void checkOverlay(boolean canDraw) {
        CanDrawOverlaysPermissionActivity.checkPermission(new CanDrawOverlaysPermissionActivity.OverlayPermissionCallback() {
            @Override
            public void onGranted() {
                results.add("granted");
            }

            @Override
            public void onDenied() {
                results.add("denied");
            }
        });
        CanDrawOverlaysPermissionActivity activity = TestUtils.startNext(CanDrawOverlaysPermissionActivity.class);
        // Set after the page has started, so the page sees it only when the result arrives.
        ShadowSettings.setCanDrawOverlays(canDraw);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void overlayPermissionAnswersFromSettings() {
        checkOverlay(true);
        checkOverlay(false);
        // Results build up across both calls in this test: granted first, then denied.
        assertEquals(List.of("granted", "denied"), results);
        // Coming back from the settings page also sets fromPermissionPage.
        assertTrue(LaunchState.fromPermissionPage);
    }

    @Test
    public void overlayResultAfterRecreationFinishesThePage() {
        // the process died on the settings page: the page comes back from its saved state, with no caller
        CanDrawOverlaysPermissionActivity activity = Robolectric.buildActivity(CanDrawOverlaysPermissionActivity.class).setup(new Bundle()).get();
        // The request code is a private static constant, read by reflection so the call below
        // carries the code the page waits for.
        int requestCode = ReflectionHelpers.getStaticField(CanDrawOverlaysPermissionActivity.class, "CAN_DRAW_OVERLAYS_REQUEST_CODE");
        // onActivityResult is protected, so it is called by reflection; with no callback
        // registered, the page must still finish.
        ReflectionHelpers.callInstanceMethod(activity, "onActivityResult", ClassParameter.from(int.class, requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void liveWallpaperFlowRunsThroughChooserResult() {
        // The expected list shows the flow reports created, resumed and flow start before its
        // answer.
        WallPagerCheckPermissionActivity.checkPermission(false, new WallPagerCheckPermissionActivity.WallpaperPermissionCallback() {
            @Override
            public void onCreated() {
                results.add("created");
            }

            @Override
            public void onResumed() {
                results.add("resumed");
            }

            @Override
            public void onWallpaperSet() {
                results.add("set");
            }

            @Override
            public void onFlowStart() {
                results.add("flow start");
            }

            @Override
            public void onGranted() {
                results.add("granted");
            }

            @Override
            public void onDenied() {
                results.add("denied");
            }
        });
        WallPagerCheckPermissionActivity activity = TestUtils.startNext(WallPagerCheckPermissionActivity.class);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The page asks the system for the live-wallpaper chooser.
        assertEquals(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        // RESULT_OK from the chooser yields denied, and neither set nor granted appears.
        assertEquals(List.of("created", "resumed", "flow start", "denied"), results);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashScreenRunsCallbackAndCloses() {
        // A null first argument is accepted; the splash must run the callback and finish.
        ShowSplashScreenActivity.start(null, () -> results.add("callback"));
        ShowSplashScreenActivity splash = TestUtils.startNext(ShowSplashScreenActivity.class);
        assertEquals(List.of("callback"), results);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void transparentActivityFinishes() {
        // The activity finishes itself during setup.
        assertTrue(Robolectric.buildActivity(YYWTransparentActivity.class).setup().get().isFinishing());
    }

    @Test
    public void liveWallpaperEngineDrawsAndRecordsVisibility() throws Exception {
        Live1WallpaperService service = Robolectric.buildService(Live1WallpaperService.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        // the system attaches an engine; here an empty attachment tells that it is no preview
        Unsafe unsafe = ReflectionHelpers.getStaticField(Unsafe.class, "theUnsafe");
        ReflectionHelpers.setField(engine, "mIWallpaperEngine",
                unsafe.allocateInstance(Class.forName(WallpaperService.class.getName() + "$IWallpaperEngineWrapper")));
        engine.onCreate(engine.getSurfaceHolder());
        TestUtils.BitmapHolder holder = new TestUtils.BitmapHolder();
        // Becoming visible draws one frame, and the service records the wallpaper as both active
        // and visible.
        engine.onSurfaceCreated(holder);
        engine.onVisibilityChanged(true);
        assertEquals(1, holder.posted);
        assertTrue(WallpaperStatus.wallpaperActive);
        assertTrue(WallpaperVisibility.visible);

        // the home key closes the system dialogs: the watcher marks the wallpaper hidden
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // Broadcasts are delivered on the main looper, so it is idled before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(WallpaperVisibility.visible);
    }

    /**
     * Queues one config body, starts a load and waits until the callback has stored its Boolean;
     * the returned value tells whether that load succeeded.
     */
    private boolean loadConfig(MockWebServer server, String config) throws Exception {
        server.enqueue(new MockResponse().setBody(config));
        AtomicReference<Boolean> loaded = new AtomicReference<>();
        ConfigManager.getInstance().loadConfig(loaded::set);
        TestUtils.waitFor(() -> loaded.get() != null);
        return loaded.get();
    }

    @Test
    public void remoteConfigSwitchesAreOffUntilLoaded() throws Exception {
        YYWUserGroupTestManager groups = YYWUserGroupTestManager.Companion.getInstance();
        ComponentManager.Router router = ComponentManager.Companion.getInstance().getProvider().getRouter();
        // Before any load, the config has no delayReject, the groups return no delay config, and
        // the router blocks nothing.
        assertFalse(ConfigManager.getInstance().getConfig().has("delayReject"));
        assertNull(groups.getDelayRejectConfig());
        assertFalse(router.isBlocked(""));
        try (MockWebServer server = new MockWebServer()) {
            String url = server.url("/config").toString();
            SettingsProvider.get().init(new AppSettings(app) {
                @Override
                public String getServerUrl() {
                    return url;
                }
            });
            try {
                // One config turns on every switch under test; a key it leaves out, such as the
                // launch event, stays off.
                assertTrue(loadConfig(server, "{\"surfaceViewV2\":true,\"visibilitySyncDisabled\":true,"
                        + "\"delayReject\":[3000,1],\"blockedActions\":[\"\"]}"));
                assertTrue(groups.isSurfaceViewV2Enabled());
                assertFalse(groups.isLaunchEventEnabled());
                assertTrue(WallpaperSettings.getInstance().isVisibilitySyncDisabled());
                // delayReject [3000, 1] is kept as an array whose first entry is 3000.
                assertEquals(3000, groups.getDelayRejectConfig()[0]);
                // Only the action listed in blockedActions is blocked; any other action name is
                // not.
                assertTrue(router.isBlocked(""));
                assertFalse(router.isBlocked("other"));
                // A body that is not JSON makes the load report false and keeps the previous
                // config, so the block stays in place.
                assertFalse(loadConfig(server, "not json"));
                assertTrue(router.isBlocked(""));
            } finally {
                // Loading an empty config in finally keeps these switches from carrying into other
                // tests through the shared ConfigManager.
                loadConfig(server, "{}");
            }
        }
    }
}
