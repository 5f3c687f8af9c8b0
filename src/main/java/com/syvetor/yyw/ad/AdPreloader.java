/*
 * Writes one debug line under the AdPreloader tag each time preload is called.
 */
package com.syvetor.yyw.ad;

import android.util.Log;

/**
 * Stand-in for the ad preloader, which is not rebuilt here: logs the request.
 */
public class AdPreloader {

    public static void preload() {
        Log.d("AdPreloader", "preload");
    }
}
