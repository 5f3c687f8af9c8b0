/*
 * Singleton holding one tag, which starts as null; getCurrentTag reads it and reset clears it back
 * to null.
 */
package com.syvetor.yyw.notification;

/**
 * 当前悬浮通知的标记
 */
public class OverlayNotificationHolder {

    private static final OverlayNotificationHolder instance = new OverlayNotificationHolder();

    private String currentTag;

    public static OverlayNotificationHolder getInstance() {
        return instance;
    }

    public String getCurrentTag() {
        return currentTag;
    }

    public void reset() {
        currentTag = null;
    }
}
