package com.evtenia.speed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * The plain HTTP connection behind a ProxyURLConnection. PZOutputStream turns to it when a request
 * body outgrows its buffer; killSwitch marks that the body no longer goes through the buffer.
 */
class StreamFetcher {
    private final HttpURLConnection http;
    private boolean killed;

    StreamFetcher(HttpURLConnection http) {
        this.http = http;
    }

    public void killSwitch() {
        killed = true;
    }

    public boolean isKilled() {
        return killed;
    }

    public OutputStream getOutputStream() throws IOException {
        return http.getOutputStream();
    }
}
