package com.lannovel.jobs.vapv2;

import android.view.ViewGroup;
import android.widget.TextView;

import com.lannovel.ui.vapv2.sections.SimilarAdsSection;

/** The similar jobs strip of a job ad's page (its manager shows no online status of the posters). */
public class JobsSimilarAdsSection extends SimilarAdsSection {

    @Override
    public void createAdsManager(ViewGroup itemView, TextView catName, TextView adCountTv) {
        similarAdsManager = new JobsSimilarAdsManager(getActivity(), itemView, adHolder.GetAdResponse.GetAd.getId(),
                adCountTv, new SimilarAdsListener(), getArguments().getInt("position"));
    }
}
