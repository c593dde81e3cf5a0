/*
 * Shows Facebook native ads as list rows. Loaded ads wait in adQueue, and each bound position
 * claims one into adCache, keeping that ad across rebinds. scheduleLoad posts an
 * AdLoadRetryRunnable on the handler after a backoff delay and marks loadState 2 while a load is
 * pending. close cancels pending posts and drops the handler, after which scheduleLoad does
 * nothing.
 */
package com.lannovel.monetize.externalads;

import adlisteners.AdLoadRetryRunnable;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.lannovel.R;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import java.io.Closeable;
import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * Adapter to load FB native ads in S&B
 *
 */
public class FBNativeAdsAdapter extends MixableAdapter implements Closeable {

    /**
     * 2 means a load has been posted and not yet finished; scheduleLoad refuses to post another
     * while it holds.
     */
    public int loadState;
    public int retryCount;
    public SearchAndBrowseActivity activity;
    public ArrayDeque adQueue;
    public String categoryId;
    //whether the large ad layout is used
    public boolean useLargeLayout;
    public Handler handler;
    public HashMap adCache;

    @Override
    public final int getAdViewType() {
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rowLayout;
        NativeAdHolder holder;
        if (useLargeLayout) {
            rowLayout = View.inflate(activity, R.layout.row_large_fb_ads, null);
        } else {
            rowLayout = View.inflate(activity, R.layout.row_ad_fb_native, null);
        }
        holder = new NativeAdHolder(rowLayout);
        holder.ctaView = rowLayout.findViewById(R.id.native_ad_call_to_action);
        holder.advertiserView = rowLayout.findViewById(R.id.native_ad_social_context);
        holder.bodyView = rowLayout.findViewById(R.id.native_ad_body);
        holder.container = rowLayout.findViewById(R.id.native_ad_container);

        if(useLargeLayout) {
            holder.largeMediaView = rowLayout.findViewById(R.id.native_large_ad_media);
        } else {
            holder.smallMediaView = rowLayout.findViewById(R.id.native_small_ad_media);
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A position with no real ad, whether absent or a placeholder, takes the head of the queue
        // when one is available. Taking an ad triggers scheduleLoad to refill the queue.
        if (!adCache.containsKey(position) || !(adCache.get(position) instanceof NativeAd)) {
            if (adQueue.size()>0) {
                adCache.put(position, adQueue.pollFirst());
                scheduleLoad();
            }
        }
        // With an empty queue a plain Object placeholder is stored. Because it is not a NativeAd,
        // the next bind of this position tries the queue again.
        if (!adCache.containsKey(position)) {
            adCache.put(position, new Object());
        }
        NativeAdHolder h = (NativeAdHolder) holder;
        // Placeholder positions hide the ad container, so the row takes no visible space.
        if(adCache.get(position) instanceof NativeAd == false) {
            h.container.setVisibility(View.GONE);
            return;
        }
        h.container.setVisibility(View.VISIBLE);
        NativeAd ad = (NativeAd) adCache.get(position);
        h.ctaView.setText(ad.getAdCallToAction());
        h.advertiserView.setText(ad.getAdvertiserName());
        h.bodyView.setText(ad.getAdBodyText());
       // The container is registered for clicks together with the media view that matches the
       // inflated layout; the other media view is null.
       if(useLargeLayout) {
           ad.registerViewForInteraction(h.container, h.largeMediaView);
       } else {
           ad.registerViewForInteraction(h.container, h.smallMediaView);
       }
    }


    /*schedule FB ad load call. Used for both initial and retry loads*/
    public final void scheduleLoad() {
        // Returns once two or more ads are waiting, so at most one refill is in flight beyond the
        // buffer.
        if(adQueue != null && adQueue.size() > 1){
            // Queue already has enough ads
            return;
        }
        // retryCount is not changed here. At 3 or more, no further load is ever scheduled by this
        // method.
        if (loadState == 2 || retryCount >= 3 || handler == null) {
            //Already loading. stop.
            return;
        }
        long delay = 0;
        // retryCount 0 gives no delay and 1 gives 20 s. 2 gives 2^1 × 30 s = 60 s; higher counts
        // never reach this point.
        if (retryCount == 0) {
            delay = 0; //immediate first load
        } else if (retryCount == 1) {
            delay = 20000; //20 sec
        } else {
            delay = (long) (Math.pow(2, retryCount - 1) * 30000);//2^(retryCount-1) * 30 sec
        }
        // The pending state is set before posting, so repeated binds before the runnable runs
        // return early instead of stacking loads.
        loadState = 2;
        handler.postDelayed(new AdLoadRetryRunnable(this), delay);
    }

    @Override
    public final int getItemCount() {
        return 0;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    public class NativeAdHolder extends RecyclerView.ViewHolder{
        public View container;
        //for tiny ad
        public MediaView smallMediaView;
        //for big ad space
        public MediaView largeMediaView;
        public TextViewCustom ctaView;
        public TextViewCustom advertiserView;
        public TextViewCustom bodyView;


        public NativeAdHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final void close() {
        if (handler != null) {
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


}
