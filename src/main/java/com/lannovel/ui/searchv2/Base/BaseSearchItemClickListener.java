/*
 * Turns a tapped search suggestion into a search-results screen. launchSearch records the chosen
 * sub-category on the shared application user, logs a "search" analytics event, and starts the
 * intent that buildSearchIntent assembles. buildSearchIntent packs the keyword and category ids
 * into a params bundle and into extras, and prepends the keyword to the stored search history. It
 * is static, so it can be called without a listener instance.
 */
package com.lannovel.ui.searchv2.Base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.LannovelApplication;
import com.lannovel.analytics.bbanalytics.bigbrother.BBAnalyticsEvent;
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelBBAnalyticsProvider;
import com.lannovel.cars.Utils;
import com.lannovel.old.models.AutoSuggestKeywordModelNew.SearchResult;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.ui.searchv2.SearchActivity;
import com.lannovel.ui.searchv2.SearchItemClickListener;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

public class BaseSearchItemClickListener implements SearchItemClickListener {
    public final AppCompatActivity activity;

    public BaseSearchItemClickListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the soft keyboard, then returns the intent. It also writes search history on every
     * call with no duplicate check, so calling it twice records the keyword twice.
     */
    public static Intent buildSearchIntent(AppCompatActivity activity, SearchResult searchItem) {

        /*
         * Its a suggested item click so call lannovel Browse activit of selected
         * parent category
         */
        SearchActivity.hideKeyboard(activity.findViewById(android.R.id.content).getWindowToken());
        long catId = searchItem.getGlobalSubCatId();
        String subCategory = searchItem.getSubCatName();
        String searchKeyword = searchItem.getSearchKeyword();
        final Bundle params = StaticHelper.createSearchParams(LannovelApplication.context, "search", searchItem.getSearchKeyword());
        params.putLong("catid_gId", searchItem.getGlobalSubCatId());
        params.putLong("catId", searchItem.getGlobalMetaCatId());
        params.putString("adListHeader", searchItem.getSubCatName());
        params.putInt("srchtype", 1);
        // The "catid" entry is built from a "<subCatId>-" prefix and the user's city id; for
        // example, sub-category 71 gives the prefix "71-".
        CommonHelpers.putAppendedString(new StringBuilder().append(String.valueOf(catId)).append("-"), LannovelApplication.user._lCityId, params, "catid");
        params.putString("subcat", subCategory);
        params.putString("subcatid", String.valueOf(catId));
        params.putString("searchword", searchKeyword);

        // Only sub-category 71 with the cars flag on gets a plain intent for
        // SearchAndBrowseActivity; every other case uses the intent from createSearchV3Intent.
        Intent intent = (Utils.isCarsSnbv3Enabled() && catId == 71) ? new Intent(activity, SearchAndBrowseActivity.class) : com.lannovel.ui.snbv2.SearchAndBrowseActivity.createSearchV3Intent(activity);
        intent.putExtra("params", params).putExtra("self", false);
        intent.putExtra("subcatid", catId);
        intent.putExtra("subcat", subCategory);
        // The "from" extra is the parent name plus "_search" when the host is a SearchActivity
        // that has a parent name; otherwise it is just "search".
        if (activity instanceof SearchActivity) {
            final SearchActivity searchActivity = (SearchActivity) activity;
            final String parentName = searchActivity.getParentName();
            if (parentName != null) {
                intent.putExtra("from", parentName + "_search");
            } else {
                intent.putExtra("from", "search");
            }
        } else {
            intent.putExtra("from", "search");
        }
        intent.putExtra("searchword", searchKeyword);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (!TextUtils.isEmpty(searchKeyword)) {
            String recentsString = KeyValue.getString(LannovelApplication.context, "search_history", "");
            String[] recentsArray = recentsString.split("\\|");
            int recetSearches = recentsArray.length;

            // ":en" is appended only after the keyword has gone into the params and the extras, so
            // the suffix reaches the stored history alone.
            searchKeyword += ":en";

            String finalSearchKeyword = null;
            // Splitting on "|" counts the entries. Below 10 the new entry is simply prepended, so
            // an empty history, which splits to one empty piece, becomes "kw:en|".
            if (recetSearches < 10) {
                finalSearchKeyword = searchKeyword + "|" + recentsString;
            } else {
                // At 10 or more entries the last one is cut off at the final "|" before
                // prepending. For example, "a:en|...|j:en" loses "j:en" and gains the new keyword
                // in front, so 10 entries stay 10.
                String newRecentsString = recentsString.substring(0, recentsString.lastIndexOf("|"));

                finalSearchKeyword = searchKeyword + "|" + newRecentsString;
            }

            KeyValue.insertKeyValue(LannovelApplication.context, "search_history", finalSearchKeyword);
        }
        return intent;
    }

    public void launchSearch(Object item) {
        final SearchResult searchItem = (SearchResult) item;
        // These writes go to the application-wide user object, so they stay set after this screen
        // closes.
        LannovelApplication.user._lUserSelectedSubCat = searchItem.getGlobalSubCatId();
        LannovelApplication.user._sUserSelectedSubCatName = searchItem.getSubCatName();

        final BBAnalyticsEvent e = new BBAnalyticsEvent();
        e.eventName = "search";
        long metaCatId = searchItem.getGlobalMetaCatId();
        long subCatId = searchItem.getGlobalSubCatId();
        // The analytics payload pairs the keyword with the meta-category and sub-category ids, and
        // it is logged before the new screen starts.
        e.eventData = com.lannovel.ui.snbv2.Utils.buildSearchParams(searchItem.getSearchKeyword(), metaCatId, subCatId);
        LannovelBBAnalyticsProvider.logEvent(e);

        activity.startActivity(buildSearchIntent(activity, searchItem));
    }

    /**
     * No result handling here; the base flow starts its screen with startActivity, not for a
     * result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
