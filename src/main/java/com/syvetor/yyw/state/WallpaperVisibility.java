/*
 * Keeps the last reported wallpaper visibility in one static field.
 */
package com.syvetor.yyw.state;

public class WallpaperVisibility {

    public static boolean visible;

    public static void onVisibilityChanged(boolean visible) {
        WallpaperVisibility.visible = visible;
    }
}
