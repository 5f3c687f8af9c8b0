/*
 * Checks two small web pieces that need no device state: CacheHeaderInterceptor must pass a server
 * response through unchanged, and ButtonList must derive its primary flag and badge state from its
 * type and its buttons.
 */
package com.syvetor.web.webviewcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.web.toolbar.bean.ButtonList;
import com.syvetor.web.toolbar.bean.ToolbarButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

    @Test
    public void cacheHeaderInterceptorPassesResponses() throws Exception {
        // MockWebServer serves the enqueued response to the first request and is shut down by
        // try-with-resources.
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setHeader("Cache-Control", "no-cache").setBody("page"));
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new CacheHeaderInterceptor()).build();
            // Closing the Response releases its connection.
            try (Response response = client.newCall(new Request.Builder().url(server.url("/")).build()).execute()) {
                assertEquals("page", response.body().string());
                // The interceptor keeps the server's Cache-Control value as it came.
                assertEquals("no-cache", response.header("Cache-Control"));
            }
        }
    }

    @Test
    public void toolbarBadgesAndType() {
        ToolbarButton plain = new ToolbarButton();
        ToolbarButton badged = new ToolbarButton();
        // One badged button is enough for the whole list to report a badge.
        badged.setBadge(1);
        ButtonList list = new ButtonList();
        list.setType(ToolbarButton.TYPE_PRIMARY);
        // The list reads the same button objects, so clearing the badge on one afterwards changes
        // hasBadge.
        list.setButtons(List.of(plain, badged));
        assertTrue(list.isPrimary());
        assertTrue(list.hasBadge());
        badged.clearBadge();
        assertFalse(list.hasBadge());
    }
}
