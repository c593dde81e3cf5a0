/*
 * Shows the trending-search list and opens a filtered browse screen when an entry is tapped.
 * loadTrending parses its string argument as JSON into a list of PMLItem, sorts it, binds it to
 * the trending ListView and reveals the trending section. onItemClick reads the same items field,
 * so loadTrending must run first. On a tap it logs analytics, builds params and a filter bundle
 * from the item's attributes, starts the browse screen, records the attribute text in search
 * history and finishes the search activity.
 */
package com.lannovel.ui.searchv2.Base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.analytics.bbanalytics.bigbrother.BBAnalyticsEvent;
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelBBAnalyticsProvider;
import com.lannovel.models.pml.PMLItem;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.ui.searchv2.SearchActivity;
import com.lannovel.ui.searchv2.TrendingItemHandler;
import com.lannovel.ui.snbv2.Utils;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BaseTrendingItemHandler implements TrendingItemHandler, AdapterView.OnItemClickListener {

    /**
     * Parsed trending items, shared by the adapter and onItemClick; list positions index into this
     * list.
     */
    public List items;
    public final AppCompatActivity activity;

    public BaseTrendingItemHandler(AppCompatActivity activity){
        this.activity = activity;
    }

    @Override
    public void loadTrending(String searchKeyword) {
        TypeToken<List<PMLItem>> listType = new TypeToken<List<PMLItem>>() {};
        final Gson gson = new Gson();
        // The argument is parsed as JSON: a list of PMLItem objects.
        items = (List) gson.fromJson(searchKeyword, listType.getType());
        ListView listView = (ListView) activity.findViewById(R.id.trending_items);
        listView.setOnItemClickListener(this);
        BaseTrendingAdapter trendingAdapter = new BaseTrendingAdapter();
        trendingAdapter.inflater = LayoutInflater.from(activity);
        trendingAdapter.items = items;
        // Sorting happens after the adapter receives the list, but it is the same list object, so
        // rows appear in sorted order and click positions match them.
        Collections.sort(items);
        listView.setAdapter(trendingAdapter);
        listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        // Sized after the adapter is set, because fitListViewHeight measures the adapter's rows.
        BaseViewFactory.fitListViewHeight(listView);
        activity.findViewById(R.id.trending).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.trending_top_margin).setVisibility(View.VISIBLE);
        GATracker.trackEvent("lannovel", "lannovel_search", "_show_trendingsearches");
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        /*
         * A trending item is clicked: open browse for its category
         */
        SearchActivity.hideKeyboard(activity.findViewById(android.R.id.content).getWindowToken());
        final PMLItem trendingItem = (PMLItem) items.get(position);

        /* do analytics */
        final BBAnalyticsEvent e = new BBAnalyticsEvent();
        e.eventName = "search";
        // The keyword is empty because a trending tap searches by category and filters; the
        // meta-category is looked up from the item's sub-category.
        e.eventData = Utils.buildSearchParams("", Category.getMetaCategoryFromSubCat(LannovelApplication.context, trendingItem.catId), trendingItem.catId);
        LannovelBBAnalyticsProvider.logEvent(e);

        /* end analytics */
        final Bundle filterBundle = new Bundle();
        // Built with a null keyword, "filter" set to "1" and search type 0, where keyword searches
        // use type 1.
        Bundle params =
                StaticHelper.createSearchParams(LannovelApplication.context, "search", null);
        params.putString("filter", "1");
        params.putInt("srchtype", 0);
        params.putLong("catid_gId", trendingItem.catId);
        params.putLong("catId", Category.getMetaCategoryFromSubCat(LannovelApplication.context, trendingItem.catId));
        CommonHelpers.putAppendedString(new StringBuilder().append(trendingItem.catId).append("-"), LannovelApplication.user._lCityId, params, "catid");
        params.putString("adListHeader", Category.getCategoryNameByGid(LannovelApplication.context, trendingItem.catId));
        params.putString("adType", "offer");

        // Same activity choice as buildSearchIntent: sub-category 71 with the cars flag on gets a
        // plain SearchAndBrowseActivity intent.
        Intent intent = (com.lannovel.cars.Utils.isCarsSnbv3Enabled() && trendingItem.catId == 71) ? new Intent(activity, SearchAndBrowseActivity.class) : com.lannovel.ui.snbv2.SearchAndBrowseActivity.createSearchV3Intent(activity);
        intent.putExtra("params", params).putExtra("self", false);
        /*
         * Show filtered ads
         */
        if (trendingItem.attrs != null && !trendingItem.attrs.isEmpty()) {
            Set<Map.Entry<String, String>> set = trendingItem.attrs.entrySet();
            Iterator<Map.Entry<String, String>> i = set.iterator();
            while (i.hasNext()) {
                Map.Entry<String, String> attr = i
                        .next();
                filterBundle.putString(attr.getKey(), attr.getValue());
            }
            intent.putExtra("filter_bundle", filterBundle);
        } else {
            intent.putExtra("filter_bundle", (Bundle) null);
        }

        intent.putExtra("subcatid", trendingItem.catId);
        intent.putExtra("from_detailed", "trending");
        // launchTime carries the click time in milliseconds since the epoch.
        intent.putExtra("launchTime", System.currentTimeMillis());
        intent.putExtra("searchword", "");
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

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

        // The history key is the joined attribute text, the same text the row displayed.
        String searchKey = BaseTrendingAdapter.joinAttributes(trendingItem);

        if(!TextUtils.isEmpty(searchKey)) {
            String recentsString = KeyValue.getString(LannovelApplication.context, "search_history", "");
            // The duplicate test is a case-insensitive substring match on the whole stored string,
            // so "red" is skipped when "Red car:en" is stored.
            if (recentsString.isEmpty() || !recentsString.toLowerCase().contains(searchKey.toLowerCase())) {
                searchKey += ":en";
                recentsString = searchKey + "|" + recentsString;
                KeyValue.insertKeyValue(LannovelApplication.context, "search_history", recentsString);
            }
        }
        // The search screen closes after the browse screen has been started.
        activity.finish();


        // searchKey may already end in ":en" here, when it was just added to history.
        GATracker.trackEvent("lannovel", "lannovel_search", "_click_trendingsearches_" + searchKey);

    }
}
