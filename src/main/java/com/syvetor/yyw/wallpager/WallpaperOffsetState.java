/*
 * Singleton reached through Companion that holds the last offset step and screen index. Both start
 * at zero and are public, so they can also be read or written directly.
 */
package com.syvetor.yyw.wallpager;

/**
 * 桌面滑屏的状态
 */
public class WallpaperOffsetState {

    public static final Companion Companion = new Companion();

    private static final WallpaperOffsetState instance = new WallpaperOffsetState();

    public float offsetStep;
    public int currentScreen;

    public static final class Companion {
        public WallpaperOffsetState getInstance() {
            return instance;
        }
    }

    public void setOffsetStep(float offsetStep) {
        this.offsetStep = offsetStep;
    }

    public void setCurrentScreen(int currentScreen) {
        this.currentScreen = currentScreen;
    }
}
