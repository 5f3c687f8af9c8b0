/*
 * Singleton whose isEnabled reads the featureSwitch boolean from the remote config on every call,
 * so no value is cached here.
 */
package com.syvetor.basis.core;

import com.syvetor.yyw.config.ConfigManager;

/**
 * 远程配置中的功能开关，默认关闭
 */
public class FeatureSwitch {

    private static final FeatureSwitch instance = new FeatureSwitch();

    public static FeatureSwitch getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return ConfigManager.getInstance().getConfig().optBoolean("featureSwitch");
    }
}
