/*
 * The single enum instance supplies the study-abroad search-and-browse pieces: a college list
 * fetcher, horizontal analytics and shortlist helpers, and a StudyAbroadSnbHelper. Each getter
 * builds a new object every time it is called. The fetcher reads the helper's static pageOffset
 * when it builds request bodies.
 */
package com.lannovel.education.studyAbroad.search_and_browse;

import android.content.Context;
import android.os.Bundle;

import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.searchandbrowse.menu.FilterMenuItem;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.snbv2.AnalyticsHelper;
import com.lannovel.ui.snbv2.ShortlistHelper;
import com.lannovel.ui.snbv2.SnBFactory;
import com.lannovel.ui.snbv2.SnBHelper;
import com.lannovel.ui.snbv2.horizontal.HorizontalAnalyticsHelper;
import com.lannovel.ui.snbv2.horizontal.HorizontalShortlistHelper;

import java.util.ArrayList;

public enum StudyAbroadSnBFactory implements SnBFactory
{
    INSTANCE;

    @Override
    public AdListFetcher getAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String s)
    {
        // The fetcher is created with its default constructor and then given context and callback
        // through its public fields. Both must be set before canFetch runs, because the request
        // builder reads context.
        AdListFetcher listFetcher = new StudyAbroadCollegeListFetcher();
        ((StudyAbroadCollegeListFetcher)listFetcher).context = context;
        ((StudyAbroadCollegeListFetcher)listFetcher).callback = callback;
        return listFetcher;
    }

    @Override
    public AnalyticsHelper getAnalyticsHelper(Context context)
    {
        return new HorizontalAnalyticsHelper();
    }

    public ShortlistHelper getShortlistHelper()
    {
        return new HorizontalShortlistHelper();
    }

    @Override
    public SnBHelper getSnBHelper(Context context)
    {
        StudyAbroadSnbHelper studyAbroadSnbHelper = new StudyAbroadSnbHelper();
        // The helper gets empty collections and a fresh FilterMenuItem, so none of these fields
        // starts out null.
        studyAbroadSnbHelper.colleges = new ArrayList<>();
        studyAbroadSnbHelper.filterData4 = new Bundle();
        studyAbroadSnbHelper.filterMenuItem3 = new FilterMenuItem();
        studyAbroadSnbHelper.context = context;
        return studyAbroadSnbHelper;
    }

    @Override
    public SnBInterstitialAdsAdapter getSnBInterstitialAdsAdapter()
    {
        // No interstitial ads adapter is supplied for this screen.
        return null;
    }
}
