/*
 * Runs similar-to-shortlist loading on a shared thread pool. onViewCreated clears the destroyed
 * flag and submits one task, and onStart submits another; each task is wrapped and given this
 * helper. onDestroy marks the helper destroyed, cancels Volley requests tagged with requestTag,
 * and stops the shimmer.
 */
package com.lannovel.homepage.helper;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.network.VolleyManager;

public class SimilarToShortlistHelper implements HomePageModule {

    public boolean loaded;
    /**
     * volatile because the flag is written on the lifecycle thread while the submitted tasks,
     * which hold this helper, run on pool threads.
     */
    public volatile boolean destroyed;
    public final ShimmerFrameLayout shimmerLayout;
    public final View rootView;

    public final Object requestTag = new Object();
    public final ShortlistListener shortlistListener;

    public SimilarToShortlistHelper(View rootView) {
        this.shortlistListener = new ShortlistListener(this);
        shimmerLayout = rootView.findViewById(R.id.similar_to_shortlist_shimmer);
        this.rootView = rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

  @Override
  public void onViewCreated() {
      // Reset before submitting, so a helper reused after onDestroy is treated as live again by
      // the task that follows.
      destroyed = false;

      LannovelThreadPools.INSTANCE.es.submit(new TaskWrapper(new shared.SimilarAdClickListener(this, 20)));
  }

  @Override
  public void onRefresh(long start) {

  }

  public void stopShimmer() {
      // Null-checked, and it stops only a running shimmer, so repeated calls do nothing extra.
      if (shimmerLayout != null && shimmerLayout.isShimmerStarted()) {
          shimmerLayout.stopShimmer();
      }
  }

  @Override
  public void onStart() {
      LannovelThreadPools.INSTANCE.es.submit(new TaskWrapper(new ShortlistStartTask(this)));
  }

  @Override
  public void onResume() {
  }

  @Override
  public void onPause() {
  }

  @Override
  public void onStop() {
  }

  @Override
  public void onDestroy() {
      destroyed = true;
      VolleyManager.getInstance(LannovelApplication.context).getRequestQueue().cancelAll(requestTag);
      stopShimmer();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
  }
}
