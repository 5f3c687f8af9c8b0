/*
 * Helpers for Robolectric tests. startNext checks which activity the app asked to start and then
 * builds it through its full lifecycle. waitFor polls a condition while draining the main looper.
 * BitmapHolder is a SurfaceHolder that hands out canvases backed by bitmaps and counts the frames
 * posted to it.
 */
package com.syvetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Helpers of the tests: starting the activity the app asked for, waiting for work of other threads, and a
 * surface holder that counts the frames posted.
 */
public class TestUtils {

    // Creates and shows the activity that the app started last, after the main looper has run.
    public static <T extends Activity> T startNext(Class<T> activityClass) {
        // Idling first runs work posted to the main thread, so a start queued through a Handler is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        // setup drives the activity through create, start, post-create and resume and makes it
        // visible, so its views exist when it returns.
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    // Runs the main looper until the condition holds, for at most 5 s.
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms, with the condition checked before each sleep, so a condition
        // that is already true returns at once; the final assert fails the test after about 5 s.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Idling after each sleep delivers callbacks that background threads posted to the
            // main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    public static class BitmapHolder implements SurfaceHolder {
        /**
         * Number of unlockCanvasAndPost calls; a test compares it before and after an event to see
         * whether a frame was drawn.
         */
        public int posted;

        @Override
        public Canvas lockCanvas() {
            // Every lock gives a fresh 8x8 bitmap canvas and never null, so a renderer under test
            // always reaches its post step.
            return new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            posted++;
        }

        @Override
        public void addCallback(Callback callback) {
        }

        @Override
        public void removeCallback(Callback callback) {
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void setType(int type) {
        }

        @Override
        public void setFixedSize(int width, int height) {
        }

        @Override
        public void setSizeFromLayout() {
        }

        @Override
        public void setFormat(int format) {
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }

        @Override
        public Rect getSurfaceFrame() {
            return new Rect(0, 0, 8, 8);
        }

        @Override
        public Surface getSurface() {
            // There is no real Surface, so code that needs one cannot use this holder.
            return null;
        }
    }
}
