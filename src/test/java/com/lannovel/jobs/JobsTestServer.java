package com.lannovel.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkManager;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.VolleyNetworkManagerImpl;
import com.lannovel.android.network.converter.ResponseBodyConverter;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A local HTTP server for the jobs and education tests: every request the app sends goes to it (path and query
 * kept), so a test sees the request and answers it.
 */
public final class JobsTestServer implements NetworkManager {

    public final MockWebServer server = new MockWebServer();
    private final NetworkManager volley;
    /** Answer bodies by request path; a path with none gets a 404. */
    public final java.util.Map<String, String> replies = new java.util.concurrent.ConcurrentHashMap<>();

    public JobsTestServer(Context context) throws Exception {
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = replies.get(request.getRequestUrl().encodedPath());
                return body == null ? new MockResponse().setResponseCode(404).setBody("{}")
                        : new MockResponse().setResponseCode(200).setBody(body);
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        volley = new VolleyNetworkManagerImpl(context, null);
        LannovelNetwork.init(context);
        LannovelNetwork.getInstance().setNetworkManager(this);
    }

    @Override
    public <T> void execute(Request request, Callback<T> callback, ResponseBodyConverter<T> converter) {
        Uri url = Uri.parse(request.getUrl());
        Request.Builder local = new Request.Builder();
        local.method = request.getMethod();
        local.url = server.url(url.getEncodedPath() + (url.getEncodedQuery() == null ? "" : "?" + url.getEncodedQuery())).toString();
        local.contentType = request.getContentType();
        local.body = request.getBody();
        local.tag = request.getTag();
        local.addHeaders(request.getHeaders().getHeaders());
        volley.execute(local.build(), callback, converter);
    }

    @Override
    public void cancelRequests(Object tag) {
        volley.cancelRequests(tag);
    }

    public void reply(String path, String body) {
        replies.put(path, body);
    }

    /** The first request sent to path (others are passed over), waiting up to five seconds. */
    public RecordedRequest take(String path) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            if (request != null && request.getRequestUrl().encodedPath().equals(path)) {
                return request;
            }
        }
        return null;
    }

    /** Runs the main looper until check holds (answers arrive on it), for up to five seconds. */
    public static void idleUntil(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 500 && !check.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The role cache and its listeners are static: cleared before and after each test, so that no
     * page of another test hears this one's roles.
     */
    static void clearRoles() {
        Util.roles.clear();
        Util.topRoles.clear();
        Util.fetchRolesListeners.clear();
    }

    public void close() throws Exception {
        LannovelNetwork.getInstance().setNetworkManager(null);
        server.shutdown();
    }
}
