/*
 * Merges caller-supplied JSON parameters over a base set of common parameters, encodes the merged
 * object into a request body and sends it through HttpRequester. Callers reach it through the
 * single instance created when the class loads. Parsing problems are reported through the error
 * listener rather than thrown.
 */
package com.syvetor.basis.net.api;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.HttpRequester;
import com.syvetor.basis.net.NetParamsHelper;
import com.syvetor.basis.net.RequestQueueFactory;
import com.syvetor.basis.utils.NetConfig;
import com.syvetor.basis.utils.AppContext;

import java.util.Iterator;

import okhttp3.Call;

import org.json.JSONObject;

public class ApiRequester {

    private static final ApiRequester instance = new ApiRequester();

    protected ApiRequester() {

    }

    public static ApiRequester getInstance() {
        return instance;
    }

    protected RequestQueue requestQueue = RequestQueueFactory.newRequestQueue(AppContext.getContext());

    public Call request(String url, String jsonString, Response.Listener<JSONObject> listener,
                        Response.ErrorListener errorListener) throws Exception {

        // Caller keys are copied over these defaults, and put replaces existing values: common
        // {"a":1,"b":2} plus caller {"a":5} sends {"a":5,"b":2}.
        JSONObject defaultValue = NetParamsHelper.getCommonParams(AppContext.getContext());
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                // 获取key
                String key = keys.next();
                defaultValue.put(key, jsonObject.get(key));
            }
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
            return null;
        }
        String paramString = NetParamsHelper.buildRequestBody(defaultValue, NetConfig.getParamsOption());

        // The returned okhttp3 Call lets the caller cancel the request while it is in flight.
        return HttpRequester.sendRequest(url, paramString, listener, errorListener);
    }
}
