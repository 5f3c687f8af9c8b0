package com.syvetor.yyw.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.utils.ActivityStartHelper;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.thread.ThreadHelper;
import com.syvetor.vipgift.StringCipher;
import com.syvetor.yyw.ad.AdPreloader;
import com.syvetor.yyw.config.YYWUserGroupTestManager;
import com.syvetor.yyw.manger.YYWStartFlowManager;
import com.syvetor.yyw.placeholder.extra.RejectWallpaperEvent;
import com.syvetor.yyw.splash.SplashHelper;
import com.syvetor.yyw.wallpager.WallpaperHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WallPagerCheckPermissionActivity extends BaseActivity {
    private static final long START_ACTIVITY_MAX_TIME = 5000;
    private static Handler mainHandle = new Handler(Looper.getMainLooper());
    private static Runnable startActivityFailRunnable =null;

    private static final int SET_LIVE_WALLPAPER_REQUEST_CODE = WallPagerCheckPermissionActivity.class.hashCode();

    private static WallpaperPermissionCallback permissionCallback;

    public static boolean isLaunchOwnerPage = false;
    private static final int STORAGE_REQUEST_CODE_PERMISSION = 2; // 页面内申请权限

    private static boolean needStoragePermission;
    private boolean showKpOnMainWhenStartDragBackShowADelay = false;

    // 防止重复执行启动流程
    private boolean callGoOnAppStartFlow;

    public static void checkPermission(boolean needStoragePermission, WallpaperPermissionCallback permissionCallback) {
        WallPagerCheckPermissionActivity.needStoragePermission = needStoragePermission;
        WallPagerCheckPermissionActivity.permissionCallback = permissionCallback;
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, WallPagerCheckPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void goOnAppStartFlow() {
        if (callGoOnAppStartFlow) {
            return;
        }

        if (permissionCallback != null) {
            permissionCallback.onFlowStart();
        }
        finish();

        if (permissionCallback != null) {
            if (WallpaperHelper.Companion.isLiveWallpaperSet(AppContext.getContext())) {
                permissionCallback.onGranted();
            } else {
                permissionCallback.onDenied();
            }
            permissionCallback = null;
        }

        callGoOnAppStartFlow = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRejectWallpaperEvent(RejectWallpaperEvent rejectWallpaperEvent) {
        mainHandle.removeCallbacksAndMessages(null);
        ThreadHelper.runOnMainDelayed(new Runnable() {
            @Override
            public void run() {
                // 尚未继续启动流程时，先跳转路由再继续
                if (!callGoOnAppStartFlow){
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    ActivityStartHelper.start(new Runnable() {
                        @Override
                        public void run() {
                            String uri = StringCipher.decrypt(new byte[]{}, new byte[]{});
                            ARouter.getInstance().build(uri).navigation();
                            ThreadHelper.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    goOnAppStartFlow();
                                }
                            });
                        }
                    });
                }

            }
        }, 300);

    }

    /**
     * 按配置延迟预请求，并延迟进入开屏流程
     */
    private void startDragBackShowADelay() {
        long[] config = YYWUserGroupTestManager.Companion.getInstance().getDragBackShowADelayConfig();
        if (config == null || config.length != 2) {
            return;
        }
        long delayTimeL = config[0];
        long value = config[1];


        StringCipher.decrypt(new byte[]{}, new byte[]{});
        String delayTimeLStr = StringCipher.decrypt(new byte[]{}, new byte[]{}) + value/1000 + StringCipher.decrypt(new byte[]{}, new byte[]{});
        StringCipher.decrypt(new byte[]{}, new byte[]{});
        String delayTimeLLStr = StringCipher.decrypt(new byte[]{}, new byte[]{}) + delayTimeL/1000 + StringCipher.decrypt(new byte[]{}, new byte[]{});


        //预请求
        if(value >=0) {
            mainHandle.postDelayed(() -> {
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                AdPreloader.preload();

            }, value);
        }
        //延迟展示
        mainHandle.postDelayed(() -> {
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            isLaunchOwnerPage = true;
            YYWStartFlowManager.Companion.getInstance().startMainFlow(showKpOnMainWhenStartDragBackShowADelay);
        }, delayTimeL);
    }

    /**
     * 按配置延迟跳转路由，并继续启动流程
     */
    private void startDelayReject() {
        long[] config = YYWUserGroupTestManager.Companion.getInstance().getDelayRejectConfig();
        if (config == null || config.length != 2) {
            return;
        }
        long delayTime = config[0];
        long value = config[1];
        showKpOnMainWhenStartDragBackShowADelay = value == 1;
        //延迟展示
        StringCipher.decrypt(new byte[]{}, new byte[]{});
        String delayTimeStr = StringCipher.decrypt(new byte[]{}, new byte[]{}) + delayTime/1000 + StringCipher.decrypt(new byte[]{}, new byte[]{});
        mainHandle.postDelayed(() -> {
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            isLaunchOwnerPage = true;
            ActivityStartHelper.start(new Runnable() {
                @Override
                public void run() {
                    String uri = StringCipher.decrypt(new byte[]{}, new byte[]{});
                    ARouter.getInstance().build(uri).navigation();
                    ThreadHelper.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            goOnAppStartFlow();
                            isLaunchOwnerPage = false;
                        }
                    });
                }
            });
        }, delayTime);
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
        mainHandle.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SET_LIVE_WALLPAPER_REQUEST_CODE) {
            goOnAppStartFlow();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
        isLaunchOwnerPage = false;

        // 去掉之前 等待一段时延的回调
        if (startActivityFailRunnable != null) {
            mainHandle.removeCallbacksAndMessages(startActivityFailRunnable);
            startActivityFailRunnable=null;
        }

        WallpaperHelper.Companion.setLiveWallpaper(this, SET_LIVE_WALLPAPER_REQUEST_CODE, new Runnable() {
            @Override
            public void run() {
                if (permissionCallback != null) {
                    permissionCallback.onWallpaperSet();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (permissionCallback != null) {
                    permissionCallback.onCreated();
                }

                if (needStoragePermission) {
                    ThreadHelper.runOnMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SplashHelper.reportEvent(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                            ActivityCompat.requestPermissions(WallPagerCheckPermissionActivity.this, new String[]{}, STORAGE_REQUEST_CODE_PERMISSION);
                        }
                    }, 200);
                }

                startDragBackShowADelay();
                startDelayReject();

            }
        });



    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == STORAGE_REQUEST_CODE_PERMISSION){
             if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 用户同意授予权限
                 SplashHelper.reportEventWithState( StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    // 用户拒绝授予权限
                 SplashHelper.reportEventWithState( StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
             }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (permissionCallback != null) {
            permissionCallback.onResumed();
        }
    }

    public interface WallpaperPermissionCallback {
        void onCreated();

        void onResumed();

        void onWallpaperSet();
        void onFlowStart();

        void onGranted();

        void onDenied();
    }
}
