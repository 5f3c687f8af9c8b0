package com.syvetor.wifi.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 流量使用情况
 */
public class PackageUsage {
    /**
     * 套餐已用流量
     */
    @JSONField(name = "packageUsageData")
    public int packageUsageData;

    /**
     * 套餐剩余流量
     */
    @JSONField(name = "packageRemainingData")
    public int packageRemainingData;
}
