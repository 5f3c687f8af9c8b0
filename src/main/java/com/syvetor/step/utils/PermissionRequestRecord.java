/*
 * Keeps one static requested flag, set through Companion.setRequested; it is not persisted, so it
 * starts as false in each new process.
 */
package com.syvetor.step.utils;

/**
 * 记录是否已申请过权限
 */
public class PermissionRequestRecord {

    public static final Companion Companion = new Companion();

    public static boolean requested;

    public static final class Companion {
        public void setRequested(boolean requested) {
            PermissionRequestRecord.requested = requested;
        }
    }
}
