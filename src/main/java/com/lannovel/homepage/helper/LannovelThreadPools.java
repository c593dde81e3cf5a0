package com.lannovel.homepage.helper;

import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's shared threads: es runs background work, UiThreadExecutor runs work on the main
 * thread.
 */
public enum LannovelThreadPools {
    INSTANCE;

    public final ListeningExecutorService es = MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(4));
    public final MainThreadExecutor UiThreadExecutor = new MainThreadExecutor();

    /** Posts each runnable to the main looper. */
    public static final class MainThreadExecutor implements Executor {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }
}
