/*
 * Gathers several small services into one eagerly built singleton reached through
 * Companion.getInstance(). Every field is final, so all callers share the same service objects,
 * and Provider groups the install check, router and withdraw entry. The services read other
 * singletons at call time: CommonService uses EnvUtils, and Router uses the remote config from
 * ConfigManager.
 */
package com.syvetor.basis.componentprovider;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.componentprovider.syh.bean.SyhConfig;
import com.syvetor.basis.utils.EnvUtils;
import com.syvetor.yyw.config.ConfigManager;

import org.json.JSONArray;

/**
 * 各组件服务的入口，服务都由本程序自己创建
 */
public class ComponentManager {

    /**
     * Static Companion object, used as ComponentManager.Companion.getInstance(), is the only way
     * to reach the private instance.
     */
    public static final Companion Companion = new Companion();

    private static final ComponentManager instance = new ComponentManager();

    private final SyhService syhService = new SyhService();
    private final CommonService commonService = new CommonService();
    private final VipGiftService vipGiftService = new VipGiftService();
    private final Provider provider = new Provider();

    public SyhService getSyhService() {
        return syhService;
    }

    public CommonService getCommonService() {
        return commonService;
    }

    public VipGiftService getVipGiftService() {
        return vipGiftService;
    }

    public Provider getProvider() {
        return provider;
    }

    public static final class Companion {
        public ComponentManager getInstance() {
            return instance;
        }
    }

    public static class SyhService {
        /**
         * Logs env and testChannel from the config; a null config throws NullPointerException when
         * its fields are read.
         */
        public void init(SyhConfig config) {
            Log.d("SyhService", "init env " + config.env + ", test channel " + config.testChannel);
        }
    }

    public static class CommonService {
        /**
         * The answer comes from EnvUtils.getEnv alone: true when this app's ApplicationInfo
         * carries the debuggable flag, so every type value gives the same result.
         */
        public boolean isApkInDebuggable(String type) {
            return EnvUtils.DEBUG.equals(EnvUtils.getEnv());
        }
    }

    public static class VipGiftService {
        // 页面是否仍然存活
        public boolean isActive(Activity activity) {
            return activity != null && !activity.isFinishing() && !activity.isDestroyed();
        }
    }

    public static class Provider {
        private final InstallChecker installChecker = new InstallChecker();
        private final Router router = new Router();
        private final Withdraw withdraw = new Withdraw();

        public InstallChecker getInstallChecker() {
            return installChecker;
        }

        public Router getRouter() {
            return router;
        }

        public Withdraw getWithdraw() {
            return withdraw;
        }
    }

    public static class InstallChecker {
        public boolean isPackageInstalled(Activity activity) {
            // Checks the activity's own package name, so for a live activity this reports whether
            // this app itself is installed; a null activity gives false.
            return activity != null && AppUtils.isAppInstalled(activity.getPackageName());
        }
    }

    public static class Router {
        // 远程配置中被屏蔽的跳转
        public boolean isBlocked(String action) {
            // Reads blockedActions from the remote config on every call; a missing key or a value
            // that is not an array gives null, which means nothing is blocked.
            JSONArray blocked = ConfigManager.getInstance().getConfig().optJSONArray("blockedActions");
            if (blocked == null) {
                return false;
            }
            for (int i = 0; i < blocked.length(); i++) {
                // Compares by exact string match; a null action never matches, because
                // equals(null) is false.
                if (blocked.optString(i).equals(action)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Stand-in for the reward withdraw service, which is not rebuilt here: logs the request.
     */
    public static class Withdraw {
        public void openWithdraw() {
            Log.d("Withdraw", "open withdraw");
        }
    }
}
