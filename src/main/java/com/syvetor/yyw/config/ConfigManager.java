/*
 * Holds the remote configuration as one JSONObject, which is replaced whole when loadConfig gets a
 * server answer. Getters here and in other classes read keys from it with opt methods, so a
 * missing key reads as false.
 */
package com.syvetor.yyw.config;

import com.syvetor.basis.callback.Callback;
import com.syvetor.basis.net.api.ApiRequester;
import com.syvetor.basis.utils.SettingsProvider;

import org.json.JSONObject;

/**
 * 远程配置：从 BasisConfig 的服务器地址拉取，各开关从中读取，没有时为关闭
 */
public class ConfigManager {

    private static final ConfigManager instance = new ConfigManager();

    /**
     * Volatile so that a replacement made in the answer callback is seen by readers on other
     * threads. It starts empty, so reads made before the first load give defaults.
     */
    private volatile JSONObject config = new JSONObject();

    public static ConfigManager getInstance() {
        return instance;
    }

    public JSONObject getConfig() {
        return config;
    }

    /**
     * @param callback true 表示拿到了服务器的回答
     */
    public void loadConfig(Callback<Boolean> callback) {
        // If building or sending the request throws, for example because no server URL is set, the
        // caller gets false instead of an exception. An error answer also gives false and keeps
        // the old config.
        try {
            ApiRequester.getInstance().request(SettingsProvider.get().getConfig().getServerUrl(), "{}", response -> {
                config = response;
                callback.onResult(true);
            }, error -> callback.onResult(false));
        } catch (Exception e) {
            callback.onResult(false);
        }
    }

    // 壁纸滑屏偏移的上报开关
    public void queryOffsetSwitch(Callback<Boolean> callback) {
        // Answers at once from the current config, so before a successful loadConfig the answer is
        // false.
        callback.onResult(config.optBoolean("offsetSwitch"));
    }
}
