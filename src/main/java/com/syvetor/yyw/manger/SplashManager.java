/*
 * Singleton whose showSplash calls back false at once, on the caller's thread, for any position
 * and host, so callers go straight on.
 */
package com.syvetor.yyw.manger;

import com.syvetor.basis.callback.Callback;

/**
 * Stand-in for the splash-ad service, which is not rebuilt here: shows no ad and answers false at once.
 */
public class SplashManager {

    private static final SplashManager instance = new SplashManager();

    public static SplashManager getInstance() {
        return instance;
    }

    public void showSplash(String position, String host, Callback<Boolean> callback) {
        callback.onResult(false);
    }
}
