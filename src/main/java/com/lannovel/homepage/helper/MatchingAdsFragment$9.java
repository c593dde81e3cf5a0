/*
 * Handles the result of a network call made for MatchingAdsFragment. A successful response is
 * handed to a MatchingAdsFragment$9$1 task that runs on the shared AsyncTask thread pool. An error
 * is logged and goes straight to onPostApiCall with a null result. onPostApiCall hides the
 * loaders, marks the fragment as loaded and refreshes its feed list. Each entry point first checks
 * that the fragment's activity still exists and that its fragment manager is not destroyed.
 */
package com.lannovel.homepage.helper;

import android.os.AsyncTask;
import android.view.View;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.utils.LogUtils;

import java.util.concurrent.Executor;

class MatchingAdsFragment$9 implements Callback<String>
{
    final MatchingAdsFragment this$0;
    
    MatchingAdsFragment$9(final MatchingAdsFragment this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onError(final NetworkException ex) {
        LogUtils.LOGD("MatchingAdsFragment", "", ex);
        // A null result lets the error path reuse the same UI cleanup as a finished load.
        this.onPostApiCall(null, ex);
    }
    
    @Override
    public void onSuccess(final Response<String> response) {
        // If the activity is gone, the response is dropped, so no background work starts for a UI
        // that no longer exists.
        if (this.this$0.getActivity() == null || this.this$0.getActivity().getSupportFragmentManager().isDestroyed()) {
            return;
        }
        final MatchingAdsFragment$9$1 asyncTask = new MatchingAdsFragment$9$1(this, response);
        final Executor thread_POOL_EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;
        final Void[] params = new Void[0];
        // AsyncTask instances go through New Relic's AsyncTaskInstrumentation so the run is
        // traced; the direct executeOnExecutor call is the fallback.
        if (asyncTask instanceof AsyncTask) {
            AsyncTaskInstrumentation.executeOnExecutor((AsyncTask)asyncTask, thread_POOL_EXECUTOR, params);
            return;
        }
        asyncTask.executeOnExecutor(thread_POOL_EXECUTOR, params);
    }
    
    protected void onPostApiCall(final String s, final Exception ex) {
        // The same lifecycle guard as onSuccess keeps the view updates below off a destroyed
        // activity.
        if (this.this$0.getActivity() == null || this.this$0.getActivity().getSupportFragmentManager().isDestroyed()) {
            return;
        }
        // The pull-to-refresh loader is dismissed only when mIsBGS is false.
        if (!this.this$0.mIsBGS) {
            this.this$0.mPullToRefreshUtility.dismissLoader();
        }
        this.this$0.loader.setVisibility(View.GONE);
        this.this$0.isLoaded = true;
        this.this$0.updateFeedsList();
    }
}
