/*
 * Routes launches through ShowSplashScreenActivity and gives it a step to run afterwards:
 * showSplash then opens the home screen, and startRedPocket then starts the given intent.
 */
package com.syvetor.yyw.utils;

import android.content.Intent;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.yyw.activity.ShowSplashScreenActivity;

/**
 * Stand-in for the splash-ad controller: the splash ad itself is not rebuilt here, so it only passes
 * through {@link ShowSplashScreenActivity} and then opens the home or the given page.
 */
public class SplashController {

    public static final SplashController INSTANCE = new SplashController();

    public void showSplash(boolean hotStart, boolean fromPush) {
        ShowSplashScreenActivity.start(null, () -> NavigationUtils.INSTANCE.openHome(hotStart, fromPush));
    }

    public void startRedPocket(Intent intent) {
        ShowSplashScreenActivity.start(null, () -> {
            // The intent is started from the application context, which needs
            // FLAG_ACTIVITY_NEW_TASK; addFlags also changes the caller's own Intent object.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getContext().startActivity(intent);
        });
    }
}
