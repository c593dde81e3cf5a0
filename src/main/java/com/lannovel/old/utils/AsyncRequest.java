package com.lannovel.old.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The plain HTTP calls of the older screens. A request's parameters go in the query of a GET and
 * in a form-encoded body otherwise. httpCall blocks and returns the body; doRequest and doDownload
 * run on a background thread and report on the main thread.
 */
public class AsyncRequest {

    private static final int TIMEOUT_MS = 30000;

    /** The connection of the latest request; screens that go away close it. */
    public static volatile HttpURLConnection connection;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AsyncRequest() {
    }

    /** The parameters as "k=v&k=v", URL-encoded. */
    static String encode(Bundle params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (value == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                try {
                    sb.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return sb.toString();
    }

    static String urlFor(String url, String method, Bundle params) {
        if (!"GET".equalsIgnoreCase(method)) {
            return url;
        }
        String query = encode(params);
        if (query.length() == 0) {
            return url;
        }
        if (url.indexOf('?') < 0) {
            return url + '?' + query;
        }
        return url.endsWith("?") || url.endsWith("&") ? url + query : url + '&' + query;
    }

    private static HttpURLConnection open(String url, String method, Bundle params) throws IOException {
        if (method == null) {
            method = "GET";
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(urlFor(url, method, params)).openConnection();
        connection = conn;
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setRequestMethod(method.toUpperCase());
        if (!"GET".equalsIgnoreCase(method)) {
            byte[] body = encode(params).getBytes("UTF-8");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
        }
        int code = conn.getResponseCode();
        if (code < 200 || code >= 300) {
            conn.disconnect();
            throw new IOException("HTTP " + code + " from " + url);
        }
        return conn;
    }

    /**
     * Sends the request and returns the response body. A failure is tried again up to retries
     * more times; the last failure is thrown.
     */
    public static String httpCall(String url, String method, Bundle params, int retries) throws IOException {
        IOException failure = null;
        for (int attempt = 0; attempt <= Math.max(0, retries); attempt++) {
            HttpURLConnection conn = null;
            try {
                conn = open(url, method, params);
                InputStream in = conn.getInputStream();
                try {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        body.write(buffer, 0, n);
                    }
                    return body.toString("UTF-8");
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                failure = e;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        throw failure;
    }

    /** Runs the request in the background and hands the XML response to handler on the main thread. */
    public static void doRequest(final String url, final String method, final Bundle params, final Handlers.ResponseHandler handler) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String body = httpCall(url, method, params, 0);
                    final XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                    parser.setInput(new StringReader(body));
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onComplete(parser);
                        }
                    });
                } catch (final Exception e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onError(e);
                        }
                    });
                }
            }
        });
    }

    /** Runs the request in the background and hands the response text to handler on the main thread. */
    public static void doRequest(final String url, final String method, final Bundle params, final Handlers.JsonResponseHandler handler) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = httpCall(url, method, params, 0);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onComplete(body);
                        }
                    });
                } catch (final Exception e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onError(e);
                        }
                    });
                }
            }
        });
    }

    /**
     * Downloads the response into handler.downloadfile, telling handler the bytes received so far
     * on the main thread. handler.stop ends it early; a stopped download reports nothing more.
     */
    public static void doDownload(final String url, final String method, final Bundle params, final Handlers.FileDownloadHandler handler) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = open(url, method, params);
                    handler.connection = conn;
                    handler.setSize(conn.getContentLength());
                    File file = handler.downloadfile;
                    InputStream in = conn.getInputStream();
                    OutputStream out = null;
                    int total = 0;
                    try {
                        out = new FileOutputStream(file);
                        byte[] buffer = new byte[8192];
                        int n;
                        while (!handler.stopped && (n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            total += n;
                            final int received = total;
                            MAIN.post(new Runnable() {
                                @Override
                                public void run() {
                                    handler.notifyChange(received);
                                }
                            });
                        }
                    } finally {
                        if (out != null) {
                            out.close();
                        }
                        in.close();
                        conn.disconnect();
                    }
                    if (!handler.stopped) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                handler.onComplete();
                            }
                        });
                    }
                } catch (final Exception e) {
                    if (!handler.stopped) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                handler.onError(e);
                            }
                        });
                    }
                }
            }
        });
    }
}
