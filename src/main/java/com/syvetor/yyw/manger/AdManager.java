/*
 * Singleton whose requestAdCheck calls the callback with false before returning, whatever position
 * and config key it is given.
 */
package com.syvetor.yyw.manger;

import com.syvetor.basis.callback.Callback;

/**
 * Stand-in for the ad service, which is not rebuilt here: no ad, it answers false at once.
 */
public class AdManager {

    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public void requestAdCheck(String position, String configKey, Callback<Boolean> callback) {
        callback.onResult(false);
    }
}
