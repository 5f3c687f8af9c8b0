/*
 * Singleton that returns the host from the registered BasisConfig on each call, so
 * SettingsProvider.init must run first.
 */
package com.syvetor.basis.utils;

public class HostUtils {

    private static final HostUtils instance = new HostUtils();

    public static HostUtils getInstance() {
        return instance;
    }

    public String getHost() {
        return SettingsProvider.get().getConfig().getHost();
    }
}
