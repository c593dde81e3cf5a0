/*
 * Turns an alert's category and id into a search-and-browse request, then closes itself. On a
 * fresh launch it fills a params bundle with the category and the "Matching Ads" header, and adds
 * an alert request type when launched from alert creation. It then attaches the alert id, starts
 * the search screen and finishes. When the activity is opened with a data URI, both ids come from
 * the URI's query parameters; otherwise they come from long extras.
 */
package com.lannovel.ui.myalerts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

public class MatchingAdsActivity extends BaseActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getStringExtra("from") != null) {
            GATracker.setCustomDimension(5, getIntent().getStringExtra("from"));
        }

        // Only a fresh launch forwards to search; a restored instance does nothing here.
        if (savedInstanceState == null)
        {

            Intent intent = SearchAndBrowseActivity.createSearchV3Intent(this);

            Bundle params = StaticHelper.createParams(this, "browse", null);
            params.putString("adListHeader", "Matching Ads");

            boolean isComingFromLive = getIntent().getData() != null;
            // get catid
            long categoryId = 0;
            if (isComingFromLive) {
                String idString = getIntent().getData().getQueryParameter("catId") ;
                if (!TextUtils.isEmpty(idString)) {
                    // A missing or non-numeric catId leaves 0; for example, "?catId=abc" gives a
                    // categoryId of 0.
                    try {
                        categoryId = Long.valueOf(idString);
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            else {
                categoryId = getIntent().getLongExtra("catId", 0);
            }

            params.putLong("catId", categoryId);

            if (getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equalsIgnoreCase("alertCreate")) {
                params.putString("requestType", "alert");
            }
            intent.putExtra("params", params);
            intent.putExtra("launchTime", System.currentTimeMillis());

            // pass additional need intent params here
            intent.putExtra("from", "matching_ads");

            // get getalertid
            long alertId = 0;
            if (isComingFromLive) {
                String idString = getIntent().getData().getQueryParameter("alertid") ;
                if (!TextUtils.isEmpty(idString)) {
                    try {
                        alertId = Long.valueOf(idString);
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            else {
                alertId = getIntent().getLongExtra("alertid", 0);
            }
            // The alert id is sent as a string, so a missing or unparsable one becomes "0".
            intent.putExtra("alert_id", String.valueOf(alertId));
            intent.putExtra("from_detailed", "profile_matching_ads");
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            startActivity(intent);
            // Calling finish right after startActivity keeps this screen out of the back stack.
            finish();
        }
    }
}
