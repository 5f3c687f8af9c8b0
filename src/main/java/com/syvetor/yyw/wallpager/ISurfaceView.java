/*
 * Contract for a renderer that a wallpaper engine binds to a holder and then feeds with surface
 * lifecycle, touch and visibility events.
 */
package com.syvetor.yyw.wallpager;

import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.function.BooleanSupplier;

/**
 * 动态壁纸的绘制
 */
public interface ISurfaceView {

    /**
     * isPreview lets the renderer ask later whether it is running in preview.
     */
    void attach(SurfaceHolder holder, BooleanSupplier isPreview);

    void surfaceCreated(SurfaceHolder holder);

    void surfaceChanged(SurfaceHolder holder, int format, int width, int height);

    void surfaceDestroyed(SurfaceHolder holder);

    void onTouchEvent(MotionEvent event);

    void setVisible(boolean visible);
}
