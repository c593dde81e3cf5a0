/*
 * Shows one Ad Manager banner per ad row, choosing the ad unit and size from categoryId. Each bind
 * at a new adapter position puts the banner created on the previous bind into the row, then
 * creates and starts loading the next one, so each banner loads ahead of the row that will show
 * it. lastPosition remembers the adapter position of the last handled bind, so a repeat bind of
 * that same position leaves the row as it is.
 */
package com.lannovel.ui.snbv3.monetize;

import viewutils.ViewInflater;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lannovel.R;
import com.lannovel.ui.snbv3.SearchAndBrowseActivity;
import com.lannovel.utils.GoogleAdMobUtitlity;

public class GoogleBannerAdapter extends MixableAdapter
{
    public SearchAndBrowseActivity activity;
    public String categoryId;

    public AdManagerAdView bannerView;
    /**
     * Adapter position of the last handled bind; it starts at 0, so a first bind whose adapter
     * position is 0 is ignored.
     */
    public int lastPosition;

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewInflater.inflate(parent, R.layout.item_google_ad, parent, false);
        ViewHolder holder = new ViewHolder(v);
        holder.container = (LinearLayout) v.findViewById(R.id.ad_container);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        ViewHolder holder = (ViewHolder) h;
        // Only handle the new bind request.
        if (lastPosition != h.getAdapterPosition()) {
            lastPosition = h.getAdapterPosition();
            // Clears the row before adding; on the first handled bind bannerView is still null, so
            // the row stays empty. Example: binds at 4 then 14 leave row 4 empty and give row 14
            // the banner started at 4.
            holder.container.removeAllViews();
            if (bannerView != null) {
                holder.container.addView(bannerView);
            }

            // The reference is replaced right after the old banner is handed to the row, so this
            // code adds each banner view to a row only once.
            bannerView = createBannerView();
            if (bannerView != null) {
                AdManagerAdRequest request = GoogleAdMobUtitlity.buildAdRequest(activity);
                bannerView.loadAd((AdRequest) request);
            }
        }
    }

    /**
     * Maps categoryId to an ad unit path; an empty, null or unlisted id returns null, and the next
     * bind then adds nothing and the one after loads nothing.
     */
    public AdManagerAdView createBannerView()
    {
        String adUnitId = null;
        String c = categoryId;

        // Switching on a null String throws NullPointerException, so the isEmpty check, which is
        // true for null, guards the switch.
        if (!TextUtils.isEmpty(c)) {
            switch (c)
            {
                case "281":
                    adUnitId = "/NETWORK_CODE/Android_Snb_Community";
                    break;
                case "20":
                    adUnitId = "/NETWORK_CODE/Android_Snb_RealEstate";
                    break;
                case "93":
                    adUnitId = "/NETWORK_CODE/Android_Snb_Jobs";
                    break;
                case "60":
                    adUnitId = "/NETWORK_CODE/Android_Snb_Cars";
                    break;
                case "269":
                    adUnitId = "/NETWORK_CODE/Android_Snb_Mobiles";
                    break;
                case "40":
                    adUnitId = "/NETWORK_CODE/Android_Snb_HomeLifeStyle";
                    break;
                case "247":
                    adUnitId = "/NETWORK_CODE/Android_Snb_Electronics";
                    break;
                case "161":
                    adUnitId = "/NETWORK_CODE/Android_Snb_Matrimonial";
                    break;
                // Ids 281 and 1 share the same Community ad unit.
                case "1":
                    adUnitId = "/NETWORK_CODE/Android_Snb_Community";
                    break;
                case "123":
                    adUnitId = "/NETWORK_CODE/Android_Snb_Services";
                    break;
                case "194":
                    adUnitId = "/NETWORK_CODE/Android_Snb_Education";
                    break;
                case "179":
                    adUnitId = "/NETWORK_CODE/Android_Snb_Entertainment";
                    break;
                case "246":
                    adUnitId = "/NETWORK_CODE/Android_Snb_Pets";
                    break;
                default:
                    adUnitId = null;
            }
        }

        AdManagerAdView bannerView = null;
        if (adUnitId != null) {
            bannerView = new AdManagerAdView(activity);
            bannerView.setAdUnitId(adUnitId);

            // Ids 93, 60 and 20 get a 300x250 banner and every other mapped id gets 320x100; for
            // example 60 gives 300x250 and 269 gives 320x100.
            boolean largeBanner = "93".equals(c)
                    || "60".equals(c)
                    || "20".equals(c);
            if (largeBanner) {
                bannerView.setAdSizes(new AdSize(300, 250));
            } else {
                bannerView.setAdSizes(new AdSize(320, 100));
            }
        }
        return bannerView;
    }
}
