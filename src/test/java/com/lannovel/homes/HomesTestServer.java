package com.lannovel.homes;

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

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Loopback server of the homes tests: the app's requests go to it instead (path and query kept);
 * a test names the body each path answers, other paths answer 404.
 */
final class HomesTestServer implements NetworkManager {

    final MockWebServer server = new MockWebServer();
    final Map<String, String> replies = new ConcurrentHashMap<>();
    private final NetworkManager volley;

    HomesTestServer(Context context) throws Exception {
        server.setDispatcher(new Dispatcher() {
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

    void reply(String path, String body) {
        replies.put(path, body);
    }

    /** The next request sent to path, waiting up to five seconds (the main looper keeps running). */
    RecordedRequest take(String path) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest request = server.takeRequest(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (request != null && request.getRequestUrl().encodedPath().equals(path)) {
                return request;
            }
        }
        return null;
    }

    /** Runs the main looper until check holds, for up to five seconds. */
    static void idleUntil(BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 500 && !check.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    void close() throws Exception {
        LannovelNetwork.getInstance().setNetworkManager(null);
        server.shutdown();
    }
}
