package com.evtenia.speed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An HttpURLConnection that measures its request: the body the caller reads comes through a
 * ProxyInputStream, whose outcome (complete, cancelled, failed, with the bytes read) ends the
 * request's HTTPMetrics and hands them to the session. The request body is kept in a
 * PZOutputStream and sent when the response is asked for. Requests queue in ProxyRequestManager,
 * which holds back the ones beyond its limit until earlier ones end.
 */
class ProxyURLConnection extends HttpURLConnection implements ProxyStreamListener {
    private static final String TAG = "libpz";
    private static final int BODY_BUFFER_CAPACITY = 64 * 1024;
    private static final AtomicInteger lastRequestId = new AtomicInteger();

    final int requestid = lastRequestId.incrementAndGet();
    final HTTPMetrics metrics;
    private final HttpURLConnection impl;
    private final StreamFetcher fetcher;
    private final CountDownLatch unblocked = new CountDownLatch(1);
    private PZOutputStream body;
    private boolean bodySent;
    private InputStream responseBody;
    private boolean reported;

    ProxyURLConnection(URL url, HttpURLConnection impl) {
        super(url);
        this.impl = impl;
        this.fetcher = new StreamFetcher(impl);
        this.metrics = new HTTPMetrics(url.toString());
        this.metrics.isWhiteListed = EvteNiaClient.matchesAnyWhiteList(url.toString());
    }

    public void signalToUnblock() {
        unblocked.countDown();
    }

    @Override
    public void connect() throws IOException {
        if (connected) {
            return;
        }
        if (ProxyRequestManager.addRequestAndBlock(this)) {
            PZLog.i(TAG, "request " + requestid + " waits for its turn");
            try {
                unblocked.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        metrics.resetStartTime();
        try {
            impl.connect();
        } catch (IOException e) {
            onError(e, 0, HTTPMetrics.PZFailureReason.kPZErrorConnect);
            throw e;
        }
        connected = true;
    }

    /**
     * Sends what the caller wrote to the body buffer, unless the buffer already overflowed to
     * the HTTP stream (then PZOutputStream wrote it there itself).
     */
    private void sendBody() throws IOException {
        if (body == null || bodySent) {
            return;
        }
        bodySent = true;
        if (fetcher.isKilled()) {
            return;
        }
        ByteBuffer buffer = body.getBuffer();
        buffer.flip();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        OutputStream out = fetcher.getOutputStream();
        out.write(bytes);
        out.close();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        if (body == null) {
            impl.setDoOutput(true);
            body = new PZOutputStream(fetcher, BODY_BUFFER_CAPACITY);
        }
        return body;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        if (responseBody != null) {
            return responseBody;
        }
        connect();
        InputStream raw;
        try {
            sendBody();
            raw = impl.getInputStream();
        } catch (IOException e) {
            readStatus();
            onError(e, 0, metrics.httpStatusCode >= 400
                    ? HTTPMetrics.PZFailureReason.kPZErrorStatusCode : HTTPMetrics.PZFailureReason.kPZErrorInputStream);
            throw e;
        }
        metrics.firstByteReceived();
        readStatus();
        responseBody = new ProxyInputStream(raw, this);
        return responseBody;
    }

    private void readStatus() {
        try {
            metrics.httpStatusCode = impl.getResponseCode();
        } catch (IOException e) {
            metrics.httpStatusCode = -1;
        }
    }

    @Override
    public int getResponseCode() throws IOException {
        connect();
        sendBody();
        int code = impl.getResponseCode();
        if (code >= 400) {
            metrics.httpStatusCode = code;
            onError(new IOException("HTTP status " + code), 0, HTTPMetrics.PZFailureReason.kPZErrorStatusCode);
        }
        return code;
    }

    @Override
    public String getResponseMessage() throws IOException {
        connect();
        sendBody();
        return impl.getResponseMessage();
    }

    @Override
    public InputStream getErrorStream() {
        return impl.getErrorStream();
    }

    /**
     * Closing the response body ends the request with the bytes read so far; a request whose
     * body was never asked for ends as cancelled.
     */
    @Override
    public void disconnect() {
        if (responseBody != null) {
            try {
                responseBody.close();
            } catch (IOException ignored) {
            }
        }
        onCancelled(0, HTTPMetrics.PZCancelReason.kPZDisconnect);
        impl.disconnect();
    }

    @Override
    public boolean usingProxy() {
        return impl.usingProxy();
    }

    @Override
    public void onComplete(long bytesRead) {
        synchronized (this) {
            if (reported) {
                return;
            }
            metrics.bytesReceived = bytesRead;
            metrics.end();
        }
        report();
    }

    @Override
    public void onCancelled(long bytesRead, HTTPMetrics.PZCancelReason reason) {
        synchronized (this) {
            if (reported) {
                return;
            }
            metrics.bytesReceived = bytesRead;
            metrics.cancel();
        }
        PZLog.d(TAG, "request " + requestid + " cancelled: " + reason);
        report();
    }

    @Override
    public void onError(Exception error, long bytesRead, HTTPMetrics.PZFailureReason reason) {
        synchronized (this) {
            if (reported) {
                return;
            }
            metrics.bytesReceived = bytesRead;
            metrics.statusCode = HTTPMetrics.PZRequestStatus.kPZFailed;
            metrics.end();
        }
        PZLog.e(TAG, "request " + requestid + " failed: " + reason + " " + error);
        report();
    }

    /**
     * Runs once per request: frees its place in the queue and hands the metrics to the session.
     */
    private void report() {
        synchronized (this) {
            if (reported) {
                return;
            }
            reported = true;
        }
        ProxyRequestManager.removeRequest(this);
        if (EvteNiaClient.session != null) {
            metrics.sendNonPZMetric(EvteNiaClient.instance);
        }
    }

    // The request settings and response headers are the HTTP connection's own.

    @Override
    public void setRequestMethod(String method) throws ProtocolException {
        impl.setRequestMethod(method);
        metrics.setRequestMethod(method);
    }

    @Override
    public String getRequestMethod() {
        return impl.getRequestMethod();
    }

    @Override
    public void setRequestProperty(String key, String value) {
        impl.setRequestProperty(key, value);
    }

    @Override
    public void addRequestProperty(String key, String value) {
        impl.addRequestProperty(key, value);
    }

    @Override
    public String getRequestProperty(String key) {
        return impl.getRequestProperty(key);
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        return impl.getRequestProperties();
    }

    @Override
    public void setConnectTimeout(int timeout) {
        impl.setConnectTimeout(timeout);
    }

    @Override
    public int getConnectTimeout() {
        return impl.getConnectTimeout();
    }

    @Override
    public void setReadTimeout(int timeout) {
        impl.setReadTimeout(timeout);
    }

    @Override
    public int getReadTimeout() {
        return impl.getReadTimeout();
    }

    @Override
    public void setDoOutput(boolean doOutput) {
        impl.setDoOutput(doOutput);
    }

    @Override
    public boolean getDoOutput() {
        return impl.getDoOutput();
    }

    @Override
    public void setUseCaches(boolean useCaches) {
        impl.setUseCaches(useCaches);
    }

    @Override
    public boolean getUseCaches() {
        return impl.getUseCaches();
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        impl.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public boolean getInstanceFollowRedirects() {
        return impl.getInstanceFollowRedirects();
    }

    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        impl.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public void setChunkedStreamingMode(int chunkLength) {
        impl.setChunkedStreamingMode(chunkLength);
    }

    @Override
    public String getHeaderField(String name) {
        return impl.getHeaderField(name);
    }

    @Override
    public String getHeaderField(int n) {
        return impl.getHeaderField(n);
    }

    @Override
    public String getHeaderFieldKey(int n) {
        return impl.getHeaderFieldKey(n);
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return impl.getHeaderFields();
    }

    @Override
    public String getContentType() {
        return impl.getContentType();
    }

    @Override
    public int getContentLength() {
        return impl.getContentLength();
    }

    @Override
    public String getContentEncoding() {
        return impl.getContentEncoding();
    }
}
