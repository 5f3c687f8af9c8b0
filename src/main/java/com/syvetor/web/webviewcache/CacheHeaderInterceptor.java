/*
 * OkHttp interceptor that reads a cache-type request header, lets the request proceed, and then
 * shapes the response according to that value. If the value matches GZCacheType.NORMAL's ordinal,
 * the response is returned untouched. If it matches GZ_REVIEW_FORCE's ordinal, two response
 * headers are removed and a third is set. Any other value, including a missing header, gets a
 * rebuilt copy with the same headers.
 */
package com.syvetor.web.webviewcache;

import android.text.TextUtils;

import java.io.IOException;

import com.syvetor.vipgift.StringCipher;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class CacheHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String cacheType = request.header(StringCipher.decode(new byte[]{}, new byte[]{}));

        Response response = chain.proceed(request);

        // The match is on the ordinal written as decimal text, so reordering GZCacheType's
        // constants changes which header value selects each branch.
        if (!TextUtils.isEmpty(cacheType) && String.valueOf(GZCacheType.NORMAL.ordinal()).equals(cacheType)) {
            // 普通接口，保持原样
            return response;
        } else if (!TextUtils.isEmpty(cacheType) && String.valueOf(GZCacheType.GZ_REVIEW_FORCE.ordinal()).equals(cacheType)) {

            // 审核强缓存，改写响应头
            return response.newBuilder()
                    .removeHeader(StringCipher.decode(new byte[]{}, new byte[]{}))
                    .removeHeader(StringCipher.decode(new byte[]{}, new byte[]{}))
                    .header(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}))
                    .build();
        } else {
            return response.newBuilder()
                    .build();
        }
    }
}
