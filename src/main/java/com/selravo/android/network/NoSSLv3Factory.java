/*
 * Declares an SSLSocketFactory subclass whose seven overrides each end in throw null, which raises
 * NullPointerException. Calling any of them therefore yields neither a socket nor a cipher-suite
 * list. All overrides are final, so a subclass cannot replace them.
 */
package com.selravo.android.network;

import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

public class NoSSLv3Factory extends SSLSocketFactory
{
    @Override
    public final Socket createSocket(Socket s, String host, int port, boolean autoClose) {
        throw null;
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        throw null;
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        throw null;
    }

    @Override
    public final Socket createSocket(String host, int port) {
        throw null;
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) {
        throw null;
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) {
        throw null;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) {
        throw null;
    }
}
