package com.lannovel.legacycore2;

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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A local HTTP server for the legacy-core tests: every request the app sends goes to it on
 * loopback (path and query kept), and the test's answerer picks the reply (null: 404).
 */
final class LegacyCoreTestServer implements NetworkManager {

    /** A request as the server got it, with its body read once. */
    static final class Seen {
        final String path;
        final String query;
        final String body;

        Seen(RecordedRequest request) {
            path = request.getRequestUrl().encodedPath();
            query = request.getRequestUrl().encodedQuery();
            body = request.getBody().readUtf8();
        }
    }

    final MockWebServer server = new MockWebServer();
    final List<Seen> seen = new CopyOnWriteArrayList<>();
    private final NetworkManager volley;
    volatile Function<Seen, String> answerer = s -> null;

    LegacyCoreTestServer(Context context) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                Seen s = new Seen(request);
                seen.add(s);
                String body = answerer.apply(s);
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

    /** The first request sent to path, waiting up to twenty seconds (answers run on the main looper). */
    Seen take(String path) throws InterruptedException {
        for (int i = 0; i < 2000; i++) {
            for (Seen s : seen) {
                if (s.path.equals(path)) {
                    seen.remove(s);
                    return s;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return null;
    }

    /** Runs the main looper until check holds, for up to twenty seconds (a loaded machine is slow). */
    static void idleUntil(BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 2000 && !check.getAsBoolean(); i++) {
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
