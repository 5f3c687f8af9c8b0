/*
 * Carries the SSID, BSSID, password and timeout for a Wi-Fi connection attempt, bound by fastjson
 * names. When the JSON omits the timeout, the initializer's 30 000 ms stays in place.
 */
package com.syvetor.wifi.model;

import com.alibaba.fastjson.annotation.JSONField;

import com.syvetor.vipgift.StringCipher;

public class WifiConnectConfig {
    @JSONField(name = "SSID")
    public String ssid;
    @JSONField(name = "BSSID")
    public String bssid;
    @JSONField(name = "password")
    public String password;
    @JSONField(name = "timeOutMillis")
    public long timeOutMillis = 30 * 1000; // 30s

    @Override
    public String toString() {
        // Puts a decoded label before each field in declaration order, quotes the three strings
        // and closes with '}'.
        return StringCipher.decode(new byte[]{}, new byte[]{}) + ssid + "'" +
                StringCipher.decode(new byte[]{}, new byte[]{}) + bssid + "'" +
                StringCipher.decode(new byte[]{}, new byte[]{}) + password + "'" +
                StringCipher.decode(new byte[]{}, new byte[]{}) + timeOutMillis +
                '}';
    }
}
