/*
 * Singleton that returns the MMKV store for an id; MMKV.initialize must already have run, as
 * BaseAppInitializer does.
 */
package com.syvetor.basis.utils;

import com.tencent.mmkv.MMKV;

public class MmkvUtils {

    private static final MmkvUtils instance = new MmkvUtils();

    public static MmkvUtils getInstance() {
        return instance;
    }

    public MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id);
    }
}
