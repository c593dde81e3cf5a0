/*
 * Drives the text search screen for a vehicle subcategory read from the launching intent. onCreate
 * reads the extras, wires widgets and listeners, fills the promo widget by city program, and loads
 * recent searches plus trending attributes. Typing then flows through onQueryChanged, which
 * enforces the length limit and switches between autosuggest and the recent and trending lists.
 * Submitting text or picking a brand and model ends in launchSearchActivity, which packs the
 * parameters for the results screen and finishes this one. assuredWidgetLayout must be looked up
 * before updateEmptyViewVisibility runs, because that method sets its visibility.
 */
package com.lannovel.cars.homepage.homepagev2.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelGAPropertiesModel;
import com.lannovel.cars.Utils;
import com.lannovel.cars.helper.CarsCcmConfigHelper;
import com.lannovel.cars.homepage.util.CNBSearchUtil;
import com.lannovel.cars.rest.CNBRestHelper;
import com.lannovel.old.models.Category;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import java.util.ArrayList;

import searchsupport.CardFormWatcher;
import searchsupport.ContactClickListener;
import searchsupport.ItemScrollListener;
import searchsupport.ResumeClickListener;
import searchsupport.TrendingListener;
import searchsupport.ViewHandler;

public class CarsSearchActivity extends BaseCarsSearchActivity {

    public TextView titleView;
    public ImageView iconView;
    public RelativeLayout assuredWidgetLayout;

    public long subcatId;
    public String subcatName;
    public long cityId;
    /**
     * Stored under the "catid" param in launchSearchActivity; DEFAULT_SEARCH_TYPE likewise goes in
     * as "srchtype".
     */
    public final long defaultCatId = 60;
    public static final int DEFAULT_SEARCH_TYPE = 0;

    public LannovelGAPropertiesModel gaProperties;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cars_search_activity_layout);

        // Missing extras fall back to subcat 71 and city 0. Only ids 71 and 72 get widget text and
        // tracking events below.
        subcatId = getIntent().getLongExtra("subcat", 71);
        subcatName = getIntent().getStringExtra("subcatname");
        cityId = getIntent().getLongExtra("cityid", 0);

        setHintForType(subcatId);

        // searchMode holds the maximum query length enforced in onQueryChanged, not a mode value.
        searchMode = this.getResources().getInteger(R.integer.cars_search_max_length);

        gaProperties = new LannovelGAPropertiesModel();
        setupWidgets();
        setUpListeners();

        // This lookup must come before updateEmptyViewVisibility at the end of onCreate, which
        // dereferences assuredWidgetLayout.
        assuredWidgetLayout = (RelativeLayout) findViewById(R.id.mainContainerLayout);
        titleView = (TextView) findViewById(R.id.title);
        iconView = (ImageView) findViewById(R.id.assuredIcon);

        // The program checks use the city from UserUtils, while the trending and autosuggest
        // fetches use the cityid extra. Certified is tested first, so a city in both programs gets
        // the certified icon and text. A city in neither keeps the layout's defaults.
        long userId = UserUtils.getCityId();
        if (CarsCcmConfigHelper.isCertifiedCity(userId, String.valueOf(subcatId))) {
            iconView.setImageResource(R.drawable.start);
            // The title is the format string filled with the cars label for subcat 71 or the bikes
            // label for 72, and is blank for any other subcat.
            titleView.setText(subcatId == 71 ? String.format(getString(R.string.format_search_widget_text), getString(R.string.cars)) :
                    subcatId == 72 ? String.format(getString(R.string.format_search_widget_text), getString(R.string.bikes)) : "");
        } else if (CarsCcmConfigHelper.isPreferredSellerCity(userId, String.valueOf(subcatId))) {
            iconView.setImageResource(R.drawable.premiumcard_background);
            titleView.setText(subcatId == 71 ? String.format(getString(R.string.format_cnb_ps_search_widget), getString(R.string.cars)) :
                    subcatId == 72 ? String.format(getString(R.string.format_cnb_ps_search_widget), getString(R.string.bikes)) : "");
        }

        // Index 1 separates this widget's handler from the general click handler, which
        // setUpListeners builds with index 0.
        assuredWidgetLayout.setOnClickListener(new ViewHandler(this, 1));

        populateSuggestions();
        CNBRestHelper.fetchPopularTrendingAttributes(Long.toString(subcatId), Long.toString(cityId), new TrendingListener(this));

        trackAssuredWidgetView();
        // With empty text, the promo widget shows only if the city is in the feature program.
        updateEmptyViewVisibility("");
    }

    @Override
    public final void onSearchSubmit() {
        // Empty brand and model with flag true send the typed text as a free-text search.
        launchSearchActivity("", "", true);
    }

    @Override
    public final void onQueryChanged(String query) {
        updateEmptyViewVisibility(query);
        // A query over the limit is cut to searchMode characters, with the cursor placed at its
        // end. With a limit of 50, a query of 50 characters is kept.
        if (query.length() > searchMode) {
            // Trim the query back to the maximum length
            searchEditText.setText(query.substring(0, searchMode));
            searchEditText.setSelection(searchMode);

            Toast.makeText(this, getResources().getString(R.string.cars_search_limit_text), Toast.LENGTH_SHORT).show();
        } else {
            // Whitespace-only input trims to empty, so "   " hides the clear button and reloads
            // the recent and trending lists instead of fetching suggestions.
            String mQuery = query.trim();
            if (mQuery.length() >= 1) {
                clearButton.setVisibility(View.VISIBLE);
                ItemScrollListener suggestionsListener = new ItemScrollListener(this, 3);
                suggestionsListener.query = mQuery;
                CNBRestHelper.fetchAutoSuggest(mQuery, cityId, subcatId, suggestionsListener);
            } else {
                clearButton.setVisibility(View.GONE);
                firstSearchWidget.setVisibility(View.GONE);
                populateSuggestions();
                CNBRestHelper.fetchPopularTrendingAttributes(Long.toString(subcatId), Long.toString(cityId), new TrendingListener(this));
            }
        }
    }

    private void setUpListeners() {
        // Indexes 0 to 2 tell apart the three item listeners kept in base-class fields;
        // onQueryChanged builds a fourth with index 3.
        firstItemListener = new ItemScrollListener(this, 0);
        secondItemListener = new ItemScrollListener(this, 1);
        thirdItemListener = new ItemScrollListener(this, 2);
        clickListener = new ViewHandler(this, 0);
    }

    public final void launchSearchActivity(String brand, String model, boolean flag) {
        Bundle filterBundle;
        filterBundle = new Bundle();
        Bundle testMap = StaticHelper.createParamsBundle(this, "browse", null);
        Intent searchIntent;

        // Only subcat 71 with the snbv3 switch on gets a plain explicit intent; every other case
        // uses the factory intent.
        if(Utils.isCarsSnbv3Enabled() && subcatId == 71) {
            searchIntent = new Intent(this, SearchAndBrowseActivity.class);
        } else {
            searchIntent = com.lannovel.ui.snbv2.SearchAndBrowseActivity.createSearchV3Intent(this);
        }

        String intentString = "subcat";
        // With flag true, the typed text goes under srchtxt, q and subcat. With flag false, brand
        // and model go into the filter bundle, filter is set to "1", and the subcat extra carries
        // the brand name rather than an id.
        if (flag) {
            testMap.putString("srchtxt", searchEditText.getText().toString());
            testMap.putString("q", searchEditText.getText().toString());
            testMap.putString(intentString, searchEditText.getText().toString());
            searchIntent.putExtra(intentString, searchEditText.getText().toString());
        } else {
            filterBundle.putString("attribute_Brand_name", brand);
            filterBundle.putString("attribute_Model", model);
            testMap.putString("filter", "1");
            searchIntent.putExtra(intentString, brand);
        }
        String typeString = "catid_gId";
        String typeCatId = "catid";
        testMap.putLong(typeString, subcatId);
        testMap.putLong(typeCatId, defaultCatId);
        testMap.putInt("srchtype", DEFAULT_SEARCH_TYPE);
        testMap.putLong("catId", Category.getMetaCategoryFromSubCat(LannovelApplication.context, subcatId));
        testMap.putString("adListHeader", Category.getCategoryNameByGid(LannovelApplication.context, subcatId));
        testMap.putString("adType", "offer");

        // Passes "<subcatId>-" (for example "71-"), the current city id and the "catid" key to
        // CommonHelpers.
        CommonHelpers.putAppendedString(new StringBuilder().append(subcatId).append("-"), LannovelApplication.cityInfo._lCityId, testMap, typeCatId);

        testMap.putString("subcatid", String.valueOf(subcatId));
        testMap.putBoolean("isFromNewCars", false);
        searchIntent.putExtra("params", testMap).putExtra("self", false);
        searchIntent.putExtra("filter_bundle", filterBundle);
        searchIntent.putExtra("subcatid", subcatId);
        searchIntent.putExtra("launchTime", System.currentTimeMillis());
        searchIntent.putExtra("from", "search");
        searchIntent.putExtra("searchword", "");
        searchIntent.putExtra("is_certified", false);
        // new_filter_data is built from subcat, model and brand even for text searches, where both
        // are empty strings.
        searchIntent.putExtra("new_filter_data", JsonHelper.buildVehicleAttributes(String.valueOf(subcatId), model, brand));
        searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(searchIntent);
        // finish() closes this screen once the results screen starts, so back does not return to
        // the search box.
        finish();
    }

    public final void populateSuggestions() {

        // Recent searches are kept per subcat. An empty list leaves secondSearchWidget's
        // visibility untouched rather than hiding it. Each entry is labelled brand, space, model:
        // brand "A" and model "B" give "A B", and a null part prints as "null".
        final ArrayList<CNBSearchUtil> recentSearches = CNBSearchUtil.getRecentSearches(subcatId);
        if (recentSearches.size() > 0) {
            ArrayList<ResumeClickListener> items = new ArrayList<>();
            for (int i = 0; i < recentSearches.size(); i++) {
                ResumeClickListener item = new ResumeClickListener();
                item.brand = recentSearches.get(i).brand;
                item.model = recentSearches.get(i).model;
                item.name = recentSearches.get(i).brand + " " + recentSearches.get(i).model;
                item.iconResId = R.drawable.cnb_search_item;
                items.add(item);
            }
            if (items.size() > 0) {
                secondSearchWidget.setVisibility(View.VISIBLE);
                secondSearchWidget.bindData(items);
            }
        }
    }

    public final void saveSearchItem(ICarsSearchListItem item, String key) {
        CNBSearchUtil search = new CNBSearchUtil();
        search.subcatId = subcatId;
        search.subcatName = subcatName;

        // key selects the concrete item type: "autosuggest" expects a CardFormWatcher and
        // "popular" a ContactClickListener. A mismatched item throws ClassCastException, and any
        // other key saves with brand and model left unset.
        switch (key) {
            case "autosuggest":
                CardFormWatcher mAutoSuggestListItem = (CardFormWatcher) item;
                search.brand = mAutoSuggestListItem.brand;
                search.model = mAutoSuggestListItem.model;
                break;
            case "popular":
                ContactClickListener mResultListItem = (ContactClickListener) item;
                search.brand = mResultListItem.brand;
                search.model = mResultListItem.model;
                break;
        }
        CNBSearchUtil.saveSearch(search);
    }


    public final void updateEmptyViewVisibility(String searchText) {
        long userId = UserUtils.getCityId();
        // Checks the raw text, not the trimmed text, so a single space already hides the widget.
        if (searchText.length() == 0 && CarsCcmConfigHelper.isCityInFeatureProgram(userId, String.valueOf(subcatId))) {
            assuredWidgetLayout.setVisibility(View.VISIBLE);
        } else {
            assuredWidgetLayout.setVisibility(View.GONE);
        }
    }

    public final void trackAssuredWidgetView() {
        // Only subcats 71 and 72 send an event; any other subcat sends nothing.
        if (subcatId == 71) {
            GATracker.trackEvent(0, "acmeCars & Bikes_used", "AcmeCars_HP", "_cnb_event_textSearch_assuredWidget_viewed");
        }
        if (subcatId == 72) {
            GATracker.trackEvent(0, "acmeCars & Bikes_used", "AcmeBikes_HP", "_cnb_event_textSearch_assuredWidget_viewed");
        }
    }
}
