/*
 * Tracking hooks for the search-and-browse screen: search start, responses, filter apply and
 * reset, ad views, intents, screen view, page end and load time. T is the type of object passed to
 * generic events.
 */
package com.lannovel.ui.snbv2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lannovel.models.FilterModelNew;

public interface AnalyticsHelper<T> {


    public void trackSearchInit(Bundle params, SearchAndBrowseActivity activity);

    public void trackResponse(AdResponse response);

    public void trackFilterApplied(FilterModelNew model);

    public void trackFilterReset();

    public void trackAdView(long l);

    public void trackIntent(Intent intent);

    public void trackScreenView();

    public void trackPageEnd();

    public void trackEvent(Context context, Bundle params, T object, String keyName, int event);

    public void trackLoadTime(long time);


}
