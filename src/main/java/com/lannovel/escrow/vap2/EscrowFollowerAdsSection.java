package com.lannovel.escrow.vap2;

import android.view.ViewGroup;
import android.widget.TextView;

import com.lannovel.ui.vapv2.sections.SimilarAdsSection;

/**
 * The other listings of the same model as a leader or follower escrow ad (its "model id"), loaded
 * as similar ads of that model and titled so.
 */
public class EscrowFollowerAdsSection extends SimilarAdsSection {

    @Override
    public void createAdsManager(ViewGroup itemView, TextView catName, TextView adCountTv) {
        if (catName != null) {
            catName.setText(com.lannovel.R.string.escrow_follower_ads_title);
        }
        String modelId = adHolder.getAd().getOtherAttributes().get("model id").getAsString();
        similarAdsManager = new EscrowSimilarAdsManager(getActivity(), itemView, modelId, adCountTv,
                new SimilarAdsListener(), getArguments().getInt("position"));
    }
}
