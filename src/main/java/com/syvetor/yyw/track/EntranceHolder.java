/*
 * One static string, null until it is set, read and written directly.
 */
package com.syvetor.yyw.track;

public class EntranceHolder {
    // 本次进入应用的入口
    public static String entrance;
}
