/*
 * Opens the home screen by launching the app's own package, or opens a page by its ARouter path;
 * neither the hot-start flag nor the push flag changes either action.
 */
package com.syvetor.yyw.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.utils.ActivityLauncher;
import com.syvetor.basis.utils.AppContext;

/**
 * 打开首页或某个页面；热启动与推送的标记只与开屏广告有关，广告在这里没有重建
 */
public class NavigationUtils {

    public static final NavigationUtils INSTANCE = new NavigationUtils();

    public void openHome(boolean hotStart, boolean fromPush) {
        ActivityLauncher.launch(AppContext.getContext(), AppUtils.getAppPackageName());
    }

    public void openPage(String path, boolean fromPush) {
        // No extras are attached, so PageNavigator's tag is not sent on this path.
        ARouter.getInstance().build(path).navigation();
    }
}
