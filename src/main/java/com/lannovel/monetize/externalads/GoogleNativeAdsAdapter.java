/*
 * Shows Google native ads in list slots, taking loaded ads from the pendingAds queue and recording
 * in adsByPosition which ad each position received. When a bound position lacks a NativeAd, it
 * takes the next queued ad and calls scheduleAdLoad. scheduleAdLoad posts a ViewHandler on
 * handler, with a delay that grows with retryCount. Positions with nothing to show get a plain
 * Object marker and a hidden ad view. close cancels queued handler work and drops the handler,
 * after which scheduleAdLoad posts nothing.
 */
package com.lannovel.monetize.externalads;

import callbacks.ViewHandler;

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
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import java.io.Closeable;
import java.util.ArrayDeque;
import java.util.HashMap;

public class GoogleNativeAdsAdapter extends MixableAdapter implements Closeable {

    public  SearchAndBrowseActivity        activity;
    /**
     * Loaded ads not yet given to a position; they are taken from the front.
     */
    public  ArrayDeque                     pendingAds;
    /**
     * Maps a list position to the NativeAd shown there, or to a plain Object marker when none was
     * available.
     */
    public  HashMap                        adsByPosition;
    public  String                         categoryId;
    public  Handler                        handler;
    /**
     * Selects the delay in scheduleAdLoad; a value of 3 or more stops any further posting.
     */
    public  int                            retryCount;
    /**
     * The value 2 marks a load as posted; scheduleAdLoad posts nothing while it holds.
     */
    public  int                            loadState;

    public GoogleNativeAdsAdapter() {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Ids 60 and 20 use the alternate layout; a null categoryId falls to the default layout.
        boolean isCar = "60".equalsIgnoreCase(categoryId) || "20".equalsIgnoreCase(categoryId);
        if (!isCar) {
            view = LayoutInflater.from(activity).inflate(R.layout.ad_native_google, parent, false);
        } else{
            view = LayoutInflater.from(activity).inflate(R.layout.ad_native_google_cars,parent,false);
        }
        NativeAdHolder viewHolder = new NativeAdHolder(view);
        viewHolder.nativeAdView = (NativeAdView) view.findViewById(R.id.native_ad_view);
        viewHolder.mediaView = view.findViewById(R.id.ad_media);
        viewHolder.bodyText = (TextViewCustom) view.findViewById(R.id.ad_body);
        viewHolder.advertiserText = (TextViewCustom) view.findViewById(R.id.dialer_advertise);
        viewHolder.callToActionView = view.findViewById(R.id.ad_call_to_action);
        viewHolder.callToActionText = (TextViewCustom) view.findViewById(R.id.header_title);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        NativeAdHolder viewHolder = (NativeAdHolder) holder;
        // A position that already holds a NativeAd keeps it across rebinds. A marker is replaced
        // when the queue has an ad, and each removal from the queue triggers scheduleAdLoad.
        if (adsByPosition.containsKey(position) && adsByPosition.get(position) instanceof NativeAd) {

        } else if (pendingAds.size() > 0){
            adsByPosition.put(position, pendingAds.pollFirst());
            scheduleAdLoad();
        }
        if (!adsByPosition.containsKey(position)) {
            adsByPosition.put(position, new Object());
        }
        if (adsByPosition.get(position) instanceof NativeAd){
            viewHolder.nativeAdView.setVisibility(View.VISIBLE);
            final NativeAd nativeAd = (NativeAd) adsByPosition.get(position);
            viewHolder.nativeAdView.setCallToActionView(viewHolder.callToActionView);
            viewHolder.advertiserText.setText(nativeAd.getAdvertiser());
            viewHolder.nativeAdView.setAdvertiserView(viewHolder.advertiserText);
            viewHolder.bodyText.setText(nativeAd.getBody());
            viewHolder.nativeAdView.setBodyView(viewHolder.bodyText);
            viewHolder.callToActionText.setText(nativeAd.getCallToAction());
            viewHolder.nativeAdView.setMediaView(viewHolder.mediaView);
            viewHolder.nativeAdView.setNativeAd(nativeAd);
        } else {
            viewHolder.nativeAdView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void close() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

/**************************** LOAD AD ********************************/
    public void scheduleAdLoad() {
        if (pendingAds != null) {
            int pendingCount = pendingAds.size();
        }

        // Posts only when at most one ad is queued, no load is marked as posted, fewer than three
        // retries have happened and the handler is still open.
        if ((pendingAds == null || pendingAds.size() <= 1)
                && loadState != 2 && retryCount < 3 && handler != null)  {
            long delay;
            // Delays: retry 0 posts at once, retry 1 after 20000 ms, and retry 2 after 30000 * 2^1
            // = 60000 ms; the last branch only ever sees 2 here.
            if (retryCount == 0) {
                delay = 0L;    // immediate first try
            } else if (retryCount == 1) {
                delay = 20 * 1000L;  // 20s
            } else {
                delay = (long) (30.0 * 1000 * Math.pow(2.0, retryCount - 1));
            }
            // Set before posting, so calls made while the post waits fail the loadState check.
            loadState = 2;
            handler.postDelayed(new ViewHandler(this), delay);
        }

    }
    public class NativeAdHolder extends RecyclerView.ViewHolder {

        public NativeAdView nativeAdView;
        public MediaView mediaView;
        public TextViewCustom bodyText;
        public TextViewCustom advertiserText;
        public TextViewCustom callToActionText;
        public View callToActionView;

        public NativeAdHolder(View itemView) {
            super(itemView);

        }
    }

}
