package com.evtenia.speed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Comparator;

/**
 * Opens measured connections: new URL(null, spec, new PZURLStreamHandler()).openConnection()
 * gives a ProxyURLConnection over the platform's own HTTP connection for the same address.
 * Other protocols are opened as they are.
 */
public class PZURLStreamHandler extends URLStreamHandler {

    @Override
    protected URLConnection openConnection(URL u) throws IOException {
        return wrap(u, new URL(u.toExternalForm()).openConnection());
    }

    @Override
    protected URLConnection openConnection(URL u, Proxy p) throws IOException {
        return wrap(u, new URL(u.toExternalForm()).openConnection(p));
    }

    private static URLConnection wrap(URL u, URLConnection connection) {
        if (connection instanceof HttpURLConnection) {
            return new ProxyURLConnection(u, (HttpURLConnection) connection);
        }
        return connection;
    }

    /**
     * Queue order of ProxyRequestManager: first opened, first served. The request ids are unique,
     * so the order is total and a lookup finds exactly its own connection.
     */
    public static class ProxyURLComparator implements Comparator<ProxyURLConnection> {
        @Override
        public int compare(ProxyURLConnection a, ProxyURLConnection b) {
            return Integer.compare(a.requestid, b.requestid);
        }
    }
}
