/*
 * Robolectric tests for the basis module. They cover ApiRequester against a local MockWebServer,
 * the permission tip page, and how CacheUpdateFileCreator handles its folder. request clears both
 * result slots and then blocks until one of them is filled, so each call sees only its own
 * outcome.
 */
package com.syvetor.basis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.syvetor.TestUtils;
import com.syvetor.basis.net.api.ApiRequester;
import com.syvetor.basis.net.download.update.CacheUpdateFileCreator;
import com.syvetor.basis.permission.standard.GZPermissionTipActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import updater.framework.plugin.lib.model.UpdateEntity;

@RunWith(RobolectricTestRunner.class)
public class BasisTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The listeners may run off the test thread; AtomicReference makes their writes visible to the
     * polling loop.
     */
    private final AtomicReference<JSONObject> answer = new AtomicReference<>();
    private final AtomicReference<VolleyError> error = new AtomicReference<>();

    private void request(String url) throws Exception {
        answer.set(null);
        error.set(null);
        // The caller's field "page": 2 is checked on the server side, to prove it survives being
        // merged with the common parameters.
        ApiRequester.getInstance().request(url, "{\"page\":2}", answer::set, error::set);
        TestUtils.waitFor(() -> answer.get() != null || error.get() != null);
    }

    @Test
    public void apiRequestPostsCommonParamsAndHandsOnTheAnswer() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"code\":0}"));
            // The second queued answer is not JSON, so the next request must end in the error
            // listener.
            server.enqueue(new MockResponse().setBody("not json"));
            request(server.url("/api").toString());
            assertEquals(0, answer.get().getInt("code"));
            RecordedRequest recorded = server.takeRequest();
            assertEquals("POST", recorded.getMethod());
            JSONObject body = new JSONObject(recorded.getBody().readUtf8());
            assertEquals(2, body.getInt("page"));
            // packageName is one of the common parameters that ApiRequester adds to the posted
            // body.
            assertEquals(app.getPackageName(), body.getString("packageName"));

            request(server.url("/api").toString());
            // answer stays null because request cleared it; a body that is not JSON must not reach
            // the success listener.
            assertNull(answer.get());
            assertTrue(error.get() != null);
        }
    }

    @Test
    public void apiRequestFailuresReachTheErrorListener() throws Exception {
        // An empty URL must still be reported through the error listener and must not throw out of
        // request.
        request("");
        assertTrue(error.get() != null);
        try (MockWebServer server = new MockWebServer()) {
            // A 500 status counts as a failure even when the body is valid JSON.
            server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
            request(server.url("/api").toString());
            assertTrue(error.get() != null);
            String url = server.url("/api").toString();
            // Once the server is shut down its port refuses connections, so the next request fails
            // with a connection error.
            server.shutdown();
            request(url);
            assertTrue(error.get() != null);
        }
    }

    @Test
    public void permissionTipShowsTextAndCloses() {
        // start returns a FinishRunnable that closes the page it opened.
        GZPermissionTipActivity.FinishRunnable close = GZPermissionTipActivity.start("needs the location");
        Intent intent = shadowOf(app).getNextStartedActivity();
        GZPermissionTipActivity tip = Robolectric.buildActivity(GZPermissionTipActivity.class, intent).setup().get();
        assertEquals("needs the location", ((TextView) tip.findViewById(R.id.text)).getText().toString());
        assertFalse(tip.isFinishing());
        close.run();
        assertTrue(tip.isFinishing());
    }

    @Test
    public void updateFilesAreCreatedInACleanCacheFolder() throws Exception {
        // Only getVersionName is overridden, and the creator names the file after it, so "2.0"
        // becomes the file name.
        UpdateEntity entity = new UpdateEntity() {
            @Override
            public String getVersionName() {
                return "2.0";
            }
        };
        File stale = new File(app.getExternalCacheDir(), "old/stale.apk");
        // A stale file in a subfolder of the external cache must be removed when the download file
        // is created.
        assertTrue(stale.getParentFile().mkdirs() && stale.createNewFile());
        CacheUpdateFileCreator creator = new CacheUpdateFileCreator();
        File download = creator.createDownloadFile(entity);
        // The download file sits directly in the external cache folder, not in a subfolder.
        assertEquals(app.getExternalCacheDir(), download.getParentFile());
        assertEquals("2.0", download.getName());
        assertTrue(download.getParentFile().isDirectory());
        assertFalse(stale.exists());
        // createTempFile gives the same path as createDownloadFile for the same entity.
        assertEquals(download, creator.createTempFile(entity));
    }
}
