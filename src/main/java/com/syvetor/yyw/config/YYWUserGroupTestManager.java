/*
 * Reads experiment flags and delay arrays from ConfigManager's current config on every call, so
 * the values change as soon as a new config is loaded. Nothing is cached here.
 */
package com.syvetor.yyw.config;

import org.json.JSONArray;

/**
 * 远程配置中的分组实验开关与延时，没有时为关闭
 */
public class YYWUserGroupTestManager {

    public static final Companion Companion = new Companion();

    private static final YYWUserGroupTestManager instance = new YYWUserGroupTestManager();

    public static final class Companion {
        public YYWUserGroupTestManager getInstance() {
            return instance;
        }
    }

    public boolean isSurfaceViewV2Enabled() {
        return ConfigManager.getInstance().getConfig().optBoolean("surfaceViewV2");
    }

    public boolean isLaunchEventEnabled() {
        return ConfigManager.getInstance().getConfig().optBoolean("launchEvent");
    }

    // [延迟展示毫秒, 预请求毫秒]
    public long[] getDragBackShowADelayConfig() {
        return readLongs("dragBackShowADelay");
    }

    // [延迟毫秒, 是否在首页展示开屏(1)]
    public long[] getDelayRejectConfig() {
        return readLongs("delayReject");
    }

    /**
     * Gives null when the key is missing or is not an array, so callers must check for null. Each
     * element goes through optLong, which yields 0 for an entry that is not a number; for example
     * [500, "x"] reads as {500, 0}.
     */
    private long[] readLongs(String key) {
        JSONArray array = ConfigManager.getInstance().getConfig().optJSONArray(key);
        if (array == null) {
            return null;
        }
        long[] values = new long[array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.optLong(i);
        }
        return values;
    }
}
