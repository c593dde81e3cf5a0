package com.lannovel.selravo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkManager;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.VolleyNetworkManagerImpl;
import com.lannovel.android.network.converter.ResponseBodyConverter;

import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Sends the services requests to a local server: the app's own transport (Volley) with the
 * scheme and host of each URL replaced by the server's, path and query kept.
 */
final class ServicesTestNetwork implements NetworkManager {

    private final NetworkManager transport;
    private final MockWebServer server;

    private ServicesTestNetwork(Context context, MockWebServer server) {
        this.transport = new VolleyNetworkManagerImpl(context, null);
        this.server = server;
    }

    static void install(Context context, MockWebServer server) {
        LannovelNetwork.init(context);
        LannovelNetwork.getInstance().setNetworkManager(new ServicesTestNetwork(context, server));
    }

    @Override
    public <T> void execute(Request request, Callback<T> callback, ResponseBodyConverter<T> converter) {
        HttpUrl original = HttpUrl.get(request.getUrl());
        HttpUrl local = original.newBuilder().scheme("http").host(server.getHostName()).port(server.getPort()).build();
        Request.Builder builder = new Request.Builder();
        builder.method = request.getMethod();
        builder.url = local.toString();
        builder.contentType = request.getContentType();
        builder.body = request.getBody();
        builder.tag = request.getTag();
        builder.addHeaders(request.getHeaders().getHeaders());
        transport.execute(builder.build(), callback, converter);
    }

    @Override
    public void cancelRequests(Object tag) {
        transport.cancelRequests(tag);
    }

    /** Runs the main looper until done says so (the answer is delivered there), at most 4 s. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
