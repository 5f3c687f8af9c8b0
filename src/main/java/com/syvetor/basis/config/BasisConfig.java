/*
 * Contract through which the app hands the base library its identifiers, keys, URLs, ad slot ids
 * and display values. The app registers one implementation with SettingsProvider.init, and library
 * code reads it back through SettingsProvider.get().getConfig(). Every method is a no-argument
 * getter, so each implementation decides whether a value is fixed or computed.
 */
package com.syvetor.basis.config;

import android.app.Application;

/**
 * 应用提供给基础库的配置
 */
public interface BasisConfig {

    Application getApplication();

    int getVersionCode();

    String getShareAppId();

    String getHelpUrl();

    String getCustomerServiceUrl();

    String getLoginAppId();

    /**
     * Returned unchanged by SettingsProvider.getConfigKey.
     */
    String getEncodedKey();

    String getPackageTag();

    String getFeedbackUrl();

    String getBannerAdId();

    String getCdnUrl();

    String getDeviceId();

    String getUserAgent();

    String getDefaultHost();

    /**
     * Read by HostUtils.getHost on every call.
     */
    String getHost();

    String getAdvertisingId();

    String getPayMerchantId();

    String getStatAppKey();

    /**
     * getChannel, together with getAppId, getAppCode, getChannelCode, getVersionName and
     * getProductId, is copied into every request's common parameters by NetParamsHelper.
     */
    String getChannel();

    String getUploadUrl();

    /**
     * Boxed Float, so an implementation may return null, and a caller that unboxes it would then
     * throw.
     */
    Float getScale();

    String getSplashAdId();

    String getLaunchActivity();

    String getOfficialSiteUrl();

    String getFeedAdId();

    String getFullScreenAdId();

    String getAdAppId();

    String getMainActivity();

    String getPushAppSecret();

    String getAppKey();

    String getAdAppKey();

    String getPayAppId();

    int getAppCode();

    int getChannelCode();

    String getServerUrl();

    long getRefreshIntervalMillis();

    String getPushAppKey();

    String getLoginAppSecret();

    String getStatChannel();

    String getExtraParams();

    String getAppSecret();

    String getInviteCode();

    String getAppId();

    String getUpdateUrl();

    String getNativeAdId();

    String getRemark();

    String getFileProviderAuthority();

    String getSourceTag();

    String getAppName();

    String getShareAppSecret();

    String getAgreementUrl();

    String getBackupAdId();

    String getLogTag();

    String getProductId();

    String getVersionName();

    String getPushAppId();

    String getInterstitialAdId();

    String getRewardAdId();

    String getDrawAdId();

    String getPrivacyUrl();

    String getReportUrl();

    String getTestServerUrl();

    String getNotificationChannelId();

    String getNotificationChannelName();

    String getSchemeHost();

    String getDeepLinkScheme();

    int getDefaultLimit();
}
