/*
 * Stand-in for blankj AndroidUtilCode: the app calls an obfuscated build of it whose member names no
 * served release has. Only the members the app calls, written from its calls.
 */
package com.blankj.utilcode.util;

import android.content.res.Resources;

// 屏幕尺寸
public final class lIL1IlL1lliL {

    public static int IiLLI1() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int i1lIl1iLli1I() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
