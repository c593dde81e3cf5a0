/*
 * Reads and writes the recent-search history kept as one '|'-separated string under the
 * 'search_history' key, with each entry stored as 'query:en'. getRecentSearches returns up to
 * three distinct English entries for the recent list. openSearch launches the search-and-browse
 * screen for a query and then prepends that query to the history, keeping at most ten entries. The
 * activity and search manager are fixed at construction; the container, list view and adapter are
 * filled in by SearchActivity when there is history to show.
 */
package com.lannovel.ui.searchv2.Base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.LannovelApplication;
import com.lannovel.cars.Utils;
import com.lannovel.old.models.KeyValue;
import com.lannovel.translate.TranslateConfig;
import com.lannovel.ui.searchv2.RecentItemHandler;
import com.lannovel.ui.searchv2.SearchActivity;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Base Class for responding to Recent Items under Search Activity
 */
public class BaseRecentItemHandler implements RecentItemHandler
{
    public View container;
    public ListView listView;
    public BaseRecentItemAdapter adapter;

    public final AppCompatActivity activity;
    public final BaseSearchManager searchManager;

    public BaseRecentItemHandler(AppCompatActivity activity, BaseSearchManager searchManager)
    {
        this.activity = activity;
        this.searchManager = searchManager;
    }

    /**
     * Entries keep their storage order, duplicates are dropped by the LinkedHashSet, and reading
     * stops once three distinct ones are found; for 'shoes:en|bags:hi|shoes:en|phone:en|tv:en' the
     * result is [shoes, phone, tv].
     */
    public final ArrayList getRecentSearches()
    {
        Set set = new LinkedHashSet();
        String item = KeyValue.getString(LannovelApplication.context, "search_history", null);
        if (null != item)
        {
            StringTokenizer temp = new StringTokenizer(item, "|");
            while (temp.hasMoreTokens() && set.size() < 3)
            {
                String recentSearch = temp.nextToken().trim();
                String lang = null;
                try{
                    String langHolder;
                    String[] recentSearchList = recentSearch.split(":");
                    // Only entries that split into exactly two parts with the language 'en' are
                    // kept; a query that itself contains ':' splits into more parts and is
                    // skipped.
                    if ((recentSearchList.length == 2) && (langHolder = recentSearchList[1]) != null)
                    {
                        String englishCode = TranslateConfig.defaultLanguage;
                        if (langHolder.equals("en"))
                        {
                            recentSearch = recentSearchList[0];
                            lang = recentSearch;
                        }
                    }
                }catch (Exception exc){
                    lang = null;
                }
                if (null == lang)
                {
                    continue;
                }
                set.add(lang);
            }
        }

        ArrayList result = new ArrayList(set);
        return result;
    }

    /**
     * The intent carries the query, the sub-category name and a zero sub-category id, both in the
     * params bundle and as direct extras.
     */
    public void openSearch(Bundle params, String subCat, String query)
    {
        SearchActivity.hideKeyboard(activity.findViewById(android.R.id.content).getWindowToken());
        CommonHelpers.putAppendedString(new StringBuilder().append(String.valueOf(0L)).append("-"), LannovelApplication.currentCity._lCityId, params, "catid");
        params.putString("subcat", subCat);
        params.putString("subcatid", "0");
        params.putString("searchword", query);
        Utils.resetSearchState();
        Intent intent = SearchAndBrowseActivity.createSearchV3Intent(activity);
        intent.putExtra("params", params).putExtra("self", false);
        intent.putExtra("subcatid", 0L);
        intent.putExtra("subcat", subCat);

        // The 'from' extra becomes the parent name plus '_search', such as 'home_search', when
        // this handler belongs to a SearchActivity started with a 'parent' extra; otherwise it is
        // plain 'search'.
        if (activity instanceof SearchActivity){
            SearchActivity parentActivity = (SearchActivity) activity;
            String parent = parentActivity.getParentName();
            if (null != parent){
                parent += "_search";
                intent.putExtra("from", parent);
            } else {
                intent.putExtra("from", "search");
            }
        } else {
            intent.putExtra("from", "search");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

        // History is written after the new screen is started, and only for a non-empty query; no
        // duplicate check is made here, since duplicates are dropped when reading.
        if (!TextUtils.isEmpty(query))
        {
            String lang = "";
            String recentSearchesString = KeyValue.getString(LannovelApplication.context, "search_history", lang);
            String search = query;
            String searchSuffix = ":en";
            String recentSearchStr = search + searchSuffix;
            String[] recentSearches = recentSearchesString.split("\\|");
            int searchLength = recentSearches.length;
            int maxSearch = 10;
            String tempQuery;
            // keep at most the latest entries, dropping the oldest one when full
            if (searchLength < maxSearch)
            {
                String strDelimiter = "|";
                tempQuery = CommonHelpers.concat(recentSearchStr, strDelimiter, recentSearchesString);
            }
            else
            {
                String _s = "|";
                recentSearchesString = recentSearchesString.substring(0, recentSearchesString.lastIndexOf("|"));
                StringBuilder sb = new StringBuilder(recentSearchStr);
                sb.append(_s);
                sb.append(recentSearchesString);
                tempQuery = sb.toString();
            }
            String recentSearchesTemp = tempQuery;
            KeyValue.insertKeyValue(LannovelApplication.context, "search_history", recentSearchesTemp);
        }
    }
}
