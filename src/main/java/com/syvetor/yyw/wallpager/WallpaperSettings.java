/*
 * Singleton that reads the visibility-sync switch from the current remote config on every call; it
 * is false when the key is missing or before the config is loaded.
 */
package com.syvetor.yyw.wallpager;

import com.syvetor.yyw.config.ConfigManager;

public class WallpaperSettings {

    private static final WallpaperSettings instance = new WallpaperSettings();

    public static WallpaperSettings getInstance() {
        return instance;
    }

    // 是否不再同步壁纸的可见状态
    public boolean isVisibilitySyncDisabled() {
        return ConfigManager.getInstance().getConfig().optBoolean("visibilitySyncDisabled");
    }
}
