package com.lannovel.homepage.helper;

import android.util.Log;

/**
 * Runs a home module's background task on the shared pool; a failure is logged instead of ending
 * the pool thread, so the module simply stays hidden.
 */
public class TaskWrapper implements Runnable {
    public final Runnable task;

    public TaskWrapper(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (RuntimeException e) {
            Log.w("TaskWrapper", "home module task failed", e);
        }
    }
}
