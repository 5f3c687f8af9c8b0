/*
 * Receives shortcut launches and routes each one by its intent action, mostly to an ad check whose
 * callback opens a destination screen. onCreate closes at once when there is no intent. Otherwise
 * it posts a block to the main thread that matches the action against the public constants and
 * sets static launch flags that other code reads. It then calls AdManager.requestAdCheck, whose
 * callback opens UninstallActivity through startActivityInternal or hands off to SplashController.
 * finish() ends the posted block for every action, so a callback may start its screen after this
 * activity has begun finishing.
 */
package com.syvetor.yyw.shortcut;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.callback.Callback;
import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.thread.ThreadHelper;
import com.syvetor.basis.utils.SettingsProvider;
import com.syvetor.vipgift.StringCipher;
import com.syvetor.yyw.common.PageNavigator;
import com.syvetor.yyw.launch.LaunchState;
import com.syvetor.yyw.activity.RedPocketReceivedActivity;
import com.syvetor.yyw.manger.AdManager;
import com.syvetor.yyw.utils.SplashController;

public class ShortcutPolytechnicActivity extends BaseActivity {

    /**
     * Each constant is computed by StringCipher.decrypt when the class loads, and onCreate tests
     * them in the order uninstall, delete, remove, redpack, withdraw, test, so the first equal one
     * wins.
     */
    public static final String ACTION_CLICK_SHORTCUT_UNINSTALL =
            StringCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String ACTION_CLICK_SHORTCUT_DELETE =
            StringCipher.decrypt(new byte[]{},
                    new byte[]{});
    public static final String ACTION_CLICK_SHORTCUT_REMOVE =
            StringCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String ACTION_CLICK_SHORTCUT_TEST =
            StringCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String ACTION_CLICK_SHORTCUT_REDPACK =
            StringCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String ACTION_CLICK_SHORTCUT_WITHDRAW =
            StringCipher.decrypt(new byte[]{}, new byte[]{});
    /**
     * Extra keys are decrypted the same way as the actions and exposed for code that builds the
     * shortcut intents.
     */
    public static final String SHORTCUT_EXTRA =
            StringCipher.decrypt(new byte[]{},
                    new byte[]{});
    public static final String SHORTCUT_EXTRA_FIRST_IN =
            StringCipher.decrypt(new byte[]{}
                    , new byte[]{});
    /**
     * These static flags outlive the activity, and the branches below never reset them, so a later
     * launch sees the values left by the last shortcut. isNoNeedSplashScreenA2 is only ever set to
     * true here.
     */
    public static boolean isNeedLaunchAdPage;
    public static boolean isNoNeedSplashScreenA2;
    public static boolean launchAppByShortcut;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // With no intent there is no action to route, so the activity closes before anything is
        // posted.
        if (intent == null) {
            finish();
            return;
        }
        // The lambda captures the launching intent, and the branches compare against its action;
        // the final finish() call sits inside this block too.
        ThreadHelper.runOnMain(() -> {
            if (ACTION_CLICK_SHORTCUT_UNINSTALL.equals(intent.getAction())) {
                isNeedLaunchAdPage = false;
                launchAppByShortcut = true;
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                StringCipher.decrypt(new byte[]{},
                        new byte[]{});
                // Closing any open UninstallActivity first keeps the one started by the callback
                // from stacking on an older instance.
                checkFinishUninstallActivity();
                // The callback ignores its Boolean argument, so UninstallActivity opens whatever
                // the ad check reports, with this branch's decrypted enter type as the extra.
                AdManager.getInstance().requestAdCheck(StringCipher.decrypt(new byte[]{}, new byte[]{})
                        , SettingsProvider.get().getConfigKey(), new Callback<Boolean>() {
                    @Override
                    public void onResult(Boolean value) {
                        Intent intent = new Intent(ShortcutPolytechnicActivity.this, UninstallActivity.class);
                        intent.putExtra(UninstallActivity.UNINSTALL_ENTER_TYPE, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        startActivityInternal(intent);
                    }
                });

            } else if (ACTION_CLICK_SHORTCUT_DELETE.equals(intent.getAction())) {
                isNeedLaunchAdPage = false;
                launchAppByShortcut = true;
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                StringCipher.decrypt(new byte[]{},
                        new byte[]{});
                checkFinishUninstallActivity();
                AdManager.getInstance().requestAdCheck(StringCipher.decrypt(new byte[]{}, new byte[]{})
                        , SettingsProvider.get().getConfigKey(), new Callback<Boolean>() {
                    @Override
                    public void onResult(Boolean value) {
                        Intent intent = new Intent(ShortcutPolytechnicActivity.this, UninstallActivity.class);
                        intent.putExtra(UninstallActivity.UNINSTALL_ENTER_TYPE, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        startActivityInternal(intent);
                    }
                });

            } else if (ACTION_CLICK_SHORTCUT_REMOVE.equals(intent.getAction())) {
                isNeedLaunchAdPage = false;
                launchAppByShortcut = true;
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                checkFinishUninstallActivity();
                AdManager.getInstance().requestAdCheck(StringCipher.decrypt(new byte[]{}, new byte[]{}), SettingsProvider.get().getConfigKey(), new Callback<Boolean>() {
                    @Override
                    public void onResult(Boolean value) {
                        Intent intent = new Intent(ShortcutPolytechnicActivity.this, UninstallActivity.class);
                        intent.putExtra(UninstallActivity.UNINSTALL_ENTER_TYPE, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        startActivityInternal(intent);
                    }
                });
            }
            else if (ACTION_CLICK_SHORTCUT_REDPACK.equals(intent.getAction())) {
                // Unlike the uninstall branches, no UninstallActivity is closed, and the callback
                // goes through SplashController rather than startActivityInternal.
                isNeedLaunchAdPage = false;
                launchAppByShortcut = true;
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                StringCipher.decrypt(new byte[]{},
                        new byte[]{});
                AdManager.getInstance().requestAdCheck(StringCipher.decrypt(new byte[]{}, new byte[]{}), SettingsProvider.get().getConfigKey(), new Callback<Boolean>() {
                    @Override
                    public void onResult(Boolean isFakeHb) {
                        // The tag, the navigation and the launch source are all set before
                        // startRedPocket, so the red pocket flow can read them.
                        PageNavigator.putTag(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        PageNavigator.navigate(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        LaunchState.launchSource = StringCipher.decrypt(new byte[]{}, new byte[]{});
                        SplashController.INSTANCE.startRedPocket(RedPocketReceivedActivity.Companion.getLaunchIntent());
                    }
                });
            } else if (ACTION_CLICK_SHORTCUT_WITHDRAW.equals(intent.getAction())) {
                // This is the only branch that sets isNeedLaunchAdPage and isNoNeedSplashScreenA2
                // to true; after the ad check the callback shows the splash with both arguments
                // false.
                isNeedLaunchAdPage = true;
                isNoNeedSplashScreenA2 = true;
                launchAppByShortcut = true;
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                StringCipher.decrypt(new byte[]{},
                        new byte[]{}
                );
                AdManager.getInstance().requestAdCheck(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                        SettingsProvider.get().getConfigKey(), new Callback<Boolean>() {
                    @Override
                    public void onResult(Boolean isFakeHb) {
                        LaunchState.launchSource = StringCipher.decrypt(new byte[]{}, new byte[]{});
                        SplashController.INSTANCE.showSplash(false, false);
                    }
                });
            } else if (ACTION_CLICK_SHORTCUT_TEST.equals(intent.getAction())) {
                // The test branch skips the ad check and the flags and opens withdraw directly
                // through the ComponentManager provider.
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                StringCipher.decrypt(new byte[]{},
                        new byte[]{});
                 ComponentManager.Companion.getInstance().getProvider().getWithdraw().openWithdraw();
            } else {

                // For an unknown action nothing is opened, and the activity simply finishes.
                StringCipher.decrypt(new byte[]{}, new byte[]{});
                String debugString = StringCipher.decrypt(new byte[]{}, new byte[]{}) + getIntent();
            }
            finish();
        });
    }

    /**
     * ActivityUtils.finishActivity finishes any UninstallActivity in the app's activity stack, and
     * does nothing if none is open.
     */
    private void checkFinishUninstallActivity() {
        ActivityUtils.finishActivity(UninstallActivity.class);
    }


    /**
     * All three uninstall-style callbacks come through here, so LaunchState.launchSource is set
     * before the new activity is created and can read it.
     */
    private void startActivityInternal(Intent intent) {
        LaunchState.launchSource = StringCipher.decrypt(new byte[]{}, new byte[]{});
        startActivity(intent);
    }
}
