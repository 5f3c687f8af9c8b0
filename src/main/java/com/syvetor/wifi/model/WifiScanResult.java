/*
 * Describes one scanned Wi-Fi network as exchanged in JSON: its identifiers, capability string and
 * signal level, plus flags for connected, open, saved and running on Android 10. Each field is
 * bound by a fastjson name, and toString joins decoded labels with every field value.
 */
package com.syvetor.wifi.model;

import com.alibaba.fastjson.annotation.JSONField;

import com.syvetor.vipgift.StringCipher;

public class WifiScanResult {
    @JSONField(name = "SSID")
    public String ssid;
    @JSONField(name = "BSSID")
    public String bssid;
    @JSONField(name = "capabilities")
    public String capabilities;
    @JSONField(name = "level")
    public int level;
    @JSONField(name = "connected")
    public boolean connected;  // 是否已经连接
    @JSONField(name = "open")
    public boolean open;  // 是否开放

    @JSONField(name = "saved")
    public boolean saved; // 是否为已配置的wifi

    @JSONField(name = "androidQ")
    public boolean androidQ; // 是否在安卓10上

    @Override
    public String toString() {
        // Puts a decoded label before each of the eight fields in declaration order. Only ssid,
        // bssid and capabilities are followed by a quote, and a single '}' closes the text.
        return StringCipher.decode(new byte[]{}, new byte[]{}) + ssid + "'" +
                StringCipher.decode(new byte[]{}, new byte[]{}) + bssid + "'" +
                StringCipher.decode(new byte[]{}, new byte[]{}) + capabilities + "'" +
                StringCipher.decode(new byte[]{}, new byte[]{}) + level +
                StringCipher.decode(new byte[]{}, new byte[]{}) + connected +
                StringCipher.decode(new byte[]{}, new byte[]{}) + open +
                StringCipher.decode(new byte[]{}, new byte[]{}) + saved +
                StringCipher.decode(new byte[]{}, new byte[]{}) + androidQ +
                '}';
    }
}
