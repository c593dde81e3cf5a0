/*
 * Supplies one Ad Manager banner view for a mixed search-and-browse list, and picks the ad unit
 * and slot size from categoryId. onBindViewHolder acts only when the holder's adapter position
 * differs from lastBoundPosition. It then clears the container and inserts the banner held in
 * adView. After that it calls createAdView to build and load a fresh banner, which the next such
 * bind will insert. The activity field serves both as the view's context and as the argument for
 * building the ad request.
 */
package com.lannovel.monetize.externalads;

import helpers.ViewInflater;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lannovel.R;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.utils.GoogleAdMobUtitlity;

public class GoogleBannerAdapter extends MixableAdapter {

    public SearchAndBrowseActivity activity;
    public AdManagerAdView adView;
    /**
     * Selects the ad unit in createAdView; a null or empty value means no banner is built.
     */
    public String categoryId;

    /**
     * Holder position of the last bind that swapped banners; rebinding the same position leaves
     * the container untouched.
     */
    public int lastBoundPosition;


    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns null when categoryId is empty or matches no case; otherwise returns a banner that is
     * not yet loaded, with its unit set from the switch. Ids 1 and 281 share one unit.
     */
    public AdManagerAdView createAdView() {
        String categoryId = this.categoryId;
        AdManagerAdView adView = null;
        if (TextUtils.isEmpty(categoryId)) {
            return adView;
        }

        String adUnitId = null;
        switch (categoryId) {
            case "161":
                adUnitId = "/NETWORK_CODE/Android_Snb_Matrimonial";
                break;
            case "269":
                adUnitId = "/NETWORK_CODE/Android_Snb_Mobiles";
                break;
            case "246":
                adUnitId = "/NETWORK_CODE/Android_Snb_Pets";
                break;
            case "194":
                adUnitId = "/NETWORK_CODE/Android_Snb_Education";
                break;
            case "20":
                adUnitId = "/NETWORK_CODE/Android_Snb_RealEstate";
                break;
            case "60":
                adUnitId = "/NETWORK_CODE/Android_Snb_Cars";
                break;
            case "40":
                adUnitId = "/NETWORK_CODE/Android_Snb_HomeLifeStyle";
                break;
            case "247":
                adUnitId = "/NETWORK_CODE/Android_Snb_Electronics";
                break;
            case "93":
                adUnitId = "/NETWORK_CODE/Android_Snb_Jobs";
                break;
            case "179":
                adUnitId = "/NETWORK_CODE/Android_Snb_Entertainment";
                break;
            case "123":
                adUnitId = "/NETWORK_CODE/Android_Snb_Services";
                break;
            case "1":
            case "281":
                adUnitId = "/NETWORK_CODE/Android_Snb_Community";
                break;
        }
        if (adUnitId != null) {
            adView = new AdManagerAdView(activity);
            adView.setAdUnitId(adUnitId);
            // Ids 93, 60 and 20 get a 300x250 slot; every other matched id gets 320x100, so for
            // example id 161 yields 320x100.
            if(
                    ("93".equals(categoryId)) ||
                            ("60".equals(categoryId)) ||
                            ("20".equals(categoryId))){
                adView.setAdSizes(new AdSize(300, 250));
            } else {
                adView.setAdSizes(new AdSize(320, 100));
            }
        }
        return adView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.ad_banner_google_2017, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.adContainer =  view.findViewById(R.id.ad_container);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        if(lastBoundPosition != holder.getAdapterPosition()) {
            lastBoundPosition = holder.getAdapterPosition();
            // Clearing first keeps at most one banner in the container. The banner added is the
            // one built during the previous swap, so when adView is still null nothing is added.
            viewHolder.adContainer.removeAllViews();
            if (adView != null) {
                viewHolder.adContainer.addView(adView);
            }
            // The new banner replaces the field and starts loading at once, so it is ready to be
            // inserted at the next position change.
            adView = createAdView();
            if (adView != null) {
                AdManagerAdRequest adRequest = GoogleAdMobUtitlity.getAdRequest(activity);
                adView.loadAd(adRequest);
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout adContainer;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
