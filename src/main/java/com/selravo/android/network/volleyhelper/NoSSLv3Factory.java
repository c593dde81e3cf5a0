/*
 * Decorates an HTTPS socket factory. Each createSocket call is forwarded to the delegate, and the
 * socket it returns passes through wrapSocket, which places an SSLSocket inside a NoSSLv3Socket
 * once. Cipher-suite queries go straight to the delegate. The delegate is taken from
 * HttpsURLConnection's default at construction, so later changes to that default do not affect an
 * existing instance.
 */
package com.selravo.android.network.volleyhelper;

import sockets.NoSSLv3Socket;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class NoSSLv3Factory extends SSLSocketFactory
{
    /**
     * Captured once in the constructor and never reassigned.
     */
    public final SSLSocketFactory delegate;

    public NoSSLv3Factory()
    {
        // Read before any install: when VolleyManager passes a new instance to
        // setDefaultSSLSocketFactory, the constructor has already run, so delegate is the previous
        // default and not this object.
        this.delegate = HttpsURLConnection.getDefaultSSLSocketFactory();
    }

    // Wraps SSL sockets that are not wrapped yet; other sockets are returned unchanged
    public static Socket wrapSocket(Socket socket)
    {
        // Plain, non-SSL sockets are returned as they are, and a socket that is already a
        // NoSSLv3Socket is not wrapped a second time.
        if (socket instanceof SSLSocket && !(socket instanceof NoSSLv3Socket))
        {
            return new NoSSLv3Socket((SSLSocket) socket);
        }
        return socket;
    }

    @Override
    public final Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException
    {
        // The delegate layers TLS over the existing socket s; autoClose is passed on unchanged,
        // and only the resulting socket is wrapped.
        return wrapSocket(this.delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public final String[] getDefaultCipherSuites()
    {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites()
    {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException
    {
        return wrapSocket(this.delegate.createSocket(host, port));
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException
    {
        return wrapSocket(this.delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException
    {
        return wrapSocket(this.delegate.createSocket(host, port));
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException
    {
        return wrapSocket(this.delegate.createSocket(address, port, localAddress, localPort));
    }
}
