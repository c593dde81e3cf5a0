/*
 * Interleaves a secondary adapter's items (ads) into a primary adapter's list at fixed slots: the
 * first at firstAdPosition, then one every adInterval positions. Each mixed position is either an
 * ad slot, mapped to an ad index, or a primary item, mapped back to its primary position.
 * getItemViewType, onCreateViewHolder and onBindViewHolder all use this same mapping. Secondary
 * view types are shifted past the primary's view type count so the two ranges never collide.
 * Mixers can be nested, and toSourcePosition unwinds each layer; binding also reports page load
 * timing once per launch.
 */
package com.lannovel.monetize.externalads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.escrow.deals.DealsSNBAdapter;
import com.lannovel.old.adapters.SnBAdapter;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.snbv2.SnBInteraction;

public class MixingAdapter extends MixableAdapter implements SnBInteraction {

    public final MixableAdapter primaryAdapter;
    public final MixableAdapter secondaryAdapter;
    public final Context        context;

    public int                  firstAdPosition = 4;// nth position to show the ad at first
    public int                  adInterval      = 10;// the rest of the ads shall be showed at this interval
    /**
     * Cleared after the first ad bind when the secondary is a DealsSNBAdapter, so only one ad
     * position is ever bound for it.
     */
    public boolean              dealsBindPending= true;

    public MixingAdapter(MixableAdapter primaryAdapter, MixableAdapter adapter, Context context) {

        this.primaryAdapter = primaryAdapter;
        this.secondaryAdapter = adapter;
        this.context = context;
        setHasStableIds(true);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // Does nothing; progress state is not forwarded to either adapter.
        return ;
    }

    @Override
    public void setInteractionEnabled(boolean interactionEnabled) {
        // Only the primary adapter receives the change; the secondary adapter is never told.
        if (primaryAdapter != null) {
            if (primaryAdapter instanceof MixingAdapter) {
                ((MixingAdapter) primaryAdapter).setInteractionEnabled(interactionEnabled);
            } else if (primaryAdapter instanceof SnBInteraction) {
                ((SnBInteraction) primaryAdapter).setInteractionEnabled(interactionEnabled);
            }
        }
    }

    /**
     * primaryAdapter must implement SnBInteraction, or the cast throws.
     */
    @Override
    public void setClickListener(SnBAdapter.SnBClickListener snBClickListener) {
        ((SnBInteraction)primaryAdapter).setClickListener(snBClickListener);
    }

    @Override
    public int getItemCount() {
        // Worked example with the defaults: 13 items give (13 - 1 + 10 - 4) / 9 = 2 ads, at
        // positions 4 and 14, for 15 rows; 3 items give 8 / 9 = 0 ads.
        int primaryCount = primaryAdapter.getItemCount();
        //total = naturals + ads
        //ads = (naturals - 1 + interval - firstAdPosition) / (interval - 1)

        return primaryCount + (primaryCount - 1 + adInterval - firstAdPosition) / (adInterval - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (isAdPosition(position)) {
            // Ad types start at the primary's view type count, so with one primary type, secondary
            // type 0 becomes 1; onCreateViewHolder subtracts the offset again.
            return primaryAdapter.getViewTypeCount()
                    + secondaryAdapter.getItemViewType(getAdIndex(position));
        } else {
            int realPos = position;
            // first (firstAdPosition-1) have no ads
            if (position < firstAdPosition) {
                realPos = position;
            }
            // from firstAdPosition, every (adInterval-1) have one ad at the end
            else {
                // With the defaults, position 5 maps to 5 - 11/10 = 4 and position 15 maps to 15 -
                // 21/10 = 13, which skips the ads at 4 and 14.
                realPos = position - (position - firstAdPosition + adInterval) / adInterval;
            }
            return primaryAdapter.getItemViewType(realPos);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isAdPosition(position)) {
            if (secondaryAdapter instanceof DealsSNBAdapter) {
                if (dealsBindPending) {
                    secondaryAdapter.onBindViewHolder(holder, getAdIndex(position));
                    dealsBindPending = false;
                }
            } else {
                secondaryAdapter.onBindViewHolder(holder, getAdIndex(position));
            }
        } else {
            // first (firstAdPosition-1) have no ads
            int realPos;
            if (position < firstAdPosition) {
                realPos = position;
            }
            // from firstAdPosition, every (adInterval-1) have one ad at the end
            else {
                realPos = position - (position - firstAdPosition + adInterval) / adInterval;
            }
            primaryAdapter.onBindViewHolder(holder, realPos);
        }

        // Runs on every bind but acts only while the launchTime extra is positive; it is reset to
        // -1 below, so the events fire once per launch.
        if(context instanceof Activity) {
            long launchTime = ((Activity)context).getIntent().getLongExtra("launchTime", -1);
            long ntwrkTime = ((Activity)context).getIntent().getLongExtra("ntwrk_time", -1);
            if(launchTime > 0){
                long currentTime = System.currentTimeMillis() - launchTime;
                // Time since launch minus the ntwrk_time extra.
                long estimateTime = currentTime - ntwrkTime;
                ((Activity)context).getIntent().putExtra("launchTime", -1l);
                if(ntwrkTime > 0 && estimateTime < 10000 && estimateTime > 0) {
                    GATracker.trackEvent(
                            "page_load_time", "load_time_snb_minus_network",
                            "load_time_snb_minus_network");
                }
                // Elapsed time under 30000 ms counts as a normal load and anything longer as an
                // outlier; only event names are sent, not the measured times.
                if(currentTime < 30000) {
                    GATracker.trackEvent(
                            "page_load_time", "load_time_snb",
                            "load_time_snb");
                }else{
                    GATracker.trackEvent(
                            "page_load_time", "load_time_snb_outlier",
                            "load_time_snb_outlier");
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type at or above the primary's count belongs to the secondary adapter and is shifted
        // back into its own range.
        return viewType >= primaryAdapter.getViewTypeCount() ? secondaryAdapter.onCreateViewHolder(parent, viewType- primaryAdapter.getViewTypeCount()) : primaryAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getViewTypeCount() {
        return primaryAdapter.getViewTypeCount() + secondaryAdapter.getViewTypeCount();
    }

    /**
     * Returns -1 for an ad slot; otherwise returns the position in the innermost primary adapter,
     * passing through nested mixers, which may also return -1 if the position lands on one of
     * their ads.
     */
    public int toSourcePosition(int position) {
        if (isAdPosition(position)) {
            return -1;
        }
        // first (firstAdPosition-1) have no ads
        int sourcePosition = position;
        if (position < firstAdPosition) {
            sourcePosition = position;
        }
        // from firstAdPosition, every (adInterval-1) have one ad at the end
        else {
            sourcePosition = position - (position - firstAdPosition + adInterval) / adInterval;
        }

        if (primaryAdapter != null && primaryAdapter instanceof MixingAdapter) {
            sourcePosition = ((MixingAdapter) primaryAdapter).toSourcePosition(sourcePosition);
        }
        return sourcePosition;
    }

    public boolean isAdPosition(int pos) {
        if (pos < firstAdPosition) {
            return false;
        }
        // With the defaults, positions 4, 14, 24 and so on are ads; no position below 4 is ever
        // one.
        if (pos >= 0 && ((pos - firstAdPosition) % adInterval) == 0) {
            return true;
        }
        return false;
    }

    /**
     * Counts ads from 0: position 14 gives (14 - 4) / 10 = 1, the second ad; returns -1 before the
     * first slot.
     */
    private int getAdIndex(int pos) {
        if (pos < firstAdPosition) {
            return -1;
        }
        return (pos - firstAdPosition) / adInterval;
    }
}
