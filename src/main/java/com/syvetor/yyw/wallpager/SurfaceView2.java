/*
 * Same renderer as SurfaceView1, with its colour replaced right after construction.
 */
package com.syvetor.yyw.wallpager;

import android.content.Context;

/**
 * Plain stand-in renderer of the wallpaper's second version: the same, in another colour.
 */
public class SurfaceView2 extends SurfaceView1 {

    public SurfaceView2(Context context) {
        super(context);
        color = 0xFF1565C0;
    }
}
