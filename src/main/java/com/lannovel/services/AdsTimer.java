/*
 * Runnable whose run takes and releases its own monitor, then throws.
 */
package com.lannovel.services;

public class AdsTimer implements Runnable {

    @Override
    public void run() {
        synchronized (this) {
        }
        throw null;
    }
}
