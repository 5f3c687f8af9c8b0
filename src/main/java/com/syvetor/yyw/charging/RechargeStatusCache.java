/*
 * Stores charging status as JSON in MMKV, using cacheKey both to select the MMKV instance and as
 * the entry key. saveStatus serialises the object with fastjson. loadStatus parses it back and
 * returns a zeroed instance when nothing is stored.
 */
package com.syvetor.yyw.charging;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.utils.MmkvUtils;
import com.syvetor.vipgift.StringCipher;

public class RechargeStatusCache {

    public static final String cacheKey = StringCipher.decrypt(new byte[]{}, new byte[]{});

    public RechargeStatusCache() {
    }

    @JSONField(name = "lastChargingTime")
    public long lastChargingTime;

    /**
     * 充电时长
     */
    @JSONField(name = "chargingTime")
    public long chargingTime;

    /**
     * Returns false without writing when context is null; otherwise returns MMKV's encode result.
     * The context is only checked, never used.
     */
    static boolean saveStatus(Context context, RechargeStatusCache cache) {
        if(context==null) {
            return false;
        }
        return MmkvUtils.getInstance().getMmkv(cacheKey).encode(cacheKey, JSON.toJSONString(cache));
    }

    public static RechargeStatusCache loadStatus(Context context) {
        // A null context yields null rather than a default instance, so callers must check for it.
        if(context==null) {
            return null;
        }
        RechargeStatusCache cache = JSON.parseObject(MmkvUtils.getInstance().getMmkv(cacheKey).getString(cacheKey, null), RechargeStatusCache.class);
        // Nothing stored gives a fresh instance with both times set to 0.
        if(cache==null) {
            cache = new RechargeStatusCache();
        }
        return cache;
    }
}
