package com.lannovel.escrow.vap2;

import android.view.ViewGroup;
import android.widget.TextView;

import com.lannovel.ui.vapv2.sections.SimilarAdsSection;

/** Similar ads on an escrow ad page, loaded through the escrow similar-ads manager. */
public class EscrowSimilarAdsSection extends SimilarAdsSection {

    @Override
    public void createAdsManager(ViewGroup itemView, TextView catName, TextView adCountTv) {
        similarAdsManager = new EscrowSimilarAdsManager(getActivity(), itemView, adHolder.GetAdResponse.GetAd.getId(), adCountTv,
                new SimilarAdsListener(), getArguments().getInt("position"));
    }
}
