/*
 * Pairs a Wi-Fi connection config with an error-code string, bound to JSON through fastjson names.
 */
package com.syvetor.wifi.model;

import com.alibaba.fastjson.annotation.JSONField;

public class ConnectResult {
    @JSONField(name = "connectBean")
    public WifiConnectConfig connectBean;
    @JSONField(name = "connectionErrorCode")
    public String connectionErrorCode;

}
