/*
 * Sets this app's live wallpaper and checks whether it is set, both through Companion, and clears
 * it through the singleton's stop. Whether it is current is decided by the other WallpaperHelper,
 * in the wallpager package. setLiveWallpaper reports back to the calling activity under the given
 * requestCode, either through the system picker or through the cancel page.
 */
package com.syvetor.yyw.wallpager;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.step.permission.WallPagerCheckPermissionCancelActivity;

import java.io.IOException;

/**
 * 设置 {@link Live1WallpaperService} 为动态壁纸
 */
public class WallpaperHelper {

    public static final Companion Companion = new Companion();

    private static final WallpaperHelper instance = new WallpaperHelper();

    public static final class Companion {
        public WallpaperHelper getInstance() {
            return instance;
        }

        public boolean isLiveWallpaperSet(Context context) {
            return com.syvetor.wallpager.WallpaperHelper.getInstance().isCurrentWallpaper(context);
        }

        /**
         * 已是本应用的壁纸时执行 onWallpaperSet；否则打开动态壁纸选择页（打不开时由取消页返回结果），再执行 onCreated
         */
        public void setLiveWallpaper(Activity activity, int requestCode, Runnable onWallpaperSet, Runnable onCreated) {
            // When the wallpaper is already set, onWallpaperSet runs before the cancel page
            // starts, and onCreated does not run.
            if (isLiveWallpaperSet(activity)) {
                onWallpaperSet.run();
                WallPagerCheckPermissionCancelActivity.start(activity, requestCode);
                return;
            }
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(activity, Live1WallpaperService.class));
            try {
                // If no activity handles the picker intent, startActivityForResult throws, and the
                // cancel page is started with the same requestCode instead.
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                WallPagerCheckPermissionCancelActivity.start(activity, requestCode);
            }
            // Runs after either outcome, even when the picker failed to open.
            onCreated.run();
        }
    }

    // 清除本应用的动态壁纸
    public void stop() {
        Context context = AppContext.getContext();
        // Clears only when this app's wallpaper is the current one, so another app's wallpaper is
        // left alone; clear puts the system default back.
        if (Companion.isLiveWallpaperSet(context)) {
            try {
                WallpaperManager.getInstance(context).clear();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
