/*
 * Sets up the app-wide singletons once at startup, in an order that the later steps depend on.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.SettingsProvider;
import com.syvetor.vipgift.settings.AppSettings;
import com.syvetor.yyw.service.HBService;
import com.tencent.mmkv.MMKV;

import org.lzh.framework.updatepluginlib.util.ActivityManager;

/**
 * 应用启动时的初始化工作
 */
public class BaseAppInitializer {

    protected final Application application;

    public BaseAppInitializer(Application application) {
        this.application = application;
    }

    public void initialize() {
        // Goes first because EnvUtils, PreferenceHelper and SettingsProvider's preference read all
        // reach the context through AppContext.
        AppContext.init(application);
        // Must come before any MmkvUtils store is opened, such as StepCounterService's.
        MMKV.initialize(application);
        Utils.init(application);
        ARouter.init(application);
        ActivityManager.get().init(application);
        // Registers the BasisConfig that NetParamsHelper and HostUtils read; calling them before
        // this line throws NullPointerException.
        SettingsProvider.get().init(new AppSettings(application));
        HBService.startKeepAliveService();
    }
}
