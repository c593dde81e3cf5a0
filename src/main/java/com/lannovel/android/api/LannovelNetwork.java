package com.lannovel.android.api;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkManager;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.VolleyNetworkManagerImpl;
import com.lannovel.android.network.converter.ResponseBodyConverter;
import com.lannovel.old.utils.UserUtils;

import java.util.HashMap;

/**
 * The app's network layer: sends {@link LannovelRequest}s through a {@link NetworkManager}
 * (Volley unless one is set) and cancels them by tag. {@link #networkConfig} gives the basic
 * params, basic headers and session headers that a request may ask to have appended.
 */
public class LannovelNetwork {

    public static final NetworkConfig networkConfig = new NetworkConfig();

    private static volatile LannovelNetwork instance;

    private static volatile Context appContext;

    private volatile NetworkManager networkManager;

    private LannovelNetwork() {
    }

    public static LannovelNetwork getInstance() {
        if (instance == null) {
            synchronized (LannovelNetwork.class) {
                if (instance == null) {
                    instance = new LannovelNetwork();
                }
            }
        }
        return instance;
    }

    /** Called by the application at start: the context the network layer works in. */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static LannovelNetwork getNetworkManager() {
        return getInstance();
    }

    public static LannovelNetwork getManager() {
        return getInstance();
    }

    /** Replaces the manager that sends requests (e.g. OkHttp instead of Volley). */
    public void setNetworkManager(NetworkManager manager) {
        networkManager = manager;
    }

    /** The manager; Volley's, made on first use, in the app's context (or else the given one). */
    NetworkManager manager(Context context) {
        if (networkManager == null) {
            synchronized (this) {
                if (networkManager == null) {
                    if (appContext == null && context != null) {
                        init(context);
                    }
                    if (appContext == null) {
                        throw new IllegalStateException("LannovelNetwork.init was not called");
                    }
                    networkManager = new VolleyNetworkManagerImpl(appContext, null);
                }
            }
        }
        return networkManager;
    }

    <T> void execute(Request request, Callback<T> callback, ResponseBodyConverter<T> converter, Context context) {
        manager(context).execute(request, callback, converter);
    }

    /** Cancels every pending request carrying this tag; their callbacks are not called. */
    public void cancelRequests(Object tag) {
        if (tag != null && networkManager != null) {
            networkManager.cancelRequests(tag);
        }
    }

    public void cancel(Object tag) {
        cancelRequests(tag);
    }

    public void cancelAll(Object tag) {
        cancelRequests(tag);
    }

    public void cancelPendingRequests(Object tag) {
        cancelRequests(tag);
    }

    public void cancelRequestsFor(Object tag) {
        cancelRequests(tag);
    }

    public void cancelRequestsWithTag(Object tag) {
        cancelRequests(tag);
    }

    /**
     * What the app adds to a request that asks for it: basic params (the client and app version,
     * keys "first_second"), basic headers (the client and app version) and the session headers
     * (the session id kept at login).
     */
    public static class NetworkConfig {

        public HashMap<String, String> getDefaultParams() {
            HashMap<String, String> params = new HashMap<>();
            params.put("app_source", "android");
            params.put("app_version", getAppVersion());
            return params;
        }

        public HashMap<String, String> getDefaultHeaders() {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("X-Lannovel-Client", "AndroidApp");
            headers.put("X-Lannovel-App-Version", getAppVersion());
            return headers;
        }

        public HashMap<String, String> getSessionHeaders() {
            HashMap<String, String> headers = new HashMap<>();
            if (appContext != null) {
                String sessionId = UserUtils.getSessionId();
                if (sessionId != null && !sessionId.isEmpty()) {
                    headers.put("sessionId", sessionId);
                }
            }
            return headers;
        }

        static String getAppVersion() {
            Context context = appContext;
            if (context == null) {
                return "";
            }
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                return info.versionName == null ? "" : info.versionName;
            } catch (Exception e) {
                return "";
            }
        }
    }
}
