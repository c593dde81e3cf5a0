/*
 * Binds Facebook native ads into recycler rows, one ad per bound position. adsByPosition maps each
 * position to the NativeAd it was given or to a plain Object marker, and pendingAds queues ads
 * waiting for a row. On bind, a position without an ad takes the oldest queued one and calls
 * scheduleLoad, which posts a CardFormWatcher on handler with a growing delay and sets loadState
 * to 2 while that post is pending. close clears handler, after which scheduleLoad posts nothing,
 * and onBindViewHolder reads isLargeLayout again, so it should match the value used when the
 * holder was created.
 */
package com.lannovel.ui.snbv3.monetize;

import adtasks.CardFormWatcher;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.lannovel.R;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.ui.snbv3.SearchAndBrowseActivity;

import java.io.Closeable;
import java.util.ArrayDeque;
import java.util.HashMap;

public class FBNativeAdsAdapter extends MixableAdapter implements Closeable
{
    public boolean isLargeLayout;
    public SearchAndBrowseActivity activity;
    public String categoryId;

    public Handler handler;
    public HashMap adsByPosition;
    public ArrayDeque pendingAds;
    public int loadState;
    public int retryCount;

    /**
     * Drops every queued callback and message on handler, then nulls it so scheduleLoad stops
     * posting; a second call finds null and does nothing.
     */
    public void close() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Caches the views looked up once in onCreateViewHolder; only one of the two media view fields
     * is filled, chosen by isLargeLayout.
     */
    public class NativeAdHolder extends RecyclerView.ViewHolder {
        public View adContainer;
        public MediaView largeMediaView;
        public MediaView smallMediaView;
        public TextViewCustom advertiserText;
        public TextViewCustom bodyText;
        public TextViewCustom callToActionText;

        public NativeAdHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View adLayout = null;
        boolean isLargeLayout = this.isLargeLayout;
        SearchAndBrowseActivity activity = this.activity;

        if (isLargeLayout) {
            adLayout = View.inflate(activity, R.layout.snb_facebook_large_ad_layout, null);
        } else {
            adLayout = View.inflate(activity, R.layout.snb_facebook_small_ad_layout, null);
        }
        NativeAdHolder holder = new NativeAdHolder(adLayout);
        holder.callToActionText = (TextViewCustom) adLayout.findViewById(R.id.snbPostAdsTextView);
        holder.advertiserText = (TextViewCustom) adLayout.findViewById(R.id.nativeAdTitle);
        holder.bodyText = (TextViewCustom) adLayout.findViewById(R.id.nativeAdBody);
        holder.adContainer = adLayout.findViewById(R.id.nativeAdCallToAction);

        if (isLargeLayout) {
            holder.largeMediaView = (MediaView) adLayout.findViewById(R.id.native_ad_icon);
        } else {
            holder.smallMediaView = (MediaView) adLayout.findViewById(R.id.native_ad_large_icon);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        HashMap adsByPosition = this.adsByPosition;
        // A position that already holds a NativeAd keeps it on every rebind; otherwise it takes
        // the head of pendingAds and scheduleLoad is asked to refill the queue.
        if (!adsByPosition.containsKey(position)
                || !(adsByPosition.get(position) instanceof NativeAd)) {
            ArrayDeque pendingAds = this.pendingAds;
            if (pendingAds.size() > 0) {
                adsByPosition.put(position, pendingAds.pollFirst());
                scheduleLoad();
            }
        }

        // Gives an empty position a non-ad marker; because the check above tests the type, a later
        // bind can still replace the marker with a queued ad.
        if (!adsByPosition.containsKey(position)) {
            adsByPosition.put(position, new Object());
        }

        NativeAdHolder holder = (NativeAdHolder) h;
        // Rows without an ad collapse to GONE rather than showing empty fields.
        if (!(adsByPosition.get(position) instanceof NativeAd)) {
            holder.adContainer.setVisibility(View.GONE);
            return;
        }

        holder.adContainer.setVisibility(View.VISIBLE);
        NativeAd ad = (NativeAd) adsByPosition.get(position);
        holder.callToActionText.setText(ad.getAdCallToAction());
        holder.advertiserText.setText(ad.getAdvertiserName());
        holder.bodyText.setText(ad.getAdBodyText());

        // Registers the container for clicks together with the media view that matches the layout
        // inflated for this holder.
        if (isLargeLayout) {
            ad.registerViewForInteraction(holder.adContainer, holder.largeMediaView);
        } else {
            ad.registerViewForInteraction(holder.adContainer, holder.smallMediaView);
        }
    }

    /**
     * Posts at most one load task at a time, and only while retryCount is below 3 and handler is
     * still set.
     */
    public void scheduleLoad()
    {
        boolean shouldLoad;

        // Skip when a request is running, or the queue holds more than one item.
        shouldLoad = (pendingAds == null || pendingAds.size() <= 1) && loadState != 2;
        // handler is null after close, so this also stops loads once the adapter is closed; a
        // retryCount of 3 or more stops further posts.
        if (shouldLoad && retryCount < 3 && handler != null) {
            long delay;
            // Example delays: retryCount 0 gives 0 ms, 1 gives 20000 ms, 2 gives 30000 * 2^(2-1) =
            // 60000 ms.
            if (retryCount == 0) {
                delay = 0;
            } else if (retryCount == 1)
                delay =  20 * 1000;
            else
                delay = 30 * 1000 * (long) Math.pow(2, retryCount - 1);

            // Set before posting, so a second call before the task runs sees state 2 and skips;
            // nothing in this method clears it.
            loadState = 2;
            handler.postDelayed(new CardFormWatcher(this), delay);
        }
    }

}
