/*
 * Sends the user to the system live-wallpaper picker from a transient activity and reports whether
 * the app's wallpaper is now current. checkPermission stores the callback statically and starts
 * the activity. onCreate opens the picker with a fixed request code, and onActivityResult closes
 * the activity, then picks onGranted or onDenied and clears the callback.
 */
package com.syvetor.step.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syvetor.basis.base.activity.BaseFullScreenActivity;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.wallpager.WallpaperHelper;

public class WallPagerReviewCheckPermissionActivity extends BaseFullScreenActivity {
    /**
     * Only needs to match between openWallpaperPicker and onActivityResult within one process run.
     */
    private static final int SET_LIVE_WALLPAPER_REQUEST_CODE = WallPagerReviewCheckPermissionActivity.class.hashCode();

    private static ReviewPermissionCallback permissionCallback;

    public interface ReviewPermissionCallback {
        void onGranted();

        void onDenied();
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    public static void checkPermission(ReviewPermissionCallback permissionCallback) {
        // Set synchronously, unlike the other gate's posted assignment.
        WallPagerReviewCheckPermissionActivity.permissionCallback = permissionCallback;
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, WallPagerReviewCheckPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SET_LIVE_WALLPAPER_REQUEST_CODE) {
            // finish only schedules closing, so the callback below still runs.
            finish();
            if (permissionCallback != null) {
                // resultCode is ignored; the outcome is judged from the actual wallpaper state.
                if (WallpaperHelper.getInstance().isCurrentWallpaper(AppContext.getContext())) {
                    permissionCallback.onGranted();
                } else {
                    permissionCallback.onDenied();
                }
            }
            permissionCallback = null;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WallpaperHelper.getInstance().openWallpaperPicker(this, SET_LIVE_WALLPAPER_REQUEST_CODE);
    }
}
