package com.lannovel.ui.filterv3.adsnearyou;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.ui.filterv2.base.BaseFilterFetcher;
import com.lannovel.ui.postadv2.FormSession;

/**
 * Loads the attributes of the ads-near-you filter: the filter of the session's category.
 */
public class AdsNearYouFilterFetcher extends BaseFilterFetcher {

    public AdsNearYouFilterFetcher(FormSession session, AppCompatActivity activity) {
        super(session, activity);
    }
}
