/*
 * Event type with no fields; the class alone carries the meaning.
 */
package com.syvetor.yyw.placeholder.extra;

public class RejectWallpaperEvent {
}
