/*
 * Sends JSON POST requests through one shared OkHttp client and reports the results through
 * Volley's listener types. sendRequest returns right after enqueueing, and both listeners are then
 * invoked on OkHttp's background threads, not on the main thread.
 */
package com.syvetor.basis.net;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class HttpRequester {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * One client is shared by all calls, so its connection pool and dispatcher threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * POSTs the body; the JSON answer goes to the listener, any failure to the error listener.
     * @return the call, or null when the url can't be used
     */
    public static Call sendRequest(String url, String body, Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener) {
        Request request;
        // Request.Builder.url throws IllegalArgumentException for a malformed URL; that error
        // reaches errorListener synchronously, on the caller's thread, before null is returned.
        try {
            request = new Request.Builder().url(url).post(RequestBody.create(body, JSON)).build();
        } catch (IllegalArgumentException e) {
            errorListener.onErrorResponse(new VolleyError(e));
            return null;
        }
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                errorListener.onErrorResponse(new VolleyError(e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
                JSONObject answer;
                // try-with-resources closes the body on every path, including HTTP errors and JSON
                // parse failures.
                try (ResponseBody responseBody = response.body()) {
                    // Non-2xx codes become an IOException, so they reach errorListener the same
                    // way as network failures.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    answer = new JSONObject(responseBody.string());
                } catch (Exception e) {
                    errorListener.onErrorResponse(new VolleyError(e));
                    return;
                }
                // listener runs outside the try, so an exception it throws is not turned into an
                // error callback.
                listener.onResponse(answer);
            }
        });
        return call;
    }
}
