/*
 * Serves as a short-lived activity for home-screen widget taps: it reads the intent action, runs
 * the matching branch through ThreadHelper, then finishes. A refresh action posts a
 * WidgetRefreshEvent and refreshes widget state. The other actions clear needHotStartAdPage, and
 * all but the scan action also set launchAppByClickWidget and call checkAdState with a cold-start
 * flag. Inside that callback they store LaunchState.pendingAction and, unless the router blocks
 * the action, navigate through JsBridge, openAdPageInternal or SplashController. After any branch,
 * and also for a null intent, the remote config is loaded and a session report is sent when
 * loading succeeds.
 */
package com.syvetor.yyw.deskcomponent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.bridge.JsBridge;
import com.syvetor.basis.callback.Callback;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.ActivityLauncher;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.StatusBarHelper;
import com.syvetor.basis.utils.thread.ThreadHelper;
import com.syvetor.vipgift.StringCipher;
import com.syvetor.yyw.config.ConfigManager;
import com.syvetor.yyw.placeholder.WidgetRefreshEvent;
import com.syvetor.yyw.launch.HotStartHelper;
import com.syvetor.yyw.launch.LaunchState;
import com.syvetor.yyw.utils.AppStateUtils;
import com.syvetor.yyw.utils.SplashController;
import com.syvetor.yyw.utils.WidgetRefresher;
import com.syvetor.yyw.widget.WidgetStateHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

// 小部件点击
public class WidgetPolytechnicActivity extends BaseActivity {

    /**
     * Static and public, so other launch code can share it; every branch except refresh resets it
     * to false before navigating.
     */
    public static boolean needHotStartAdPage = false;

    // 点击小部件是否直接启动app了
    public static boolean launchAppByClickWidget = false;

    /**
     * Explicit no-argument constructor, as the system needs to create an activity.
     */
    public WidgetPolytechnicActivity() {
    }

    /**
     * Builds a one-entry JSON command and hands it as a string to the JsBridge singleton, which
     * performs the navigation.
     */
    public static void goToGetRedPocket() {
        // 去领券中心
        JSONObject jsonObject = new JSONObject();
        try {
            // Key and value both come from StringCipher.decode, so the command content is fixed
            // here and cannot be read from this code.
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            // On a JSONException only the stack trace is printed, and the possibly empty object is
            // still dispatched below.
            e.printStackTrace();
        }
        JsBridge.getInstance().dispatch(jsonObject.toString());
    }

    /**
     * Opens another installed app by its package name; if that package is missing, a toast is
     * shown and nothing is started.
     */
    public static void goToScanPage(Context context) {
        // 跳转扫一扫界面
        if (!AppUtils.isAppInstalled(StringCipher.decode(new byte[]{}, new byte[]{}))) {
            ToastUtils.showShort(StringCipher.decode(new byte[]{}, new byte[]{}));
            return;
        }
        try {
            // getLaunchIntentForPackage can return null, so the extra is added only when an intent
            // exists.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(StringCipher.decode(new byte[]{}, new byte[]{}));
            if (intent != null) {
                intent.putExtra(StringCipher.decode(new byte[]{}, new byte[]{}), true);
            }
            // Any exception from the lookup or the start is caught and dropped, so a failed launch
            // gives the user no feedback.
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Unlike goToScanPage, this starts an intent built from an action and a data URI, and it has
     * no try/catch around startActivity.
     */
    private final void gotoZfbScanPage() {
        if (!AppUtils.isAppInstalled(StringCipher.decode(new byte[]{}, new byte[]{}))) {
            ToastUtils.showShort(StringCipher.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // The action and URI are decoded at call time; the Uri.parse result decides which
        // component handles the intent.
        Intent intent = new Intent();
        intent.setAction(StringCipher.decode(new byte[]{}, new byte[]{}));
        intent.setData(Uri.parse(StringCipher.decode(new byte[]{}, new byte[]{})));
        startActivity(intent);
    }


    /**
     * Same pattern as goToGetRedPocket: a one-entry JSON command dispatched through JsBridge, only
     * with other decoded key and value.
     */
    public static void goToBigWheel() {

        // 去大转盘
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsBridge.getInstance().dispatch(jsonObject.toString());
    }

    // 没有其它页面，或只有当前页面时视为冷启动
    private boolean isColdStartUp() {
        // Snapshot of the activities that ActivityUtils tracks, used to tell a cold start from a
        // hot one.
        List<Activity> activities = ActivityUtils.getActivityList();
        StringCipher.decode(new byte[]{}, new byte[]{});
        if (StringCipher.decode(new byte[]{}, new byte[]{}) + activities == null) {
            StringCipher.decode(new byte[]{}, new byte[]{});
        } else {
            activities.size();
        }
        // True when the list is null or empty, or when its only entry is this activity; one other
        // activity, or two or more, gives false. Example: the list [this] gives true, and [Main,
        // this] gives false.
        return (activities == null || activities.size() < 2) && (activities == null || activities.size() != 1 || activities.get(0) == this);
    }

    /**
     * For a cold start, the app is launched by its own package name. For a hot start, a decoded
     * ARouter path is opened only when the install checker returns false for the top activity.
     */
    public static void openAdPageInternal(boolean coldStart) {
        if (coldStart) {
            ActivityLauncher.launch(AppContext.getContext(), AppUtils.getAppPackageName());
        } else {
            if (!ComponentManager.Companion.getInstance().getProvider().getInstallChecker().isPackageInstalled(ActivityUtils.getTopActivity())) {
                ARouter.getInstance().build(StringCipher.decode(new byte[]{}, new byte[]{})).navigation();
            }
        }
    }

    /**
     * Runs the runnable when it is non-null and does nothing for null.
     */
    private static void runIfNotNull(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        runnable.run();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is styled before the activity finishes, since it is shown at least
        // briefly.
        StatusBarHelper.apply(this);
        // All action handling runs inside this runnable; finish() is called after it is handed to
        // ThreadHelper, not from inside it.
        ThreadHelper.runInThread(() -> {
            if (getIntent() != null) {
                // The action decides the branch; an action that matches no branch skips straight
                // to the config load.
                String action = getIntent().getAction();
                // 点击刷新按钮
                if (BaseAppWidgetProvider.ACTION_REFRESH.equals(action)) {
                    StringCipher.decode(new byte[]{}, new byte[]{});
                    StringCipher.decode(new byte[]{}, new byte[]{});

                    // Subscribers are notified first, then the widget is refreshed and the shared
                    // flags are set for the next launch.
                    EventBus.getDefault().post(new WidgetRefreshEvent());
                    WidgetRefresher.refresh();
                    HotStartHelper.setAdShowing(true);
                    WidgetStateHelper.setFromWidget(true);

                } else if (StringCipher.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    StringCipher.decode(new byte[]{}, new byte[]{});
                    StringCipher.decode(new byte[]{}, new byte[]{});

                    // Resetting before the async check makes sure a stale value from an earlier
                    // tap cannot trigger the hot-start ad page.
                    needHotStartAdPage = false;
                    launchAppByClickWidget = true;
                    // Computed before checkAdState and captured by the callback, so the later
                    // navigation uses the state seen at tap time.
                    boolean coldStart = isColdStartUp();
                    // The Boolean result is ignored; the callback only uses it to sequence widget
                    // reset, pendingAction and navigation after the ad-state check.
                    AppStateUtils.INSTANCE.checkAdState(coldStart, new Callback<Boolean>() {
                        @Override
                        public void onResult(Boolean value) {
                            // Widget state is reset and the 4x1 widget redrawn before navigation,
                            // using the application context rather than this finishing activity.
                            WidgetStateHelper.reset();
                            RechargeAppWidgetProvider4x1.updateWidget(AppContext.getContext());

                            runIfNotNull(() -> {
                                // pendingAction is written before the isBlocked check, so it is
                                // set even when navigation is skipped.
                                LaunchState.pendingAction = StringCipher.decode(new byte[]{}, new byte[]{});

                                // The router can veto the raw action string; when it does,
                                // pendingAction stays set but no page opens.
                                if (!ComponentManager.Companion.getInstance().getProvider().getRouter().isBlocked(action)) {
                                    //如果是冷启动，直接跳转home界面
                                    openAdPageInternal(coldStart);

                                }
                            });
                        }
                    });
                } else if (StringCipher.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    // This branch does not touch launchAppByClickWidget or checkAdState; it starts
                    // the external scan page directly with this activity as context.
                    StringCipher.decode(new byte[]{}, new byte[]{});
                    StringCipher.decode(new byte[]{}, new byte[]{});
                    needHotStartAdPage = false;
                    goToScanPage(this);
                } else if (StringCipher.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    StringCipher.decode(new byte[]{}, new byte[]{});
                    StringCipher.decode(new byte[]{}, new byte[]{});

                    needHotStartAdPage = false;
                    launchAppByClickWidget = true;
                    // The big-wheel command is dispatched first, then openAdPageInternal, so a
                    // cold start launches the app after the JsBridge dispatch.
                    boolean coldStart = isColdStartUp();
                    AppStateUtils.INSTANCE.checkAdState(coldStart, new Callback<Boolean>() {
                        @Override
                        public void onResult(Boolean value) {
                            runIfNotNull(() -> {
                                LaunchState.pendingAction = StringCipher.decode(new byte[]{}, new byte[]{});

                                if (!ComponentManager.Companion.getInstance().getProvider().getRouter().isBlocked(action)) {
                                    //打开转盘
                                    goToBigWheel();
                                    //打开广告页
                                    openAdPageInternal(coldStart);
                                }

                            });
                        }
                    });

                } else if (StringCipher.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    StringCipher.decode(new byte[]{}, new byte[]{});
                    StringCipher.decode(new byte[]{}, new byte[]{});

                    needHotStartAdPage = false;
                    launchAppByClickWidget = true;

                    boolean coldStart = isColdStartUp();
                    AppStateUtils.INSTANCE.checkAdState(coldStart, new Callback<Boolean>() {
                        @Override
                        public void onResult(Boolean value) {
                            runIfNotNull(() -> {
                                LaunchState.pendingAction = StringCipher.decode(new byte[]{}, new byte[]{});
                                if (!ComponentManager.Companion.getInstance().getProvider().getRouter().isBlocked(action)) {
                                    //领券中心
                                    goToGetRedPocket();
                                    openAdPageInternal(coldStart);

                                }
                            });
                        }
                    });
                } else if (StringCipher.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    StringCipher.decode(new byte[]{}, new byte[]{});
                    StringCipher.decode(new byte[]{}, new byte[]{});

                    needHotStartAdPage = false;
                    launchAppByClickWidget = true;

                    // This branch alone uses AppStateUtils.isColdStartUp(this) instead of the
                    // local isColdStartUp helper.
                    boolean coldStart = AppStateUtils.INSTANCE.isColdStartUp(this);
                    AppStateUtils.INSTANCE.checkAdState(coldStart, new Callback<Boolean>() {
                        @Override
                        public void onResult(Boolean value) {
                            runIfNotNull(() -> {
                                LaunchState.pendingAction = StringCipher.decode(new byte[]{}, new byte[]{});
                                if (!ComponentManager.Companion.getInstance().getProvider().getRouter().isBlocked(action)) {
                                    // Splash choice: a cold start gives showSplash(false, false);
                                    // a hot start gives (false, false) when the install checker
                                    // returns true for the top activity, otherwise (true, false).
                                    if (coldStart) {
                                        SplashController.INSTANCE.showSplash(false, false);
                                    } else {
                                        //判断是否在导流页
                                        if (ComponentManager.Companion.getInstance().getProvider().getInstallChecker().isPackageInstalled(ActivityUtils.getTopActivity())) {
                                            SplashController.INSTANCE.showSplash(false, false);
                                        } else {
                                            SplashController.INSTANCE.showSplash(true, false);
                                        }
                                    }
                                }
                            });
                        }
                    });

                } else if (StringCipher.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    StringCipher.decode(new byte[]{}, new byte[]{});
                    StringCipher.decode(new byte[]{}, new byte[]{});

                    needHotStartAdPage = false;
                    launchAppByClickWidget = true;

                    boolean coldStart = isColdStartUp();
                    AppStateUtils.INSTANCE.checkAdState(coldStart, new Callback<Boolean>() {
                        @Override
                        public void onResult(Boolean value) {
                            runIfNotNull(() -> {
                                LaunchState.pendingAction = StringCipher.decode(new byte[]{}, new byte[]{});
                                if (!ComponentManager.Companion.getInstance().getProvider().getRouter().isBlocked(action)) {
                                    //如果是冷启动，直接跳转home界面
                                    //领券中心
                                    goToGetRedPocket();
                                    openAdPageInternal(coldStart);

                                }
                            });
                        }
                    });
                } else if (StringCipher.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    StringCipher.decode(new byte[]{}, new byte[]{});
                    StringCipher.decode(new byte[]{}, new byte[]{});

                    needHotStartAdPage = false;
                    launchAppByClickWidget = true;

                    boolean coldStart = isColdStartUp();
                    AppStateUtils.INSTANCE.checkAdState(coldStart, new Callback<Boolean>() {
                        @Override
                        public void onResult(Boolean value) {
                            runIfNotNull(() -> {
                                LaunchState.pendingAction = StringCipher.decode(new byte[]{}, new byte[]{});
                                if (!ComponentManager.Companion.getInstance().getProvider().getRouter().isBlocked(action)) {
                                    //领券中心
                                    goToGetRedPocket();
                                    openAdPageInternal(coldStart);

                                }
                            });
                        }
                    });
                }
            }

            // Runs after every branch, including the refresh and scan branches and the case of a
            // null intent.
            ConfigManager.getInstance().loadConfig(new Callback<Boolean>() {
                @Override
                public void onResult(Boolean value) {
                    // Only a true result reports code 1 to the AdTracker session; a false result
                    // sends nothing.
                    if (value) {
                        com.syvetor.yyw.tracker.AdTracker.INSTANCE.getSession().report(1);
                    }
                }
            });

        }, false);

        // The activity closes itself right away, so a widget tap never leaves it on the back stack
        // as a visible screen.
        finish();
    }
}
