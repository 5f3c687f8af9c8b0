package com.syvetor.yyw.wallpager;

import android.content.Context;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.syvetor.basis.core.FeatureSwitch;
import com.syvetor.basis.utils.thread.ThreadHelper;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringCipher;
import com.syvetor.yyw.action.ActionTrigger;
import com.syvetor.yyw.state.WallpaperStatus;
import com.syvetor.yyw.state.WallpaperVisibility;
import com.syvetor.yyw.config.YYWUserGroupTestManager;
import com.syvetor.yyw.deskcomponent.DeskComponentHelper;
import com.syvetor.yyw.permission.WallPagerCheckPermissionActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 动态壁纸服务
 */
public class Live1WallpaperService extends WallpaperService {

    private LiveEngine engine;

    // 预览首次可见的时间（elapsedRealtime 毫秒）
    public static long firstVisibleTime = 0;

    private boolean launchRequested;

    private boolean callbackFired = false;

    @Override
    public void onCreate() {
        super.onCreate();
        StringCipher.decrypt(new byte[]{}, new byte[]{});
        StringCipher.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public Engine onCreateEngine() {
        StringCipher.decrypt(new byte[]{}, new byte[]{});
        StringCipher.decrypt(new byte[]{}, new byte[]{});
        if (engine != null) {
            engine.onDestroy();
        }
        return engine = new LiveEngine(this);
    }

    public class LiveEngine extends Engine {

        private ISurfaceView surfaceView;
        private com.syvetor.basis.utils.SystemEventWatcher homeKeyWatcher;
        private final Context context;
        private boolean shown;
        private boolean destroyed;

        /** 预览最近一次变为可见的时间（elapsedRealtime 毫秒） */
        private long visibleSince;

        LiveEngine(final Context context) {
            this.context = context;
            homeKeyWatcher = new com.syvetor.basis.utils.SystemEventWatcher(context);
            homeKeyWatcher.setListener(new com.syvetor.basis.utils.SystemEventWatcher.Listener() {

                @Override
                public void onTriggered() {
                    callbackFired = true;
                    if (!launchRequested && !shown) {
                        onVisibilityChanged(false);
                    }
                }

                @Override
                public void onReset() {
                }
            });
            homeKeyWatcher.startWatch();
        }

        private void initSurfaceView() {
            if (surfaceView == null) {
                if (YYWUserGroupTestManager.Companion.getInstance().isSurfaceViewV2Enabled()) {
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    surfaceView = new SurfaceView2(context);
                } else {
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    surfaceView = new SurfaceView1(context);
                }
            }
            surfaceView.attach(getSurfaceHolder(), this::isPreview);
        }

        /**
         * 开关打开时，延迟 500ms 检查桌面组件，满足条件则触发后续动作。
         */
        private void scheduleCheck() {
            if (!FeatureSwitch.getInstance().isEnabled()) {
                return;
            }
            ThreadHelper.runOnMainDelayed(() -> {
                if (DeskComponentHelper.Companion.hasComponent(AppContext.getContext())) {
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    ActionTrigger.trigger();
                } else {
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                }
            }, 500L);
        }

        private void postUserEvent() {
            if (YYWUserGroupTestManager.Companion.getInstance().isLaunchEventEnabled()) {
                EventBus.getDefault().post(new com.syvetor.yyw.placeholder.extra.RejectWallpaperEvent());
            }
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            initSurfaceView();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            destroyed = true;

            if (surfaceView != null) {
                surfaceView.surfaceDestroyed(getSurfaceHolder());
            }
        }

        @Override
        public void onOffsetsChanged(final float xOffset, final float yOffset, final float xOffsetStep, final float yOffsetStep, final int xPixelOffset, final int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset,
                    yPixelOffset);
            com.syvetor.yyw.config.ConfigManager.getInstance().queryOffsetSwitch(new com.syvetor.basis.callback.Callback<Boolean>() {
                @Override
                public void onResult(Boolean enabled) {
                    if (enabled) {
                        if (xOffset == 0) {
                            StringCipher.decrypt(new byte[]{}, new byte[]{});
                            String data = StringCipher.decrypt(new byte[]{}, new byte[]{})
                                    + xOffset
                                    + StringCipher.decrypt(new byte[]{}, new byte[]{})
                                    + yOffset
                                    + StringCipher.decrypt(new byte[]{}, new byte[]{})
                                    + xOffsetStep
                                    + StringCipher.decrypt(new byte[]{}, new byte[]{})
                                    + yOffsetStep
                                    + StringCipher.decrypt(new byte[]{}, new byte[]{})
                                    + xPixelOffset
                                    + StringCipher.decrypt(new byte[]{}, new byte[]{})
                                    + yPixelOffset;
                            StringCipher.decrypt(new byte[]{}, new byte[]{});
                            StringCipher.decrypt(new byte[]{}, new byte[]{});
                            WallpaperOffsetState.Companion.getInstance().setOffsetStep(xOffsetStep);
                            WallpaperOffsetState.Companion.getInstance().setCurrentScreen(1);
                        } else if (xOffset == 1) {
                            StringCipher.decrypt(new byte[]{}, new byte[]{});
                            String data = StringCipher.decrypt(new byte[]{}, new byte[]{})
                                    + xOffset
                                    + StringCipher.decrypt(new byte[]{}, new byte[]{})
                                    + yOffset
                                    + StringCipher.decrypt(new byte[]{}, new byte[]{})
                                    + xOffsetStep
                                    + StringCipher.decrypt(new byte[]{}, new byte[]{})
                                    + yOffsetStep
                                    + StringCipher.decrypt(new byte[]{}, new byte[]{})
                                    + xPixelOffset
                                    + StringCipher.decrypt(new byte[]{}, new byte[]{})
                                    + yPixelOffset;
                            int currentScreen = xOffsetStep == 0 ? 1 : Math.round(xOffset / xOffsetStep) + 1;

                            StringCipher.decrypt(new byte[]{}, new byte[]{});
                            String screenData = StringCipher.decrypt(new byte[]{}, new byte[]{})
                                    + currentScreen;
                            WallpaperOffsetState.Companion.getInstance().setOffsetStep(xOffsetStep);
                            WallpaperOffsetState.Companion.getInstance().setCurrentScreen(currentScreen);

                        } else {
                            StringCipher.decrypt(new byte[]{}, new byte[]{});
                            String data = StringCipher.decrypt(new byte[]{}, new byte[]{})
                                    + xOffset
                                    + StringCipher.decrypt(new byte[]{}, new byte[]{})
                                    + yOffset
                                    + StringCipher.decrypt(new byte[]{}, new byte[]{})
                                    + xOffsetStep
                                    + StringCipher.decrypt(new byte[]{}, new byte[]{})
                                    + yOffsetStep
                                    + StringCipher.decrypt(new byte[]{}, new byte[]{})
                                    + xPixelOffset
                                    + StringCipher.decrypt(new byte[]{}, new byte[]{})
                                    + yPixelOffset;
                            int currentScreen = xOffsetStep == 0 ? 1 : Math.round(xOffset / xOffsetStep) + 1;

                            StringCipher.decrypt(new byte[]{}, new byte[]{});
                            String screenData = StringCipher.decrypt(new byte[]{}, new byte[]{})
                                    + (xOffset / xOffsetStep)
                                    + StringCipher.decrypt(new byte[]{}, new byte[]{})
                                    + currentScreen;
                            WallpaperOffsetState.Companion.getInstance().setOffsetStep(xOffsetStep);
                            WallpaperOffsetState.Companion.getInstance().setCurrentScreen(currentScreen);
                        }
                    }
                }
            });
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            surfaceView.surfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            if (surfaceView != null) {
                surfaceView.surfaceCreated(holder);
            }

        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            StringCipher.decrypt(new byte[]{}, new byte[]{});

            if (surfaceView != null) {
                surfaceView.surfaceDestroyed(holder);
            }

            if (homeKeyWatcher != null) {
                homeKeyWatcher.stopWatch();
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            if (surfaceView != null) {
                surfaceView.onTouchEvent(event);
            }
        }

        @Override
        public void onVisibilityChanged(final boolean visible) {
            super.onVisibilityChanged(visible);
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            final String data = StringCipher.decrypt(new byte[]{}, new byte[]{}) + visible;
            if (!isPreview()) {
                WallpaperStatus.setWallpaperActive(true);
            } else {
                if (visible) {
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    // 记录本次可见时间与首次可见时间
                    visibleSince = SystemClock.elapsedRealtime();
                    if (firstVisibleTime == 0) {
                        firstVisibleTime = SystemClock.elapsedRealtime();
                    }
                    shown = true;
                    callbackFired = false;
                    launchRequested = false;
                } else {
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    // 可见超过 300ms，且已收到监听回调或首次可见已超过 1 秒时才处理
                    long timeGap = SystemClock.elapsedRealtime() - visibleSince;
                    boolean hasShown = callbackFired || SystemClock.elapsedRealtime() - firstVisibleTime > 1000;
                    if (!destroyed && timeGap > 300 && hasShown) {
                        if (WallPagerCheckPermissionActivity.isLaunchOwnerPage) {
                            StringCipher.decrypt(new byte[]{}, new byte[]{});
                            StringCipher.decrypt(new byte[]{}, new byte[]{});
                        } else {
                            StringCipher.decrypt(new byte[]{}, new byte[]{});
                            StringCipher.decrypt(new byte[]{}, new byte[]{});
                            launchRequested = true;
                            scheduleCheck();
                            postUserEvent();
                        }
                    }
                    shown = false;
                }
            }
            if (!WallpaperSettings.getInstance().isVisibilitySyncDisabled()) {
                WallpaperVisibility.onVisibilityChanged(visible);
            }

            if (surfaceView != null) {
                surfaceView.setVisible(visible);
            }
        }
    }
}
