/*
 * Wraps another InputStream and reports its lifecycle to a ProxyStreamListener. Reads count the
 * bytes consumed, and end of stream triggers onComplete. I/O errors go to onError with the count
 * so far. Closing before the end triggers onCancelled. The isClosed flag, shared by the reads and
 * close, makes later reads return -1.
 */
package com.evtenia.speed;

import java.io.IOException;
import java.io.InputStream;

public class ProxyInputStream extends InputStream {

    private InputStream impl;
    private ProxyStreamListener listener;
    /**
     * Bytes delivered to the caller, including skipped bytes; passed to each listener callback.
     */
    private long bytesRead = 0;
    /**
     * Set by close or when the wrapped stream reports end of stream; once set, reads return -1
     * without touching the wrapped stream.
     */
    private boolean isClosed;

    public ProxyInputStream(InputStream impl, ProxyStreamListener listener) {
        this.impl = impl;
        this.listener = listener;
    }

    @Override
    public int available() throws IOException {
        try {
            return impl.available();
        } catch (final IOException err) {
            listener.onError(err, bytesRead, HTTPMetrics.PZFailureReason.kPZErrorInputStreamProgress);
            throw err;
        }
    }

    @Override
    public void close() throws IOException {
        PZLog.d("ProxyInputStream", "Close");
        if (this.isClosed) {
            return;
        }
        this.isClosed = true;
        try {
            // Probes one more byte to tell a fully read stream from an abandoned one. A result of
            // -1 means the caller had reached the end, so completion is reported; otherwise the
            // transfer is reported as cancelled. The probed byte is neither counted nor returned.
            if (this.impl.read() == -1) {
                listener.onComplete(bytesRead);
            } else {
                listener.onCancelled(bytesRead, HTTPMetrics.PZCancelReason.kPZCloseStream);
            }
        } catch (Exception e) {
        } finally {
            // Exceptions from the probe or the listener are swallowed. The wrapped stream is
            // closed in any case, and only a failure there reaches onError.
            try {
                impl.close();
            } catch (Exception error) {
                listener.onError(error,bytesRead, HTTPMetrics.PZFailureReason.kPZErrorInputStreamProgress);
            }
        }
    }

    @Override
    public void mark(int readlimit) {
        impl.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return impl.markSupported();
    }

    @Override
    public int read() throws IOException {
        if (this.isClosed) {
            return -1;
        }
        try {
            int val = impl.read();
            if (val >= 0) {
                bytesRead++;
            } else {
                this.isClosed = true;
                listener.onComplete(bytesRead);
            }
            return val;
        } catch (IOException err) {
            listener.onError(err, bytesRead, HTTPMetrics.PZFailureReason.kPZErrorInputStreamProgress);
            throw err;
        } catch (IllegalStateException err) {
            // An IllegalStateException is treated as no data: it neither marks the stream closed
            // nor notifies the listener.
            return -1;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        try {
            impl.reset();
        } catch (IOException err) {
            listener.onError(err, bytesRead, HTTPMetrics.PZFailureReason.kPZErrorInputStreamProgress);
            throw err;
        }
    }

    @Override
    public long skip(long byteCount) throws IOException {
        // Skipped bytes count toward bytesRead, but skip does not check isClosed or report
        // failures to the listener.
        long val = impl.skip(byteCount);
        bytesRead += val;
        return val;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        if (this.isClosed) {
            return -1;
        }
        try {
            int result = impl.read(buffer,0, buffer.length);
            if (result >= 0) {
                bytesRead += result;
            } else {
                this.isClosed = true;
                listener.onComplete(bytesRead);
            }
            return result;
        } catch (IOException err) {
            listener.onError(err, bytesRead, HTTPMetrics.PZFailureReason.kPZErrorInputStreamProgress);
            throw err;
        } catch (IllegalStateException err) {
            return -1;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int len) throws IndexOutOfBoundsException,
            IOException {
        if (this.isClosed) {
            return -1;
        }
        try {
            int result = impl.read(buffer, offset, len);
            // For example, reads returning 100 and 50 followed by -1 end with onComplete(150).
            if (result >= 0) {
                bytesRead += result;
            } else {
                this.isClosed = true;
                listener.onComplete(bytesRead);
            }
            return result;
        } catch (IOException err) {
            listener.onError(err, bytesRead, HTTPMetrics.PZFailureReason.kPZErrorInputStreamProgress);
            throw err;
        } catch (IllegalStateException err) {
            return -1;
        }
    }
}
