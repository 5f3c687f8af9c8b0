/*
 * Singleton reached through Companion.getInstance; startMainFlow passes its flag to
 * SplashController.showSplash as the hot-start argument, with fromPush set to false.
 */
package com.syvetor.yyw.manger;

import com.syvetor.yyw.utils.SplashController;

/**
 * 启动流程
 */
public class YYWStartFlowManager {

    public static final Companion Companion = new Companion();

    private static final YYWStartFlowManager instance = new YYWStartFlowManager();

    public static final class Companion {
        public YYWStartFlowManager getInstance() {
            return instance;
        }
    }

    // 进入主流程：开屏后到首页
    public void startMainFlow(boolean showSplashOnMain) {
        SplashController.INSTANCE.showSplash(showSplashOnMain, false);
    }
}
