/*
 * Keeps a sorted queue of pending ProxyURLConnection requests, ordered by ProxyURLComparator, plus
 * a daemon thread that wakes waiting connections. addRequestAndBlock enqueues a connection and
 * tells the caller whether to wait. When removeRequest drops a queued connection, it signals the
 * thread, which calls signalToUnblock on up to five connections at the head of the queue. Every
 * queue access holds one static lock.
 */
package com.evtenia.speed;

import java.util.Iterator;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class ProxyRequestManager {
    final private static String TAG = "libpz";

    final private static int MAX_CONCURRENT_REQUESTS = 5;
    private static final Lock queueLock = new ReentrantLock();
    private static PZUtils.SortedList<ProxyURLConnection> plist = new PZUtils.SortedList<>(new PZURLStreamHandler.ProxyURLComparator());
    private static Condition queueChanged = queueLock.newCondition();
    /**
     * Set by removeRequest and cleared by the thread. Looping on it ignores spurious wakeups and
     * keeps a signal sent before the thread starts waiting from being lost.
     */
    private static boolean queueRemoved = false;

    private static Thread queueThread = new Thread("ProxyRequestManager") {
        public void run() {
            while (true) {
                try {
                    queueLock.lock();
                    while (!queueRemoved) {
                        queueChanged.await();
                    }
                    queueRemoved = false;

                    PZLog.i(TAG, "queueThread length: " + plist.size());
                    int limit = 0;
                    String s = "";
                    Iterator<ProxyURLConnection> iterator = plist.iterator();
                    while (iterator.hasNext()) {
                        ProxyURLConnection cx = iterator.next();
                        cx.signalToUnblock();
                        s += " " + cx.requestid;
                        // Unblocks at most MAX_CONCURRENT_REQUESTS connections from the head of
                        // the list, in comparator order.
                        if (++limit == MAX_CONCURRENT_REQUESTS) {
                            break;
                        }
                    }
                    if (plist.size() > 0) {
                        PZLog.i(TAG, "queueThread signalled: " + s);
                    }
                } catch (InterruptedException e) {
                } finally {
                    // An interrupt is ignored: the lock is released and the loop waits again.
                    queueLock.unlock();
                }
            }
        }
    };
    static {
        queueThread.setDaemon(true);
        queueThread.start();
    }

    public ProxyRequestManager() {}

    public static boolean addRequestAndBlock(ProxyURLConnection c) {
        queueLock.lock();
        plist.add(c);
        if (plist.containsElement(c) < 0) {
            PZLog.e(TAG,"failed to add item: "+c.requestid);
        }
        PZLog.i(TAG, "Add request : " + plist.size() + " id: " + c.requestid);
        // The caller should wait once the queue, now including c, holds five or more entries; for
        // example, the fourth add returns false and the fifth returns true.
        boolean block = plist.size() >= MAX_CONCURRENT_REQUESTS;
        queueLock.unlock();
        return block;
    }
    public static void removeRequest(ProxyURLConnection c) {
        queueLock.lock();
        if (plist.remove(c)) {
            PZLog.i(TAG, "remove request id: " + c.requestid);
            queueRemoved = true;
            queueChanged.signal();
        }
        queueLock.unlock();
    }
}
