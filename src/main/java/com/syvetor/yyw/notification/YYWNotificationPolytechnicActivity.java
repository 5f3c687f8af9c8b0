/*
 * Handles taps from the app's notification views. The activity reads the intent action, matches it
 * against a chain of decoded action strings, records a click and asks SplashManager to show a
 * splash. When the splash callback fires, it sets EntranceHolder.entrance and then either goes
 * through launchApp, opens home or opens a page. The cold-start flag from AppStateUtils is read
 * once per creation and captured by every callback, and the activity calls finish right after
 * dispatching without waiting for the callback.
 */
package com.syvetor.yyw.notification;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.callback.Callback;
import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.ActivityLauncher;
import com.syvetor.basis.utils.HostUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.thread.ThreadHelper;
import com.syvetor.vipgift.StringCipher;
import com.syvetor.yyw.track.EntranceHolder;
import com.syvetor.yyw.track.ClickTracker;
import com.syvetor.yyw.track.ColdStartRecorder;
import com.syvetor.yyw.manger.SplashManager;
import com.syvetor.yyw.utils.AppStateUtils;
import com.syvetor.yyw.utils.NavigationUtils;

public class YYWNotificationPolytechnicActivity extends BaseActivity {
    /**
     * Skips any launch when isApkInDebuggable returns true for this intent action; otherwise
     * passes the captured cold-start flag on to launchAppInternal.
     */
    private void launchApp(boolean isColdStartUp, String type) {
        if (!ComponentManager.Companion.getInstance().getCommonService().isApkInDebuggable(type)) {
            launchAppInternal(isColdStartUp);

        }
    }

    /**
     * On a cold start, launches the app's own package through ActivityLauncher. On a warm start,
     * it navigates to a decoded ARouter path only when the gift service reports inactive for the
     * current top activity; if the service is active, nothing is launched here.
     */
    private static void launchAppInternal(boolean isColdStartUp) {
        if (!isColdStartUp) {
            if (!ComponentManager.Companion.getInstance().getVipGiftService().isActive(ActivityUtils.getTopActivity())) {
                ARouter.getInstance().build(StringCipher.decode(new byte[]{}, new byte[]{})).navigation();
            }
        } else {
            ActivityLauncher.launch(AppContext.getContext(), AppUtils.getAppPackageName());
        }
    }

    /**
     * Records a cold start if needed, then asks the splash manager to show the custom splash.
     */
    private void setCustomSplashPosition(boolean isColdStartUp, Callback<Boolean> callback) {
        // The cold start is recorded before the splash request is made, whatever the callback
        // later reports.
        if (isColdStartUp) {
            ColdStartRecorder.recordCustomSplash();
        }
        SplashManager.getInstance().showSplash(StringCipher.decode(new byte[]{}, new byte[]{}), HostUtils.getInstance().getHost(), callback);
    }

    /**
     * Records a cold start if needed, then asks the splash manager to show the overlay notification splash.
     */
    private void setOverlayNotificationSplashPosition(boolean isColdStartUp, Callback<Boolean> callback) {
        // Same flow as setCustomSplashPosition; only the ColdStartRecorder entry written before
        // the splash request differs.
        if (isColdStartUp) {
            ColdStartRecorder.recordOverlaySplash();
        }
        SplashManager.getInstance().showSplash(StringCipher.decode(new byte[]{}, new byte[]{}), HostUtils.getInstance().getHost(), callback);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole dispatch, including the call to finish, runs inside the task handed to
        // ThreadHelper.runOnMain.
        ThreadHelper.runOnMain(() -> {
            String type = getIntent().getAction();
            //是否冷启动
            boolean isColdStartUp = AppStateUtils.INSTANCE.isColdStartUp(YYWNotificationPolytechnicActivity.this);

            // Branches are tested in order and only the first match runs; an action that matches
            // none of them skips tracking and the splash and just reaches finish.
            if (StringCipher.decode(new byte[]{}, new byte[]{}).equals(type)) {
                ClickTracker.track(1, "");
                setCustomSplashPosition(isColdStartUp, new Callback<Boolean>() {
                    @Override
                    public void onResult(Boolean data) {
                        EntranceHolder.entrance = StringCipher.decode(new byte[]{}, new byte[]{});
                        launchApp(isColdStartUp, type);
                    }
                });

            } else if (StringCipher.decode(new byte[]{}, new byte[]{}).equals(type) || StringCipher.decode(new byte[]{}, new byte[]{}).equals(type)) {
                ClickTracker.track(1, "");
                setCustomSplashPosition(isColdStartUp, new Callback<Boolean>() {
                    @Override
                    public void onResult(Boolean data) {
                        //跳转app
                        EntranceHolder.entrance = StringCipher.decode(new byte[]{}, new byte[]{});
                        launchApp(isColdStartUp, type);
                    }
                });
            } else if (StringCipher.decode(new byte[]{}, new byte[]{}).equals(type)) {
                ClickTracker.track(1, "");
                setCustomSplashPosition(isColdStartUp, new Callback<Boolean>() {
                    @Override
                    public void onResult(Boolean data) {
                        // This branch does not use launchApp. After the same isApkInDebuggable
                        // check it opens home itself, passing true as the first argument only on a
                        // warm start where the gift service is inactive; cold starts and warm
                        // starts with an active gift service both pass false, false.
                        if (!ComponentManager.Companion.getInstance().getCommonService().isApkInDebuggable(type)) {
                            EntranceHolder.entrance = StringCipher.decode(new byte[]{}, new byte[]{});

                            if (!isColdStartUp) {
                                if (ComponentManager.Companion.getInstance().getVipGiftService().isActive(ActivityUtils.getTopActivity())) {
                                    NavigationUtils.INSTANCE.openHome(false, false);
                                } else {
                                    NavigationUtils.INSTANCE.openHome(true, false);
                                }
                            } else {
                                NavigationUtils.INSTANCE.openHome(false, false);
                            }
                        }
                    }
                });

            } else if (StringCipher.decode(new byte[]{}, new byte[]{}).equals(type)) {
                // The first ClickTracker argument groups the branches: 1 for the first three, 2
                // for this one and the next, 3 for the overlay branch.
                ClickTracker.track(2, "");
                setCustomSplashPosition(isColdStartUp, new Callback<Boolean>() {
                    @Override
                    public void onResult(Boolean data) {
                        //跳转app
                        EntranceHolder.entrance = StringCipher.decode(new byte[]{}, new byte[]{});
                        launchApp(isColdStartUp, type);
                    }
                });
            } else if (StringCipher.decode(new byte[]{}, new byte[]{}).equals(type)) {
                ClickTracker.track(2, "");
                setCustomSplashPosition(isColdStartUp, new Callback<Boolean>() {
                    @Override
                    public void onResult(Boolean data) {
                        EntranceHolder.entrance = StringCipher.decode(new byte[]{}, new byte[]{});
                        // Unlike the other callbacks, this one opens a decoded page route directly
                        // and never calls launchApp, so isApkInDebuggable is not consulted for
                        // this action.
                        NavigationUtils.INSTANCE.openPage(StringCipher.decode(new byte[]{}, new byte[]{}), false);
                    }
                });
            } else if (StringCipher.decode(new byte[]{}, new byte[]{}).equals(type) || StringCipher.decode(new byte[]{}, new byte[]{}).equals(type)) {
                // The overlay tag is read for tracking here, before the callback calls reset, so
                // the tracked tag is taken before it is cleared.
                ClickTracker.track(3, OverlayNotificationHolder.getInstance().getCurrentTag());
                setOverlayNotificationSplashPosition(isColdStartUp, new Callback<Boolean>() {
                    @Override
                    public void onResult(Boolean data) {
                        OverlayNotificationHolder.getInstance().reset();

                        //跳转app
                        EntranceHolder.entrance = StringCipher.decode(new byte[]{}, new byte[]{});
                        launchApp(isColdStartUp, type);
                    }
                });
            }

            // finish is reached as soon as the splash request has been made; the callbacks rely on
            // the captured isColdStartUp and type values instead of reading the intent again.
            finish();
        });
    }
}
