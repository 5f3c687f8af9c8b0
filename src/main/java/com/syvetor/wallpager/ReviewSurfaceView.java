/*
 * Draws the WallpaperHelper thumbnail onto the surface holder it is bound to, and redraws when the
 * surface is created, when it is resized and when visibility is reported. A frame is drawn only
 * when there is a live holder and either review mode is on or the wallpaper is visible.
 * surfaceDestroyed clears the holder, so later calls do nothing until a new surface arrives.
 */
package com.syvetor.wallpager;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Plain stand-in renderer of the review wallpaper: draws {@link WallpaperHelper#getThumbnail()} on the
 * holder whenever it has a surface and is shown (always in review mode, where no wallpaper visibility comes).
 */
public class ReviewSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder surfaceHolder;
    private boolean reviewMode;
    private boolean visible;

    public ReviewSurfaceView(Context context) {
        super(context);
    }

    public void setReviewMode(boolean reviewMode) {
        this.reviewMode = reviewMode;
    }

    // 接收该 holder 的 surface 回调，并在它上面绘制
    public void bindHolder(SurfaceHolder holder) {
        holder.addCallback(this);
        setSurfaceHolder(holder);
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
        this.surfaceHolder = holder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Takes the holder handed in by the callback, so drawing works even if bindHolder or
        // setSurfaceHolder stored a different one.
        surfaceHolder = holder;
        draw();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        draw();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
    }

    public void onWallpaperVisibilityChanged(boolean visible) {
        this.visible = visible;
        draw();
    }

    private void draw() {
        // With review mode off and visibility never reported as true, nothing is drawn even though
        // a surface exists.
        if (surfaceHolder == null || !(reviewMode || visible)) {
            return;
        }
        Canvas canvas = surfaceHolder.lockCanvas();
        // lockCanvas gives null when the surface cannot be drawn on; returning here skips the
        // post, so the surface is never unlocked without being locked.
        if (canvas == null) {
            return;
        }
        // The thumbnail is drawn unscaled at the top-left corner, with no paint.
        canvas.drawBitmap(WallpaperHelper.getInstance().getThumbnail(), 0, 0, null);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }
}
