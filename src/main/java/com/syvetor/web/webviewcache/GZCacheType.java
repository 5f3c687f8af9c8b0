/*
 * Kinds of cache handling that a web request can be marked with.
 */
package com.syvetor.web.webviewcache;

public enum GZCacheType {
    // 普通接口
    NORMAL,
    // 审核强缓存
    GZ_REVIEW_FORCE
}
