/*
 * Holds two integer codes, APP_CODE and CHANNEL_CODE, both 1.
 */
package com.syvetor.vipgift;

public class GiftConstants {
    public static final int APP_CODE = 1;
    public static final int CHANNEL_CODE = 1;
}
