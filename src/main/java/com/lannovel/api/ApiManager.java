package com.lannovel.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lannovel.constant.AppUrls;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the calls of the app's classic API ({@link AppUrls#BASE_URL}/api?method=...) as
 * {@link ApiTask}s on a small pool, higher priority first, and reports their state to the
 * callers' {@link ApiCallback}s on the main thread. The calls a screen started can be cancelled
 * when it goes away.
 */
public class ApiManager {

    public static final ApiManager _instance = new ApiManager();

    private static final String API_URL = AppUrls.BASE_URL + "/api?";

    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Context, List<Future<String>>> tasksByContext = new WeakHashMap<>();

    private ApiManager() {
    }

    public void getMyAds(Context context, Bundle params, int callerId, ApiCallback callback) {
        call(context, "getMyAds", "GET", params, callerId, callback);
    }

    public void deleteAd(Context context, Bundle params, int callerId, ApiCallback callback) {
        call(context, "deleteAd", "POST", params, callerId, callback);
    }

    /** The ads of a search; with filters the (long) filter parameters are posted. */
    public void getAdsForSearch(Context context, Bundle params, int callerId, boolean withFilters, ApiCallback callback) {
        call(context, "search", withFilters ? "POST" : "GET", params, callerId, callback);
    }

    public void getSmartSearch(Context context, Bundle params, int callerId, ApiCallback callback) {
        call(context, "smartSearch", "GET", params, callerId, callback);
    }

    public void share_GetMoreResponse_Location(Bundle params, ApiCallback callback) {
        call(null, "shareGetMoreResponseLocation", "POST", params, 0, callback);
    }

    /** Cancels the calls the context started that have not completed. */
    public void closeAllThreadForContext(Context context) {
        List<Future<String>> tasks;
        synchronized (tasksByContext) {
            tasks = tasksByContext.remove(context);
        }
        if (tasks != null) {
            for (Future<String> task : tasks) {
                task.cancel(true);
            }
        }
    }

    private void call(Context context, String method, String httpMethod, Bundle params, int callerId, ApiCallback callback) {
        Bundle query = params == null ? new Bundle() : new Bundle(params);
        query.putString("method", method);
        ApiTask task = new ApiTask(new ApiRequest(API_URL, httpMethod, query), callback, callerId);
        PrioritizedTask future = new PrioritizedTask(task);
        if (context != null) {
            synchronized (tasksByContext) {
                List<Future<String>> tasks = tasksByContext.get(context);
                if (tasks == null) {
                    tasks = new ArrayList<>();
                    tasksByContext.put(context, tasks);
                }
                for (Iterator<Future<String>> it = tasks.iterator(); it.hasNext(); ) {
                    if (it.next().isDone()) {
                        it.remove();
                    }
                }
                tasks.add(future);
            }
        }
        executor.execute(future);
    }

    /** Called by a task as its state changes; its callback hears of it on the main thread. */
    void handleTaskState(final ApiTask task, final int state) {
        final ApiCallback callback = task._oCallback == null ? null : task._oCallback.get();
        if (callback == null) {
            return;
        }
        final ApiCaller caller = task._oApiCaller;
        final String response = task._sResponse;
        final int errorId = task._iErrorId;
        final long latency = task._lResponseLatency;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case ApiTask.TASK_STATE_START:
                        callback.onStart(caller);
                        break;
                    case ApiTask.TASK_STATE_PROGRESS:
                        callback.onProgress(caller, 0);
                        break;
                    case ApiTask.TASK_STATE_SUCCESS:
                        callback.onComplete(caller, ErrorStateId.OK, response, latency);
                        break;
                    default:
                        callback.onComplete(caller, errorId, response, latency);
                        break;
                }
            }
        });
    }

    /** Orders the queued tasks by their ApiTask's priority. */
    private static final class PrioritizedTask extends FutureTask<String> implements Comparable<PrioritizedTask> {
        private final ApiTask task;

        PrioritizedTask(ApiTask task) {
            super(task);
            this.task = task;
        }

        @Override
        public int compareTo(PrioritizedTask other) {
            return task.compareTo(other.task);
        }
    }
}
