package com.evtenia.speed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Ties a native handle to a EvteNiaInputStream without keeping the stream reachable, so the
 * handle can be closed after the stream is collected.
 */
class PZInputStreamNativeRef extends WeakReference<EvteNiaInputStream> {

    Object nativeHandle;

    public PZInputStreamNativeRef(EvteNiaInputStream referent, Object nativeHandle, ReferenceQueue<EvteNiaInputStream> queue) {
        super(referent, queue);
        this.nativeHandle = nativeHandle;
    }

    /**
     * Closes the native handle; the referent may already be gone when this runs.
     */
    public void dispose() {
        EvteNiaInputStream.nativeClose(nativeHandle, true);
    }
}
