package com.syvetor.yyw.notification;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LIIiilIlLii_2;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ill1iLI1;
import com.syvetor.basis.callback.ResultCallback;
import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.AppLauncher;
import com.syvetor.basis.utils.HostUtils;
import com.syvetor.basis.utils.ContextUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.yyw.track.EntranceHolder;
import com.syvetor.yyw.track.ClickTracker;
import com.syvetor.yyw.track.ColdStartRecorder;
import com.syvetor.yyw.manger.SplashManager;
import com.syvetor.yyw.utils.AppStateUtils;
import com.syvetor.yyw.utils.NavigationUtils;

public class YYWNotificationPolytechnicActivity extends BaseActivity {
    private void launchApp(boolean isColdStartUp, String type) {
        if (!ComponentManager.Companion.getInstance().getCommonService().isApkInDebuggable(type)) {
            launchAppInternal(isColdStartUp);

        }
    }

    private static void launchAppInternal(boolean isColdStartUp) {
        if (!isColdStartUp) {
            if (!ComponentManager.Companion.getInstance().getVipGiftService().isActive(ill1iLI1.li1i1Ii())) {
                ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
            }
        } else {
            AppLauncher.launch(ContextUtils.getContext(), LIIiilIlLii_2.lillLIL());
        }
    }

    /**
     * Records a cold start if needed, then asks the splash manager to show the custom splash.
     */
    private void setCustomSplashPosition(boolean isColdStartUp, ResultCallback<Boolean> callback) {
        if (isColdStartUp) {
            ColdStartRecorder.recordCustomSplash();
        }
        SplashManager.getInstance().showSplash(StringDecoder.decode(new byte[]{}, new byte[]{}), HostUtils.getInstance().getHost(), callback);
    }

    /**
     * Records a cold start if needed, then asks the splash manager to show the overlay notification splash.
     */
    private void setOverlayNotificationSplashPosition(boolean isColdStartUp, ResultCallback<Boolean> callback) {
        if (isColdStartUp) {
            ColdStartRecorder.recordOverlaySplash();
        }
        SplashManager.getInstance().showSplash(StringDecoder.decode(new byte[]{}, new byte[]{}), HostUtils.getInstance().getHost(), callback);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThreadUtils.l1ilL1IlLI(() -> {
            String type = getIntent().getAction();
            //是否冷启动
            boolean isColdStartUp = AppStateUtils.INSTANCE.isColdStartUp(YYWNotificationPolytechnicActivity.this);

            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                ClickTracker.track(1, "");
                setCustomSplashPosition(isColdStartUp, new ResultCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean data) {
                        EntranceHolder.entrance = StringDecoder.decode(new byte[]{}, new byte[]{});
                        launchApp(isColdStartUp, type);
                    }
                });

            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                ClickTracker.track(1, "");
                setCustomSplashPosition(isColdStartUp, new ResultCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean data) {
                        //跳转app
                        EntranceHolder.entrance = StringDecoder.decode(new byte[]{}, new byte[]{});
                        launchApp(isColdStartUp, type);
                    }
                });
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                ClickTracker.track(1, "");
                setCustomSplashPosition(isColdStartUp, new ResultCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean data) {
                        ((Runnable) () -> {
                            ComponentManager.Companion mIns = ComponentManager.Companion;
                            if (!mIns.getInstance().getCommonService().isApkInDebuggable(type)) {
                                EntranceHolder.entrance = StringDecoder.decode(new byte[]{}, new byte[]{});

                                if (!isColdStartUp) {
                                    if (mIns.getInstance().getVipGiftService().isActive(ill1iLI1.li1i1Ii())) {
                                        NavigationUtils.INSTANCE.openHome(false, false);
                                    } else {
                                        NavigationUtils.INSTANCE.openHome(true, false);
                                    }
                                } else {
                                    NavigationUtils.INSTANCE.openHome(false, false);
                                }
                            }
                        }).run();
                    }
                });

            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                ClickTracker.track(2, "");
                setCustomSplashPosition(isColdStartUp, new ResultCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean data) {
                        //跳转app
                        EntranceHolder.entrance = StringDecoder.decode(new byte[]{}, new byte[]{});
                        launchApp(isColdStartUp, type);
                    }
                });
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                ClickTracker.track(2, "");
                setCustomSplashPosition(isColdStartUp, new ResultCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean data) {
                        EntranceHolder.entrance = StringDecoder.decode(new byte[]{}, new byte[]{});
                        NavigationUtils.INSTANCE.openPage(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    }
                });
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                ClickTracker.track(3, OverlayNotificationHolder.getInstance().getCurrentTag());
                setOverlayNotificationSplashPosition(isColdStartUp, new ResultCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean data) {
                        OverlayNotificationHolder.getInstance().reset();

                        //跳转app
                        EntranceHolder.entrance = StringDecoder.decode(new byte[]{}, new byte[]{});
                        launchApp(isColdStartUp, type);
                    }
                });
            }

            finish();
        });
    }
}
