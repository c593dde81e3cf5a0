package com.lannovel.escrow.homepage;

import android.graphics.Bitmap;

import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.widget.LannovelImageView;

/** The image of a marketing slot of a category header carousel: a shown slot is counted as seen. */
public class AdImageLoadCallback implements LannovelImageView.ImageCallback {

    public final EscrowMonetizationCarouselHelper.CustomPagerAdapter adapter;
    public final int position;

    public AdImageLoadCallback(EscrowMonetizationCarouselHelper.CustomPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onImageFailed() {
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, LannovelImageView imageView) {
        GATracker.trackEvent("lannovel", "lannovel_marketing_slot", "_impression_" + position);
    }
}
