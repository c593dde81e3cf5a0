/*
 * Disposes native handles tied to EvteNiaInputStream objects once the garbage collector clears
 * those streams. Each stream is wrapped in a reference registered with a shared ReferenceQueue,
 * and the wrapper is kept in a concurrent set. A low-priority daemon thread, started when the
 * class loads, blocks on the queue, then drops each dequeued wrapper from the set and calls
 * dispose on it.
 */
package com.evtenia.speed;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class PZCollector {
    private static final ReferenceQueue<EvteNiaInputStream> refQueue = new ReferenceQueue<EvteNiaInputStream>();
    /**
     * Keeps the wrappers strongly reachable. Otherwise a wrapper could be collected before it is
     * enqueued, and dispose would never run for it.
     */
    private static final Set<PZInputStreamNativeRef> referencesSet = Collections.newSetFromMap(new ConcurrentHashMap<PZInputStreamNativeRef, Boolean>());
    private static Thread pzCollectorThread = new Thread("PZCollector") {
        @Override
        public void run() {
            while (true) {
                try {
                    PZInputStreamNativeRef ref = (PZInputStreamNativeRef)refQueue.remove();
                    if (ref != null) {
                        referencesSet.remove(ref);
                        ref.dispose();
                    }
                } catch (Exception ignore) {
                }
            }
        }
    };

    public static void addObjectWithNativeHandle(EvteNiaInputStream objToGC, Object nativePtr) {
        referencesSet.add(new PZInputStreamNativeRef(objToGC, nativePtr, refQueue));
    }

    static {
        pzCollectorThread.setPriority(Thread.MIN_PRIORITY);
        pzCollectorThread.setDaemon(true);
        pzCollectorThread.start();
    }
}
