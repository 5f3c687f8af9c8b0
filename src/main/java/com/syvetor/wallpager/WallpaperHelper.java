/*
 * A process-wide singleton that manages the preview image and the system chooser for setting
 * ReviewLiveWallpaperService as the wallpaper. openWallpaperPicker first asks WallpaperManager
 * whether this package's wallpaper is already active. If it is, or if building or starting the
 * chooser intent fails, it starts WallPagerCheckPermissionCancelActivity with the same request
 * code instead. Before launching, it reloads the screen-sized thumbnail and sets pendingSet, which
 * clearPendingFlag resets.
 */
package com.syvetor.wallpager;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.step.R;
import com.syvetor.step.permission.WallPagerCheckPermissionCancelActivity;
import com.syvetor.vipgift.StringCipher;

import java.util.List;

/**
 * Helper for setting this app's live wallpaper.
 */
public class WallpaperHelper {

    /**
     * Set to true just before the chooser intent is built, and cleared only by clearPendingFlag.
     */
    private boolean pendingSet;
    private final String tag = StringCipher.decrypt(new byte[]{}, new byte[]{});
    /**
     * The cached scaled preview, null until loadThumbnail runs. openWallpaperPicker reloads it on
     * every call, while getThumbnail loads it only when it is null.
     */
    private Bitmap thumbnail;
    /**
     * The screen size is captured when the singleton is constructed; the getters read it again
     * only when a stored value is zero.
     */
    private int thumbHeight = ScreenUtils.getScreenHeight();
    private int thumbWidth = ScreenUtils.getScreenWidth();


    /**
     * Loads the scaled preview bitmap.
     */
    private void loadThumbnail(Context context) {
        Bitmap originalThumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.reveiew_bg);
        // extractThumbnail scales and center-crops the decoded resource to the stored width and
        // height. A 1080×2400 target, for example, yields a bitmap of exactly that size.
        thumbnail = ThumbnailUtils.extractThumbnail(originalThumb, thumbWidth, thumbHeight);
    }

    private int getThumbHeight() {
        // A zero height is replaced by a fresh ScreenUtils reading, which is then cached in the
        // field.
        if (this.thumbHeight == 0) {
            this.thumbHeight = ScreenUtils.getScreenHeight();
        }
        return this.thumbHeight;
    }

    public static WallpaperHelper getInstance() {
        // The Holder class loads on the first call, so the instance is created lazily and, by the
        // JVM's class-initialization rules, exactly once.
        return Holder.INSTANCE;
    }

    private int getThumbWidth() {
        if (this.thumbWidth == 0) {
            this.thumbWidth = ScreenUtils.getScreenWidth();
        }
        return this.thumbWidth;
    }

    /**
     * Returns the preview bitmap, loading it on first use.
     */
    public Bitmap getThumbnail() {
        if (thumbnail == null) {
            // Uses the application-wide context from AppContext, since no caller context is
            // available here.
            loadThumbnail(AppContext.getContext());
        }
        return thumbnail;
    }

    /**
     * Whether the active live wallpaper belongs to this app.
     */
    public boolean isCurrentWallpaper(Context context) {
        // The service name is decrypted at run time. A null manager gives false, and so does a
        // null WallpaperInfo, which is what getWallpaperInfo returns when the current wallpaper is
        // a static image.
        WallpaperManager wallpaperManager = (WallpaperManager) context.getSystemService(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        if (wallpaperManager == null) {
            return false;
        }
        WallpaperInfo currentWallpaper = wallpaperManager.getWallpaperInfo();
        if (currentWallpaper == null) {
            return false;
        }
        String packageName = context.getPackageName();
        // The match is by package name only, so any live wallpaper service in this package counts.
        if (packageName.equals(currentWallpaper.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * Opens the live wallpaper chooser for {@link ReviewLiveWallpaperService}.
     * Falls back to {@link WallPagerCheckPermissionCancelActivity} when the chooser cannot be shown.
     * @param activity the calling activity
     * @param requestCode request code passed to startActivityForResult
     */
    public void openWallpaperPicker(Activity activity, int requestCode) {
        StringCipher.decrypt(new byte[]{}, new byte[]{});
        StringCipher.decrypt(new byte[]{}, new byte[]{});
        if (isCurrentWallpaper(activity)) {
            // Already this app's wallpaper: skip the chooser
            WallPagerCheckPermissionCancelActivity.start(activity, requestCode);
            return;
        }
        StringCipher.decrypt(new byte[]{}, new byte[]{});
        StringCipher.decrypt(new byte[]{}, new byte[]{});

        // The bitmap is decoded again from the activity's resources on every chooser attempt,
        // replacing any cached one.
        loadThumbnail(activity);

        Intent intent;
        try {
            // The flag is raised before the intent is built, so it stays true even when a fallback
            // path below returns early.
            this.pendingSet = true;
            intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            // Both the intent action and the extra key that carries the ReviewLiveWallpaperService
            // ComponentName are decrypted strings.
            intent.setAction(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            intent.putExtra(StringCipher.decrypt(new byte[]{}, new byte[]{}), new ComponentName(activity.getPackageName(), ReviewLiveWallpaperService.class.getName()));

            final PackageManager packageManager = activity.getPackageManager();
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // On matching ROMs, target the second resolved activity explicitly
            if (RomUtils.isXiaomi() && list.size() > 1) {
                // The size check guarantees that index 1 exists. setClassName makes the intent
                // explicit, so Android starts that activity directly instead of resolving among
                // the matches.
                ActivityInfo activityInfo = list.get(1).activityInfo;
                intent.setClassName(activityInfo.packageName, activityInfo.name);
            }
        } catch (Exception e) {
            e.printStackTrace();
            WallPagerCheckPermissionCancelActivity.start(activity, requestCode);
            return;
        }

        try {
            // The result returns to the activity's onActivityResult under requestCode, and the
            // fallback activity receives the same code.
            activity.startActivityForResult(intent, requestCode);
            return;
        } catch (Exception e) {
            // If starting the fallback throws, it is tried once more; an exception from that
            // second attempt propagates to the caller.
            try {
                e.printStackTrace();
                WallPagerCheckPermissionCancelActivity.start(activity, requestCode);
                return;
            } catch (Exception e2) {
               e2.printStackTrace();
                WallPagerCheckPermissionCancelActivity.start(activity, requestCode);
            }
        }
    }

    /**
     * Clears the pending flag set when the chooser was opened.
     */
    public void clearPendingFlag(Context context) {
        // Repeated calls are harmless: once the flag is false, later calls do nothing.
        if (pendingSet) {
            pendingSet = false;
        }
    }

    /**
     * The constructor is private, so the only instance is the one Holder creates and getInstance
     * returns.
     */
    private WallpaperHelper() {

    }

    /**
     * Lazily initialised holder for the singleton.
     */
    private static class Holder {
        private static final WallpaperHelper INSTANCE = new WallpaperHelper();
    }
}
