/*
 * Keeps one process-wide tag and sends it as the "tag" string extra on every ARouter navigation,
 * until putTag replaces it.
 */
package com.syvetor.yyw.common;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 通过 ARouter 打开页面，并带上之前放入的标记
 */
public class PageNavigator {

    private static final String EXTRA_TAG = "tag";

    /**
     * Null until putTag runs, so navigate then passes null as the extra's value.
     */
    private static String tag;

    public static void putTag(String tag) {
        PageNavigator.tag = tag;
    }

    public static void navigate(String path) {
        ARouter.getInstance().build(path).withString(EXTRA_TAG, tag).navigation();
    }
}
