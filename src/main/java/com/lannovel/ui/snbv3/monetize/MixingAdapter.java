/*
 * Merges an ads adapter into a primary content adapter as one RecyclerView list. The first
 * leadingItemCount positions are content, then one ad sits every adInterval positions starting at
 * leadingItemCount; with the defaults 4 and 10, ads fall at 4, 14, 24 and so on. Each call turns
 * the mixed position into a content index or an ad index and forwards it to the matching adapter,
 * and ad view types are offset by the primary adapter's type count so the two sets don't collide.
 * Binding also reports page-load timing once per launch through intent extras, and a MixingAdapter
 * nested as the primary adapter is followed by setLoading and toContentPosition.
 */
package com.lannovel.ui.snbv3.monetize;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.LannovelApplication;
import com.lannovel.old.adapters.SnBAdapter;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.snbv3.SearchAndBrowseActivity;
import com.lannovel.ui.snbv3.SnBInteraction;

public class MixingAdapter extends MixableAdapter implements SnBInteraction
{
    public final MixableAdapter primaryAdapter;
    public final MixableAdapter adsAdapter;
    public final SearchAndBrowseActivity activity;
    /**
     * Content items shown before the first ad.
     */
    public int leadingItemCount = 4;
    /**
     * Distance between consecutive ad positions; getItemCount divides by adInterval - 1, so it
     * must be above 1.
     */
    public int adInterval = 10;

    public MixingAdapter(MixableAdapter primaryAdapter, MixableAdapter adsAdapter, SearchAndBrowseActivity activity)
    {
        this.primaryAdapter = primaryAdapter;
        this.adsAdapter = adsAdapter;
        this.activity = activity;

        // RecyclerView allows changing stable ids only before observers register, so it is set
        // here in the constructor.
        setHasStableIds(true);
    }

    /**
     * Ids are mixed positions, so an item's id changes when an insert shifts it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType)
    {
        // Types at or above the primary count belong to the ads adapter; for example, with 3
        // primary types, type 3 becomes ads type 0.
        if (viewType >= primaryAdapter.getViewTypeCount()) {
            viewType -= primaryAdapter.getViewTypeCount();
            return adsAdapter.onCreateViewHolder(parent, viewType);
        }
        return primaryAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void setLoading(boolean loading) {
        if (primaryAdapter != null) {
            if (primaryAdapter instanceof MixingAdapter) {
                ((MixingAdapter)primaryAdapter).setLoading(loading);
            } else if (primaryAdapter instanceof SnBInteraction) {
                ((SnBInteraction)primaryAdapter).setLoading(loading);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position)
    {
        // Ad positions become ad indexes: 4 gives 0, 14 gives 1, 24 gives 2.
        if (isAdPosition(position)) {
            if (position < leadingItemCount) {
                position = -1;
            } else {
                position = (position - leadingItemCount) / adInterval;
            }

            adsAdapter.onBindViewHolder(h, position);
        } else {
            // Example mapping: 5 - (6 + 5) / 10 = 4 and 15 - (6 + 15) / 10 = 13; positions below 4
            // pass through unchanged.
            if (position >= leadingItemCount) {
                // Subtract the ads placed before this position.
                position = (position - (adInterval - leadingItemCount + position) / adInterval);
            }

            primaryAdapter.onBindViewHolder(h, position);
        }

        // Measures time since launch from the launchTime intent extra; the extra is reset to -1 on
        // the first bind that finds it, so the events fire once per launch.
        if (activity instanceof Activity) {
            long launchTime = ((Activity) activity).getIntent().getLongExtra("launchTime", -1);
            long ntc = ((Activity) activity).getIntent().getLongExtra("ntwrk_time", -1);
            long time = -1;
            if (launchTime > 0) {
                time = System.currentTimeMillis() - launchTime;
                long time_minus_network = time - ntc;
                ((Activity) activity).getIntent().putExtra("launchTime", -1L);
                // The network-adjusted event needs a positive ntwrk_time and an adjusted time
                // strictly between 0 and 10000 ms.
                if (ntc > 0 && time_minus_network < 10000 && time_minus_network > 0) {
                    float dip = LannovelApplication.density;
                    GATracker.trackEvent("page_load_time", "load_time_snb_minus_network", "load_time_snb_minus_network");
                }

                // Under 30000 ms counts as a normal load, anything longer as an outlier.
                if (time < 30000) {
                    float dip1 = LannovelApplication.density;
                    GATracker.trackEvent("page_load_time", "load_time_snb", "load_time_snb");
                } else {
                    float dip2 = LannovelApplication.density;
                    GATracker.trackEvent("page_load_time", "load_time_snb_outlier", "load_time_snb_outlier");
                }
            }
        }
    }

    @Override
    public int getViewTypeCount()
    {
        return primaryAdapter.getViewTypeCount()
                + adsAdapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position)
    {
        if (isAdPosition(position)) {
            int contentPosition = position;
            if (contentPosition < leadingItemCount) {
                contentPosition = -1;
            } else {
                contentPosition = (contentPosition - leadingItemCount) / adInterval;
            }
            // Adding the primary type count puts the ad type above every primary type, matching
            // the split in onCreateViewHolder.
            return primaryAdapter.getViewTypeCount()
                    + adsAdapter.getItemViewType(contentPosition);
        } else {
            if (position >= leadingItemCount) {
                // Subtract the ads placed before this position.
                position = (position - (adInterval - leadingItemCount + position) / adInterval);
            }
            return primaryAdapter.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount()
    {
        int totalAdsCount;

        // totalAdsCount holds the primary item count here. Example: 13 content items give 13 + (5
        // + 13) / 9 = 15 positions, with ads at 4 and 14.
        totalAdsCount = primaryAdapter.getItemCount();

        // Every ad block holds one ad followed by (adInterval - 1) content items.
        return totalAdsCount
                + (adInterval - 1 - leadingItemCount + totalAdsCount) / (adInterval - 1);
    }

    public boolean isAdPosition(int position) {
        // Positions before leadingItemCount are never ads, so the modulo below never sees a
        // negative offset.
        if (position < leadingItemCount) {
            return false;
        }
        return position >= 0 && (position - leadingItemCount) % adInterval == 0;
    }

    @Override
    public void setClickListener(SnBAdapter.SnBClickListener clickListener) {
        ((SnBInteraction)primaryAdapter).setClickListener(clickListener);
    }

    /**
     * Returns -1 for an ad row; for content, it removes the ads before the position and, when
     * primaryAdapter is another MixingAdapter, repeats the mapping there, so nested mixes resolve
     * to the innermost content index.
     */
    public int toContentPosition(int position) {
        if (isAdPosition(position)) {
            return -1;
        } else {
            if (position >= leadingItemCount) {
                // Subtract the ads placed before this position.
                position = (position - (adInterval - leadingItemCount + position) / adInterval);
            }

            if (primaryAdapter != null && primaryAdapter instanceof MixingAdapter) {
                return ((MixingAdapter) primaryAdapter).toContentPosition(position);
            }

            return position;
        }
    }
}
