/*
 * Stand-in for blankj AndroidUtilCode: the app calls an obfuscated build of it whose member names no
 * served release has. Only the members the app calls, written from its calls.
 */
package com.blankj.utilcode.util;

import android.widget.Toast;

public final class ToastUtils {

    public static void LIiII1(CharSequence text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
