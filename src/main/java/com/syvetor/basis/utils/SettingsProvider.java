/*
 * Holds one shared instance whose config is set by init; getConfig returns null before init runs.
 */
package com.syvetor.basis.utils;

import com.syvetor.basis.config.BasisConfig;

/**
 * 保存应用注册的 {@link BasisConfig}
 */
public class SettingsProvider {

    private static final String IMEI_PERMISSION_SKIPPED = "imei_permission_skipped";

    private static final SettingsProvider instance = new SettingsProvider();

    private BasisConfig config;

    public static SettingsProvider get() {
        return instance;
    }

    public void init(BasisConfig config) {
        this.config = config;
    }

    public BasisConfig getConfig() {
        return config;
    }

    /**
     * Throws NullPointerException if init has not run.
     */
    public String getConfigKey() {
        return config.getEncodedKey();
    }

    public boolean isImeiPermissionSkipped() {
        // Reads the flag from the package-named preferences file, giving false if it was never
        // stored; needs AppContext.init.
        return PreferenceHelper.getInstance(AppContext.getContext()).getBoolean(IMEI_PERMISSION_SKIPPED, false);
    }
}
