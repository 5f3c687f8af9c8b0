/*
 * Runs app start-up. It installs a crash reporter and runs the base initializer. It then builds an
 * SyhConfig from a decrypted channel value, the current environment and default options with the
 * service enabled, and passes that config to the service obtained from ComponentManager.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.SyhConfig;
import com.syvetor.basis.componentprovider.syh.bean.SyhOptions;
import com.syvetor.basis.constant.ChannelConstants;
import com.syvetor.basis.utils.EnvUtils;
import com.syvetor.vipgift.StringCipher;

public class GiftApplication extends BaseAppInitializer {

    public GiftApplication(Application application) {
        super(application);
    }

    @Override
    public void initialize() {

        // Crash reporting is created and initialized first, before the base initializer and the
        // service setup run.
        new com.syvetor.basis.crashreport.CrashReporter().init();
        super.initialize();
        SyhConfig config = new SyhConfig();
        // testChannel is true only when the decrypted value equals ChannelConstants.TEST_CHANNEL.
        // Because equals is called on the constant, a null decrypted value gives false instead of
        // an exception.
        if (ChannelConstants.TEST_CHANNEL.equals(StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
            config.testChannel = true;
        } else {
            config.testChannel = false;
        }
        config.env = EnvUtils.getEnv();
        config.options = new SyhOptions();
        // applyDefaults runs before setEnabled(true), so the enabled flag is the last value
        // written to the options.
        config.options.applyDefaults();
        config.options.setEnabled(true);
        // The config goes to the service only as the last step, once every field has been set.
        ComponentManager.Companion.getInstance().getSyhService().init(config);
    }

}
