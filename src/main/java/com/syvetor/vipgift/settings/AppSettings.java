/*
 * Supplies the BasisConfig values the base library reads for this app. Keys, hosts, names and ids
 * are decrypted from embedded data each time they are called, and are not cached. Most other
 * settings return a fixed empty string or null. The numeric values come from Constants and
 * GiftConstants. The only state held is the Application given at construction.
 */
package com.syvetor.vipgift.settings;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncodeUtils;
import com.syvetor.basis.config.BasisConfig;
import com.syvetor.vipgift.GiftConstants;
import com.syvetor.vipgift.StringCipher;
import com.syvetor.vipgift.constants.Constants;

public class AppSettings implements BasisConfig {

    /**
     * Set once in the constructor and returned unchanged by getApplication.
     */
    private Application application;

    public AppSettings(Application application) {
        this.application = application;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public int getVersionCode() {
        // Returns the static value from Constants.Build, which already adds 100000 to the
        // decrypted number; a decrypted "42" gives 100042. If the decrypted string is not numeric,
        // parseInt throws and Constants.Build fails to initialize the first time it is accessed.
        return Constants.Build.versionCode;
    }

    @Override
    public String getShareAppId() {
        // An empty string, not null, is returned for settings this app leaves unset.
        return "";
    }

    @Override
    public String getHelpUrl() {
        return "";
    }

    @Override
    public String getCustomerServiceUrl() {
        return "";
    }

    @Override
    public String getLoginAppId() {
        return "";
    }

    @Override
    public String getEncodedKey() {
        // Decrypts the key, converts it to bytes with the platform default charset through
        // getBytes(), then Base64-encodes those bytes into a String. A null decrypted value would
        // throw a NullPointerException here.
        return EncodeUtils.base64Encode2String(StringCipher.decrypt(new byte[]{}, new byte[]{}).getBytes());
    }

    @Override
    public String getPackageTag() {
        return "";
    }

    @Override
    public String getFeedbackUrl() {
        return "";
    }

    @Override
    public String getBannerAdId() {
        return "";
    }

    @Override
    public String getCdnUrl() {
        return "";
    }

    @Override
    public String getDeviceId() {
        // Returns null rather than an empty string, as getUserAgent, getAdvertisingId and getScale
        // also do; callers must handle null for these.
        return null;
    }

    @Override
    public String getUserAgent() {
        return null;
    }

    @Override
    public String getDefaultHost() {
        // Decrypted on each call; getHost also uses this value as its fallback.
        return StringCipher.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Falls back to {@link #getDefaultHost()} when the configured value is empty.
     */
    @Override
    public String getHost() {
        // The configured host is decrypted twice, once for the emptiness check and again for the
        // return value. TextUtils.isEmpty treats null and an empty string alike, so either one
        // yields the default host.
        if (TextUtils.isEmpty(StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
            return getDefaultHost();
        }
        return StringCipher.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAdvertisingId() {
        return null;
    }

    @Override
    public String getPayMerchantId() {
        return "";
    }

    @Override
    public String getStatAppKey() {
        return "";
    }

    @Override
    public String getChannel() {
        // Decrypted again on every call, so each read creates a new String.
        return StringCipher.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getUploadUrl() {
        return "";
    }

    @Override
    public Float getScale() {
        return null;
    }

    @Override
    public String getSplashAdId() {
        return "";
    }

    @Override
    public String getLaunchActivity() {
        return "";
    }

    @Override
    public String getOfficialSiteUrl() {
        return "";
    }

    @Override
    public String getFeedAdId() {
        return "";
    }

    @Override
    public String getFullScreenAdId() {
        return "";
    }

    @Override
    public String getAdAppId() {
        return "";
    }

    @Override
    public String getMainActivity() {
        return "";
    }

    @Override
    public String getPushAppSecret() {
        return "";
    }

    @Override
    public String getAppKey() {
        // Decrypted on every call, whereas Constants.Build.appKey holds a value decrypted once
        // when that class is initialized.
        return StringCipher.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAdAppKey() {
        return "";
    }

    @Override
    public String getPayAppId() {
        return "";
    }

    @Override
    public int getAppCode() {
        // Both codes are read straight from constants in GiftConstants, with no decryption.
        return GiftConstants.APP_CODE;
    }

    @Override
    public int getChannelCode() {
        return GiftConstants.CHANNEL_CODE;
    }

    @Override
    public String getServerUrl() {
        return StringCipher.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public long getRefreshIntervalMillis() {
        // 600 × 1000 = 600000 ms, which is ten minutes. The product is computed as an int and
        // widened to long, and it is far below the int limit.
        return 600*1000;
    }

    @Override
    public String getPushAppKey() {
        return "";
    }

    @Override
    public String getLoginAppSecret() {
        return "";
    }

    @Override
    public String getStatChannel() {
        return "";
    }

    @Override
    public String getExtraParams() {
        return "";
    }

    @Override
    public String getAppSecret() {
        // The secret is decrypted on each call, like the app key and the app id.
        return StringCipher.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getInviteCode() {
        return "";
    }

    @Override
    public String getAppId() {
        return StringCipher.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getUpdateUrl() {
        return "";
    }

    @Override
    public String getNativeAdId() {
        return "";
    }

    @Override
    public String getRemark() {
        return "";
    }

    @Override
    public String getFileProviderAuthority() {
        return "";
    }

    @Override
    public String getSourceTag() {
        return "";
    }

    @Override
    public String getAppName() {
        return StringCipher.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getShareAppSecret() {
        return "";
    }

    @Override
    public String getAgreementUrl() {
        return "";
    }

    @Override
    public String getBackupAdId() {
        return "";
    }

    @Override
    public String getLogTag() {
        return "";
    }

    @Override
    public String getProductId() {
        return StringCipher.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getVersionName() {
        return StringCipher.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getPushAppId() {
        return "";
    }

    @Override
    public String getInterstitialAdId() {
        return "";
    }

    @Override
    public String getRewardAdId() {
        return "";
    }

    @Override
    public String getDrawAdId() {
        return "";
    }

    @Override
    public String getPrivacyUrl() {
        return "";
    }

    @Override
    public String getReportUrl() {
        return "";
    }

    @Override
    public String getTestServerUrl() {
        return "";
    }

    @Override
    public String getNotificationChannelId() {
        return "";
    }

    @Override
    public String getNotificationChannelName() {
        return "";
    }

    @Override
    public String getSchemeHost() {
        return "";
    }

    @Override
    public String getDeepLinkScheme() {
        return "";
    }

    @Override
    public int getDefaultLimit() {
        // A fixed default limit of 100, which is not configurable here.
        return 100;
    }
}
