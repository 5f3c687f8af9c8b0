/*
 * Fills its holder's surface with one solid colour whenever the surface is created or resized or
 * becomes visible. The holder given by attach or by the callbacks is kept until surfaceDestroyed.
 * Drawing needs both a holder and the visible state.
 */
package com.syvetor.yyw.wallpager;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.function.BooleanSupplier;

/**
 * Plain stand-in renderer of the live wallpaper: fills the surface with one colour while it is shown.
 */
public class SurfaceView1 implements ISurfaceView {

    /**
     * Protected so that a subclass can set its own colour in its constructor, before any surface
     * callback draws.
     */
    protected int color = 0xFF2E7D32;
    private SurfaceHolder holder;
    /**
     * Starts false, so nothing is drawn before setVisible(true), even after surfaceCreated.
     */
    private boolean visible;

    public SurfaceView1(Context context) {
    }

    @Override
    public void attach(SurfaceHolder holder, BooleanSupplier isPreview) {
        this.holder = holder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        draw();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.holder = holder;
        draw();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        draw();
    }

    private void draw() {
        if (holder == null || !visible) {
            return;
        }
        Canvas canvas = holder.lockCanvas();
        // lockCanvas gives null when the surface cannot be drawn on; in that case no frame is
        // posted, so the surface is never unlocked without being locked.
        if (canvas != null) {
            canvas.drawColor(color);
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
