/*
 * Subclass of SimilarAdsManagerV2 that adds no behaviour of its own; both constructors pass every
 * argument unchanged to the matching superclass constructor.
 */
package com.lannovel.escrow.vap2;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.old.ui.SimilarAdsManagerV2;
import com.lannovel.ui.vapv2.sections.SimilarAdsSection;

public class EscrowSimilarAdsManager extends SimilarAdsManagerV2 {
    public EscrowSimilarAdsManager(FragmentActivity activity, ViewGroup viewGroup, String category, TextView iconImageView, SimilarAdsSection.SimilarAdsListener listener, int starOfferContainerResId) {
        super(activity, viewGroup, category, iconImageView, listener, starOfferContainerResId);
    }

    /**
     * The longer form also forwards a nullable seller banner background resource, a category name
     * and the needStarsForDeals flag.
     */
    public EscrowSimilarAdsManager(FragmentActivity activity, ViewGroup viewGroup, String category, TextView iconImageView, SimilarAdsSection.SimilarAdsListener listener, int starOfferContainerResId, Integer sellerBannerBackgroundResId, String categoryNameToSet, boolean needStarsForDeals) {
        super(activity, viewGroup, category, iconImageView, listener, starOfferContainerResId, sellerBannerBackgroundResId, categoryNameToSet, needStarsForDeals);
    }
}
