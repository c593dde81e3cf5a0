package com.lannovel.jobs.vapv2;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.old.ui.SimilarAdsManagerV2;
import com.lannovel.ui.vapv2.sections.SimilarAdsSection;

/**
 * The similar jobs of a job ad's page: the similar-ads carousel, without the sellers' online
 * status (SimilarAdsManagerV2.isGeneralSimilarAds).
 */
public class JobsSimilarAdsManager extends SimilarAdsManagerV2 {

    public JobsSimilarAdsManager(FragmentActivity fragmentActivity, ViewGroup container, String adId, TextView countView,
                                 SimilarAdsSection.SimilarAdsListener listener, int position) {
        super(fragmentActivity, container, adId, countView, listener, position);
    }
}
