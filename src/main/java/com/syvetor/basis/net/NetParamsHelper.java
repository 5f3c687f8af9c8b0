/*
 * Builds the JSON sent with requests. getCommonParams collects the package name and the app and
 * channel identifiers from the registered BasisConfig, and buildRequestBody turns a JSONObject
 * into compact or indented text.
 */
package com.syvetor.basis.net;

import android.content.Context;

import com.syvetor.basis.config.BasisConfig;
import com.syvetor.basis.utils.SettingsProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class NetParamsHelper {

    // 每个请求都带上的公共参数
    public static JSONObject getCommonParams(Context context) {
        // Needs SettingsProvider.init to have run first; otherwise config is null and the first
        // getter call throws NullPointerException.
        BasisConfig config = SettingsProvider.get().getConfig();
        JSONObject params = new JSONObject();
        try {
            params.put("packageName", context.getPackageName());
            params.put("appId", config.getAppId());
            params.put("appCode", config.getAppCode());
            params.put("channel", config.getChannel());
            params.put("channelCode", config.getChannelCode());
            params.put("versionName", config.getVersionName());
            params.put("productId", config.getProductId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * @param option indent spaces of the JSON text, 0 for compact
     */
    public static String buildRequestBody(JSONObject params, int option) throws JSONException {
        // For example, {"a":1} with option 2 gives indented text over several lines, while 0 or
        // any negative value gives {"a":1}.
        return option > 0 ? params.toString(option) : params.toString();
    }
}
