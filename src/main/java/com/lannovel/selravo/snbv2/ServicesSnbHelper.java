/*
 * Services variant of the horizontal search-and-browse helper. It reports no chat presence, builds
 * a ServicesAdsAdapter over the inherited ads list, and adds a fixed category id and the launch
 * keyword to the search bundle. When an ad is opened, it records that ad's style and position on
 * the shared ServicesInterstitialAdsUtility and then adds location and ad id extras to the detail
 * intent built by the parent.
 */
package com.lannovel.selravo.snbv2;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.lannovel.monetize.externalads.MixableAdapter;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.selravo.utils.ServicesInterstitialAdsUtility;
import com.lannovel.ui.snbv2.ChatPresence;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.horizontal.HorizontalSnBHelper;

public class ServicesSnbHelper extends HorizontalSnBHelper
{

    @Override
    public final ChatPresence getChatPresence()
    {
        // Always null, so callers get no chat presence for services ads.
        return null;
    }

    @Override
    public final MixableAdapter createAdapter(SearchAndBrowseActivity activity)
    {
        ServicesAdsAdapter adapter = new ServicesAdsAdapter(activity, ads);
        adapter.setHasStableIds(true);
        // Mode 0 is set on every adapter created here, after stable ids are switched on.
        adapter.mode = 0;
        return adapter;
    }

    @Override
    public final Bundle buildSearchBundle()
    {
        Bundle bundle = super.buildSearchBundle();
        final Bundle paramsBundle = new Bundle();
        // The category id 123 is fixed and matches the Category targeting sent by
        // ServicesInterstitialAdsHelper.
        paramsBundle.putLong("catId", 123L);
        bundle.putBundle("params", paramsBundle);
        // The keyword comes from the inherited intent that launched the screen; it is null if that
        // extra is absent.
        bundle.putString("keyword", intent.getStringExtra("keyword"));
        return bundle;
    }

    @Override
    public final Intent createIntent(Context context, int position, Bundle args)
    {
        String dispKeyword = "";
        String style = "";
        String adId = null;
        // A position past the end of ads keeps the empty style and keyword and a null ad id, so
        // the extras are still added but carry no ad data.
        if (position < ads.size())
        {
            style = ((SNBAdModel) ads.get(position)).adStyle;
            dispKeyword = ((SNBAdModel) ads.get(position)).getMetadata().getDispkeywords();
            adId = ((SNBAdModel) ads.get(position)).getId();
        }
        // The cast assumes the caller passes an Activity or another ContextWrapper; any other
        // Context throws ClassCastException.
        ContextWrapper contextWrapper = (ContextWrapper) context;
        // The utility is updated before super.createIntent runs. Its adUnitId field receives the
        // ad's style string and its adState field the clicked position.
        ServicesInterstitialAdsUtility.getInstance(contextWrapper).adUnitId = style;
        ServicesInterstitialAdsUtility.getInstance(contextWrapper).adState = position;
        Intent intent = super.createIntent(context, position, args);
        intent.putExtra("services_snb_location", dispKeyword);
        intent.putExtra("services_ad_id", adId);
        return intent;
    }
}
