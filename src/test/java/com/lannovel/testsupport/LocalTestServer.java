package com.lannovel.testsupport;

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

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * A local HTTP server for the tests: every request the app sends through LannovelNetwork goes to it on
 * loopback, over the app's own transport (Volley), path and query kept; a test names the answer of
 * each path and reads the requests that came. A path with no answer gets a 404.
 */
public final class LocalTestServer implements NetworkManager {

    public final MockWebServer server = new MockWebServer();
    private final NetworkManager volley;
    /** Status and body answered by request path. */
    private final Map<String, Object[]> replies = new ConcurrentHashMap<>();
    /** Picks the body of a 200 answer from the request itself; null leaves it to the replies by path. */
    public volatile Function<RecordedRequest, String> answerer = request -> null;
    /** Paths left unanswered, so their requests stay pending. */
    private final Set<String> held = ConcurrentHashMap.newKeySet();
    /** Requests that a take for another path came across, in arrival order, kept for a later take. */
    private final List<RecordedRequest> passedOver = new ArrayList<>();

    /** Starts the server and makes it the app's network until {@link #close()}. */
    public LocalTestServer(Context context) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (held.contains(request.getRequestUrl().encodedPath())) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE);
                }
                String answer = answerer.apply(request);
                if (answer != null) {
                    return new MockResponse().setBody(answer);
                }
                Object[] reply = replies.get(request.getRequestUrl().encodedPath());
                return reply == null ? new MockResponse().setResponseCode(404).setBody("{}")
                        : new MockResponse().setResponseCode((Integer) reply[0]).setBody((String) reply[1]);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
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

    /** Requests to path are answered 200 with body (from now on, until another reply for path). */
    public void reply(String path, String body) {
        reply(path, 200, body);
    }

    public void reply(String path, int code, String body) {
        replies.put(path, new Object[]{code, body});
    }

    public void hold(String path) {
        held.add(path);
    }

    /**
     * The first request sent to path that no take returned yet, waiting up to twenty seconds (a loaded
     * machine is slow). Requests to other paths met on the way are kept for their own take, since
     * requests sent together may arrive in any order.
     */
    public RecordedRequest take(String path) throws InterruptedException {
        for (RecordedRequest request : passedOver) {
            if (request.getRequestUrl().encodedPath().equals(path)) {
                passedOver.remove(request);
                return request;
            }
        }
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            if (request != null && request.getRequestUrl().encodedPath().equals(path)) {
                return request;
            }
            if (request != null) {
                passedOver.add(request);
            }
        }
        return null;
    }

    /** Runs the main looper until check holds (answers arrive on it), for up to twenty seconds. */
    public static void idleUntil(BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 2000 && !check.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gives the app its default network back and stops the server. */
    public void close() throws Exception {
        LannovelNetwork.getInstance().setNetworkManager(null);
        server.shutdown();
    }
}
