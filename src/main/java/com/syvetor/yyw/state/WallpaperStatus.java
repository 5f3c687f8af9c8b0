/*
 * One static flag, set through setWallpaperActive and read directly.
 */
package com.syvetor.yyw.state;

public class WallpaperStatus {

    // 壁纸是否已在桌面生效
    public static boolean wallpaperActive;

    public static void setWallpaperActive(boolean active) {
        wallpaperActive = active;
    }
}
