/*
 * Exposes a native data source, identified by an opaque handle, as an InputStream: reads and skips
 * go through nativeRead on that handle, and close releases it through nativeClose with error
 * notification off. Mark and reset are not supported.
 */
package com.evtenia.speed;

import java.io.IOException;
import java.io.InputStream;

class EvteNiaInputStream extends InputStream {
    private Object handle;
    public EvteNiaInputStream(Object handle) {
        this.handle = handle;
    }
    public int read(byte[] buffer) throws IOException { return nativeRead(handle,buffer,0,buffer.length); }
    public int read(byte[] buffer, int b, int e) throws IOException {
        return nativeRead(handle, buffer, b, e);
    }
    private native int nativeRead(Object handle, byte[] buffer, int offset, int byteCount);
    public long skip(long byteCount) throws IOException {
        // Advances in the stream discarding data
        long skipped = 0;
        // The scratch buffer holds at most 8192 bytes. A zero or negative count gives an empty
        // buffer, the loop does not run, and 0 is returned.
        byte[] b = new byte[(int) Math.max(0, Math.min(byteCount, 8192))];
        while (skipped < byteCount) {
            int n = nativeRead(handle, b, 0, (int) Math.min(byteCount - skipped, b.length));
            // Stops at end of stream or when no bytes come back, so the result can be smaller than
            // requested.
            if (n <= 0) break;
            skipped += n;
        }
        return skipped;
    }

    public void close() throws IOException {
        super.close();
        if (handle != null)
            nativeClose(handle, false);
    }

    public int read() throws IOException {
        byte[] b = new byte[1];
        int n = read(b, 0, 1);
        if (n == 1)return b[0] & 0xFF;
        return -1;
    }

    public boolean markSupported() {
        return false;
    }

    public static native void nativeClose(Object stream, boolean notifyError);
}
