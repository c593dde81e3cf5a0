/*
 * Binds Google native ads into NativeAdView rows, one ad per bound position. Queued ads in
 * pendingAds are handed out on bind to positions that have no ad yet, and each handoff calls
 * scheduleLoad, which posts an AuthCallbackHandler built with this adapter on handler after a
 * delay that grows with retryCount. adsByPosition keeps an assigned ad on the same position across
 * rebinds, loadState 2 marks a pending post, and close stops all posting by clearing handler.
 * Category 60 or 20 selects a separate row layout.
 */
package com.lannovel.ui.snbv3.monetize;

import adtasks.AuthCallbackHandler;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lannovel.R;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.ui.snbv3.SearchAndBrowseActivity;

import java.io.Closeable;
import java.util.ArrayDeque;
import java.util.HashMap;

public class GoogleNativeAdsAdapter extends MixableAdapter implements Closeable
{
    public SearchAndBrowseActivity activity;
    public String categoryId;

    public Handler handler;
    public HashMap adsByPosition;
    public ArrayDeque pendingAds;
    public int loadState;
    public int retryCount;

    /**
     * Removes every callback and message queued on handler and nulls it; scheduleLoad checks for
     * null, so nothing is posted afterwards.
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
     * Holds the views found in onCreateViewHolder; both layouts must supply every id, since the
     * lookups are the same for either.
     */
    public class NativeAdHolder extends RecyclerView.ViewHolder {
        public NativeAdView adView;
        public MediaView mediaView;
        public TextViewCustom advertiserText;
        public TextViewCustom bodyText;
        public TextViewCustom callToActionText;
        public View callToActionView;

        public NativeAdHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        boolean isAutoOrRealEstate;
        View layout;
        String categoryId = this.categoryId;
        SearchAndBrowseActivity activity = this.activity;

        // equalsIgnoreCase called on the literal is null-safe, so a null categoryId takes the
        // general layout.
        if ("60".equalsIgnoreCase(categoryId) || "20".equalsIgnoreCase(categoryId)) {
            isAutoOrRealEstate = true;
        } else {
            isAutoOrRealEstate = false;
        }

        if (isAutoOrRealEstate) {
            layout = LayoutInflater.from(activity).inflate(R.layout.item_google_ad_auto_re, parent, false);
        } else {
            layout = LayoutInflater.from(activity).inflate(R.layout.item_google_ad_layout, parent, false);
        }

        NativeAdHolder holder = new NativeAdHolder(layout);
        holder.adView = (NativeAdView) layout.findViewById(R.id.searchResultNativeAdView);
        holder.bodyText = (TextViewCustom) layout.findViewById(R.id.searchResultAdBody);
        holder.advertiserText = (TextViewCustom) layout.findViewById(R.id.searchResultAdvertiserName);
        holder.callToActionView = layout.findViewById(R.id.searchResultAdCallToAction);

        // The call-to-action label and the clickable call-to-action view are separate views; only
        // the latter is registered with the NativeAdView.
        holder.callToActionText = (TextViewCustom) layout.findViewById(R.id.searchResultCallToAction);
        holder.mediaView = (MediaView) layout.findViewById(R.id.searchResultAdImage);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        HashMap adsByPosition = this.adsByPosition;
        // Reuses the ad already assigned to this position; otherwise the oldest queued ad is
        // assigned and a refill is requested. An empty queue leaves the position without an ad.
        if (!adsByPosition.containsKey(position)
                || !(adsByPosition.get(position) instanceof NativeAd)) {
            ArrayDeque pendingAds = this.pendingAds;
            if (pendingAds.size() > 0) {
                adsByPosition.put(position, pendingAds.pollFirst());
                scheduleLoad();
            }
        }

        // A plain Object marks a position that got no ad; it fails the NativeAd test below, so a
        // later bind can still replace it.
        if (!adsByPosition.containsKey(position)) {
            adsByPosition.put(position, new Object());
        }

        NativeAdHolder holder = (NativeAdHolder) h;
        if (!(adsByPosition.get(position) instanceof NativeAd)) {
            holder.adView.setVisibility(View.GONE);
            return;
        }

        holder.adView.setVisibility(View.VISIBLE);
        NativeAd ad = (NativeAd) adsByPosition.get(position);
        // Each asset view is filled and registered on the NativeAdView first, and setNativeAd
        // comes last, so the ad attaches to views already in place.
        holder.adView.setCallToActionView(holder.callToActionView);
        holder.advertiserText.setText(ad.getAdvertiser());
        holder.adView.setAdvertiserView(holder.advertiserText);
        holder.bodyText.setText(ad.getBody());
        holder.adView.setBodyView(holder.bodyText);
        holder.callToActionText.setText(ad.getCallToAction());

        holder.adView.setMediaView(holder.mediaView);
        holder.adView.setNativeAd(ad);
    }

    /**
     * Posts one load task when none is pending, the queue holds at most one ad, fewer than 3
     * retries have happened and handler is still set.
     */
    public void scheduleLoad()
    {
        boolean shouldLoad;

        // Skip when a request is running, or the queue holds more than one item.
        shouldLoad = (pendingAds == null || pendingAds.size() <= 1)
                && loadState != 2;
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

            // Marked before posting, so a repeat call while the task waits is skipped.
            loadState = 2;
            handler.postDelayed(new AuthCallbackHandler(this), delay);
        }
    }

}
