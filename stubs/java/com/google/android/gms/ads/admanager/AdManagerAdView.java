/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry serves.
 * It serves no ad: every load ends in the failure callback (no fill), so the app runs its no-ad path.
 */
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

/** An Ad Manager banner, which may accept several sizes. */
public final class AdManagerAdView extends BaseAdView {
    private AdSize[] adSizes = new AdSize[0];

    public AdManagerAdView(Context context) {
        super(context);
    }

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdManagerAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes.clone();
        if (adSizes.length > 0) {
            setAdSize(adSizes[0]);
        }
    }

    public AdSize[] getAdSizes() {
        return adSizes.clone();
    }

    public void loadAd(AdManagerAdRequest request) {
        super.loadAd(request);
    }
}
