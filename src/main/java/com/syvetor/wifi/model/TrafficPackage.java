/*
 * Data-plan record bound to JSON through fastjson names, with packageType compared against
 * TYPE_DAILY or TYPE_MONTHLY. Several Java names differ from their JSON keys, for example
 * lastMonthTrafficNotCleared reads lastMonthSTrafficWasNotCleared, so renaming a field must keep
 * its annotation.
 */
package com.syvetor.wifi.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 流量套餐
 */
public class TrafficPackage {
    public static final int TYPE_DAILY = 1;
    public static final int TYPE_MONTHLY = 2;

    /**
     * 套餐类型，1-按天套餐，2-月套餐
     */
    @JSONField(name = "packageType")
    public int packageType;

    /**
     * 套餐流量
     */
    @JSONField(name = "packageFlow")
    public int packageFlow;

    /**
     * 夜间流量
     */
    @JSONField(name = "trafficAtNight")
    public int nightTraffic;


    /**
     * 套餐开始日期
     */
    @JSONField(name = "packageStartDate")
    public int packageStartDate;

    /**
     * 上月流量是否未用完
     */
    @JSONField(name = "lastMonthSTrafficWasNotCleared")
    public boolean lastMonthTrafficNotCleared;


    /**
     * 夜间流量使用情况
     */
    @JSONField(name = "trafficAtNightUsed")
    public int nightTrafficUsed;

    /**
     * 夜间流量剩余量
     */
    @JSONField(name = "trafficAtNightLeft")
    public int nightTrafficLeft;
}
