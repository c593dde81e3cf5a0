package com.lannovel.cars;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.cars.homepage.homepagev2.search.CarsSearchActivity;
import com.lannovel.cars.homepage.homepagev2.search.NewCarsSearchActivity;
import com.lannovel.cars.homepage.util.CNBSearchUtil;
import com.lannovel.cars.newcars.snb.NewCarsAnalyticsHelper;
import com.lannovel.cars.newcars.snb.NewCarsSnBFactory;
import com.lannovel.cars.newcars.snb.model.NewCarsSnbResponse;
import com.lannovel.cars.newcars.snb.model.SearchAndBrowseResponse;
import com.lannovel.cars.newcars.snb.model.SearchResponse;
import com.lannovel.cars.newcars.util.CNBNewCarsSearchUtil;
import com.lannovel.models.FilterModelNew;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Searching cars and bikes: the search screen of a sub-category, its recent searches, and a
 * picked search opening the listing; the new-cars search does the same for new cars.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsSearchTest {

    private static CNBSearchUtil search(long subcat, String brand, String model) {
        CNBSearchUtil search = new CNBSearchUtil();
        search.subcatId = subcat;
        search.brand = brand;
        search.model = model;
        return search;
    }

    @Test
    public void bikeSearchShowsRecentSearchesAndOpensTheListingOfAPickedOne() {
        CNBSearchUtil.saveSearch(search(72, "Honda", "Activa"));
        Intent intent = new Intent().putExtra("subcat", 72L).putExtra("cityid", 23L);
        CarsSearchActivity activity = Robolectric.buildActivity(CarsSearchActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.search_hint_Bike), activity.searchEditText.getHint().toString());
        assertEquals(View.VISIBLE, activity.secondSearchWidget.getVisibility());
        View row = activity.secondSearchWidget.listLayout.getChildAt(0);
        assertEquals("Honda Activa", ((TextView) row.findViewById(R.id.item_name)).getText().toString());

        row.performClick();
        Intent listing = shadowOf(activity).getNextStartedActivity();
        assertNotNull(listing);
        assertEquals("Honda", listing.getStringExtra("subcat"));
        assertTrue(listing.getStringExtra("new_filter_data").contains("Activa"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recentSearchesKeepTheNewestFiveWithoutRepeats() {
        for (int i = 0; i < 6; i++) {
            CNBSearchUtil.saveSearch(search(71, "Brand" + i, "Model"));
        }
        CNBSearchUtil.saveSearch(search(71, "Brand3", "Model"));
        ArrayList<CNBSearchUtil> recent = CNBSearchUtil.getRecentSearches(71);
        assertEquals(5, recent.size());
        assertEquals("Brand3", recent.get(0).brand);
        assertEquals("Brand5", recent.get(1).brand);
        // the bikes list is kept apart
        assertTrue(CNBSearchUtil.getRecentSearches(72).isEmpty());
    }

    @Test
    public void newCarsSearchOpensTheNewCarsListingOfARecentSearch() {
        CNBNewCarsSearchUtil recent = new CNBNewCarsSearchUtil();
        recent.brand = "Maruti";
        recent.model = "Baleno";
        CNBNewCarsSearchUtil.saveSearch(recent);
        NewCarsSearchActivity activity = Robolectric.buildActivity(NewCarsSearchActivity.class,
                new Intent().putExtra("subcat", 71L)).setup().get();
        assertEquals(View.VISIBLE, activity.secondSearchWidget.getVisibility());

        activity.secondSearchWidget.listLayout.getChildAt(0).performClick();
        Intent listing = shadowOf(activity).getNextStartedActivity();
        assertNotNull(listing);
        assertTrue(listing.getBooleanExtra("isFromNewCars", false));
        assertEquals("Maruti", listing.getStringExtra("brand"));
        assertEquals("Baleno", listing.getStringExtra("model"));
    }

    @Test
    public void typingInTheNewCarsSearchShowsTheClearButtonAndClearingBringsBackRecents() {
        NewCarsSearchActivity activity = Robolectric.buildActivity(NewCarsSearchActivity.class).setup().get();
        activity.searchEditText.setText("Hyu");
        assertEquals(View.VISIBLE, activity.clearButton.getVisibility());
        activity.clearButton.performClick();
        assertEquals("", activity.searchEditText.getText().toString());
        assertEquals(View.GONE, activity.clearButton.getVisibility());
        assertEquals(View.GONE, activity.firstSearchWidget.getVisibility());
    }

    @Test
    public void aUsedCarSearchWithAFilterRecordsItsFilters() {
        Bundle filters = new Bundle();
        filters.putString("attr_Brand_name", "Honda");
        Bundle filterBundle = new Bundle();
        filterBundle.putBundle("filter_data", filters);
        Bundle query = new Bundle();
        query.putLong("subcatid", 71L);
        Bundle search = new Bundle();
        search.putBundle("filter_bundle", filterBundle);
        search.putBundle("query_bundle", query);
        GATracker.init();
        new NewCarsAnalyticsHelper().trackSearchInit(search, Robolectric.buildActivity(SearchAndBrowseActivity.class).get());
        List<String> hits = GATracker.analytics.getHits();
        String last = hits.get(hits.size() - 1);
        assertTrue(last, last.startsWith("event snb_results/") && last.contains("brand=Honda"));
    }

    @Test
    public void aNewCarsListingOpenedByAModelLinkAsksForTheScreensSearch() {
        AdListFetcher fetcher = NewCarsSnBFactory.INSTANCE.getAdListFetcher(RuntimeEnvironment.getApplication(), null,
                "https://www.classifieds.example/Cars/model/Maruti/Baleno");
        Bundle search = new Bundle();
        search.putString("keyword", "Baleno");
        search.putBundle("filter_bundle", new Bundle());
        Bundle state = new Bundle();
        state.putBundle("mAttrs", search);
        fetcher.onFetchStarted(state);
        String body = fetcher.getFetchKey();
        assertTrue(body, body.contains("\"keyword\":\"Baleno\""));
    }

    @Test
    public void aNewCarsPageOfTwentyOutOfTwentyOneHasANextPage() {
        NewCarsSnbResponse response = new NewCarsSnbResponse();
        response.SearchAndBrowseResponse = new SearchAndBrowseResponse();
        response.SearchAndBrowseResponse.SearchResponse = new SearchResponse();
        response.SearchAndBrowseResponse.SearchResponse.size = 20;
        response.SearchAndBrowseResponse.SearchResponse.count = 21;
        assertEquals(1, response.getHasNext());
        response.SearchAndBrowseResponse.SearchResponse.count = 20;
        assertEquals(0, response.getHasNext());
    }

    @Test
    public void theNewCarsBodyTypeFilterOffersEachBodyTypeOnce() {
        FilterModelNew bodyType = new NewCarsSnbResponse().getFilters().getContainers().get(0).getFilterModels().get(3);
        assertEquals("body_style", bodyType.server_send_key);
        assertArrayEquals(new String[]{"Convertible", "Coupe", "Hatchback", "MUV/Minivan", "SUV", "Sedan"},
                bodyType.getChildDispText_values());
    }
}
