package com.lannovel.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.LannovelApplication;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Browse a category's listings in a city: the listing screen asks the search service for the
 * first page of the keyword/category in the city, and lists the ads it answers.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseListingTest {

    private static final String SEARCH_PATH = "/mqdp/v1/search";
    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalTestServer(LannovelApplication.context);
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private static Intent listingIntent(String keyword, long cityId) {
        Bundle params = new Bundle();
        params.putString("searchword", keyword);
        params.putLong("catId", 0L);
        params.putLong("catid_gId", 0L);
        params.putLong("cityid", cityId);
        Intent intent = new Intent();
        intent.putExtra("params", params);
        intent.putExtra("searchword", keyword);
        intent.putExtra("from", "search");
        return intent;
    }

    private static String page(String... titles) {
        StringBuilder ads = new StringBuilder();
        for (int i = 0; i < titles.length; i++) {
            if (i > 0) {
                ads.append(',');
            }
            ads.append("{\"id\":\"").append(100 + i).append("\",\"title\":\"").append(titles[i])
                    .append("\",\"images\":[],\"city\":{\"id\":23,\"name\":\"Pune\"}}");
        }
        return "{\"SearchApplicationResponse\":{\"SearchMetadata\":{\"searchResultType\":\"keyword\"},"
                + "\"SearchApplication\":{\"total\":" + titles.length
                + ",\"page\":1,\"hasNext\":false,\"ads\":[" + ads + "]}}}";
    }

    @Test
    public void firstPageIsAskedForTheKeywordInTheCityAndItsAdsListed() throws Exception {
        server.reply(SEARCH_PATH, page("Teak sofa", "Leather sofa"));
        ActivityController<SearchAndBrowseActivity> controller =
                Robolectric.buildActivity(SearchAndBrowseActivity.class, listingIntent("sofa", 23L)).setup();
        SearchAndBrowseActivity activity = controller.get();

        RecordedRequest request = server.take(SEARCH_PATH);
        assertNotNull("first page asked", request);
        assertEquals("POST", request.getMethod());
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals("sofa", body.get("searchword").getAsString());
        assertEquals(23L, body.get("cityid").getAsLong());
        assertEquals(1, body.get("page").getAsInt());

        LocalTestServer.idleUntil(() -> activity.snBHelper.getAds() != null && activity.snBHelper.getAds().size() == 2);
        assertEquals(2, activity.snBHelper.getAds().size());
        assertTrue(activity.adapter.getItemCount() >= 2);
        controller.pause().stop().destroy();
    }
}
