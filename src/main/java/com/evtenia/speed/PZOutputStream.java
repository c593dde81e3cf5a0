/*
 * Collects written bytes in a fixed-size direct ByteBuffer until a write would overflow it. It
 * then switches to the fetcher's HTTP output stream, replays the collected bytes into it, and
 * sends that write and all later ones straight through. Before the switch, flush and close do
 * nothing and the data is reachable only through getBuffer. isFlushed reports whether a replay
 * took place.
 */
package com.evtenia.speed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class PZOutputStream extends OutputStream {
    private static final String TAG = "libpz";

    private final StreamFetcher fetcher;
    /**
     * Stays null until fallbackToHttp runs. Once it is set, every write goes straight to it.
     */
    OutputStream impl;
    private final ByteBuffer pz_stream;

    /**
     * Counts the bytes collected so far in pz_stream. It matches the buffer's position until the
     * flip in fallbackToHttp.
     */
    private int offset;
    private boolean flushed;

    public PZOutputStream(StreamFetcher fetcher, int capacity) {
        this.fetcher = fetcher;
        this.pz_stream = ByteBuffer.allocateDirect(capacity);

        PZLog.d(TAG, "PZOutputStream instance: pz_buffer capacity:" + pz_stream.capacity());
    }

    @Override
    public void close() throws IOException {
        PZLog.d(TAG, "PZOutputStream close");
        if (impl != null) {
            impl.close();
        }
    }

    public void fallbackToHttp() throws IOException {
        PZLog.d(TAG, "PZOutputStream fallback triggered");

        fetcher.killSwitch();

        // The flip lets get read from the start. For example, with 5 bytes buffered the position
        // goes from 5 to 0 and the limit becomes 5.
        if (pz_stream.position() > 0) {
            ((Buffer) pz_stream).flip();
        }

        impl = fetcher.getOutputStream();

        // Upload PZ content into HTTP stream
        if (offset > 0) {
            byte[] b = new byte[offset];
            pz_stream.get(b,0,offset);
            impl.write(b,0,offset);
            // flushed is set only when bytes were actually replayed, so an empty buffer leaves it
            // false.
            flush();
            flushed = true;
        }
    }

    @Override
    public void flush() throws IOException {
        PZLog.d(TAG, "PZOutputStream flush");
        if (impl != null) {
            impl.flush();
        }
    }

    public ByteBuffer getBuffer() {
        return pz_stream;
    }

    public boolean isFlushed() {
        return flushed;
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        PZLog.d(TAG, "PZOutputStream write: " + buffer.length + " bytes");

        // Example: capacity 10 with 8 bytes held, then a 4-byte write. Since 12 > 10 the fallback
        // replays the 8 bytes, and the 4 bytes go through impl below rather than into the buffer.
        if (impl == null) {

            // Check whether we have enough space to store yet another buffer
            if (offset + buffer.length > pz_stream.capacity()) {
                fallbackToHttp();
            } else {
                pz_stream.put(buffer);
                offset += buffer.length;
            }
        }

        if (impl != null) {
            impl.write(buffer);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int byteCount) throws IOException {
        PZLog.d(TAG, "write byte off = "  + offset + " len =" + byteCount);
        if (impl == null) {

            // Check whether we have enough space to store yet another buffer
            if (this.offset + byteCount > pz_stream.capacity()) {
                fallbackToHttp();
            } else {
                pz_stream.put(buffer, offset, byteCount);
                this.offset += byteCount;
            }
        }

        if (impl != null) {
            impl.write(buffer, offset, byteCount);
        }
    }

    @Override
    public void write(int oneByte) throws IOException {
        PZLog.d(TAG, "write byte");

        if (impl == null) {

            // Check whether we have enough space to store yet another buffer
            if (offset + 1 > pz_stream.capacity()) {
                fallbackToHttp();
            } else {
                pz_stream.put((byte)oneByte);
                offset++;
            }
        }

        if (impl != null) {
            impl.write(oneByte);
        }
    }
}
