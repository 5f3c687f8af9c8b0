/*
 * Stand-in for blankj AndroidUtilCode: the app calls an obfuscated build of it whose member names no
 * served release has. Only the members the app calls, written from its calls.
 */
package com.blankj.utilcode.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class II11Ii {

    // 对 key 做 Base64 编码
    public static String LIIiilIlLii(String key) {
        return Base64.encodeToString(key.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
