package com.lannovel.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.cars.snbv2.menu.FeaturedMenuItem;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.chat.view.ChatAndMyOfferCountView;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.jobs.extras.JobsHelper;
import com.lannovel.ui.searchandbrowse.menu.CoreAssuredMenuItem;
import com.lannovel.ui.searchv2.Base.BaseViewFactory;
import com.lannovel.ui.activity.DeeplinkRedirectionActivity;
import com.lannovel.ui.controls.CitySelectionActivity;
import com.lannovel.ui.searchv2.SearchActivity;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.v3.SearchAndBrowseActivityV3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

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
        com.lannovel.chatpush.ChatPushStore.fresh(); // the city picked here is not left to the next test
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

    static String page(String... titles) {
        StringBuilder ads = new StringBuilder();
        for (int i = 0; i < titles.length; i++) {
            if (i > 0) {
                ads.append(',');
            }
            ads.append("{\"id\":\"").append(100 + i).append("\",\"title\":\"").append(titles[i])
                    .append("\",\"images\":[],\"city\":{\"id\":23,\"name\":\"Pune\"},\"metacategory\":{\"gid\":\"20\"},\"subcategory\":{\"gid\":\"227\"},\"attributes\":{}}");
        }
        return "{\"SearchApplicationResponse\":{\"SearchMetadata\":{\"searchResultType\":\"keyword\"},"
                + "\"SearchApplication\":{\"total\":" + titles.length
                + ",\"page\":1,\"hasNext\":false,\"ads\":[" + ads + "]}}}";
    }

    /** Starts the listing, takes its first search and waits for the two ads it lists. */
    private SearchAndBrowseActivity openListing(Intent intent) throws Exception {
        SearchAndBrowseActivity activity = Robolectric.buildActivity(SearchAndBrowseActivity.class, intent).setup().get();
        assertNotNull(server.take(SEARCH_PATH));
        LocalTestServer.idleUntil(() -> activity.snBHelper.getAds() != null && activity.snBHelper.getAds().size() == 2);
        return activity;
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

    @Test
    public void anAdOfASubcategoryListingOpensWithItsCategory() throws Exception {
        server.reply(SEARCH_PATH, page("Teak sofa", "Leather sofa")
                .replace("\"SearchApplication\":{", "\"SearchApplication\":{\"catid\":{\"gSubCatId\":227,\"cityId\":23},"));
        Intent intent = listingIntent("sofa", 23L);
        intent.getBundleExtra("params").putLong("catid_gId", 227L);
        SearchAndBrowseActivity activity = openListing(intent);

        Intent adPage = activity.snBHelper.createIntent(activity, 1, new Bundle());
        assertEquals("101", adPage.getStringExtra("adid"));
        assertEquals(227L, adPage.getLongExtra("cat_id", 0L));
    }

    @Test
    public void aPageWithoutTotalPageOrHasNextStillListsItsAds() throws Exception {
        server.reply(SEARCH_PATH, page("Teak sofa", "Leather sofa")
                .replace("\"total\":2,\"page\":1,\"hasNext\":false,", ""));
        SearchAndBrowseActivity activity = openListing(listingIntent("sofa", 23L));

        assertEquals(2, activity.snBHelper.getAds().size());
    }

    @Test
    public void assuredItemOfAKeywordListingTicksItsBoxAndAsksForAssuredAds() throws Exception {
        server.reply(SEARCH_PATH, page("Teak sofa", "Leather sofa"));
        SearchAndBrowseActivity activity = openListing(listingIntent("sofa", 23L));
        com.lannovel.ui.searchandbrowse.menu.MenuItem assured = null;
        for (Object item : activity.menu.items) {
            if (item instanceof CoreAssuredMenuItem) {
                assured = (CoreAssuredMenuItem) item;
            }
        }

        assured.view.performClick();

        assertTrue(((CheckBox) assured.view.findViewById(R.id.certified_checkBox)).isChecked());
        RecordedRequest again = server.take(SEARCH_PATH);
        assertNotNull("asked again", again);
        assertTrue(again.getBody().readUtf8().contains("assured"));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void assuredCarsAndBikesLinksListTheirAdsAboveTheirMenuBar() throws Exception {
        for (String link : new String[]{"Cars", "Bikes-Scooters"}) {
            ActivityController<? extends SearchAndBrowseActivity> listing = openLink(link);
            SearchAndBrowseActivity activity = listing.get();
            String first = server.take(SEARCH_PATH).getBody().readUtf8();
            View list = activity.viewManager.viewProvider.getView();
            LocalTestServer.idleUntil(() -> shows(list, "Swift VXi") && shows(list, "Activa 5G"));
            assertTrue(shows(list, "Swift VXi") && shows(list, "Activa 5G"));
            assertFalse(shows(list, "for null")); // the alert row hides with its labels unset

            // the heading reads whole beside the chats, Search and Location items; a tap on Location opens the city picker
            TextView heading = activity.findViewById(R.id.text_heading);
            View location = ((View) heading.getParent().getParent()).findViewById(R.id.location);
            assertTrue(heading.getWidth() > 0 && heading.getWidth() >= heading.getPaint().measureText(heading.getText().toString()));
            assertEquals(Color.WHITE, heading.getCurrentTextColor()); // white on the blue bar, as its other items
            location.performClick();
            Intent picker = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(CitySelectionActivity.class.getName(), picker.getComponent().getClassName());
            // a city picked there (Lucknow, then Jaipur): the listing asks again for that city's ads
            long city = "Cars".equals(link) ? 162222L : 152222L;
            Shadows.shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK,
                    new Intent().putExtra("selected_city_id", city).putExtra("selected_item", city == 162222L ? "Lucknow" : "Jaipur"));
            String picked = server.take(SEARCH_PATH).getBody().readUtf8();
            assertEquals(city, JsonParser.parseString(picked).getAsJsonObject().get("cityid").getAsLong());

            // the bar's first item, featured: a tap ticks its box and asks again for premium ads only
            ViewGroup bar = activity.findViewById(R.id.linearLayout);
            View featured = activity.menu.items.get(0).view;
            assertTrue(activity.menu.items.get(0) instanceof FeaturedMenuItem);
            assertTrue(bar.isShown());
            assertEquals(bar, featured.getParent());
            int[] at = new int[2];
            featured.getLocationInWindow(at);
            float x = at[0] + featured.getWidth() / 2f, y = at[1] + featured.getHeight() / 2f;
            featured.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            featured.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
            ShadowLooper.idleMainLooper();
            assertTrue(((CheckBox) featured.findViewById(R.id.sort_page_checkBox)).isChecked());
            assertEquals(1, checkBoxes(featured)); // one labelled box, kept ticked by the helper's pass too
            String again = server.take(SEARCH_PATH).getBody().readUtf8();
            assertTrue(!first.contains("Premium_Only") && again.contains("Premium_Only"));
            listing.pause().stop().destroy();
        }
        // in a city of assured ads (Jaipur, the last one picked) the first item is Certified (cars) or Refurbished (bikes): its box shows the link's
        // filter ticked; taps untick and tick it again, and each search carries that filter once or not at all
        SharedPreferenceManager.putString(LannovelApplication.context, "cnbConfigs", "{\"featureCityConfig\":{"
                + "\"certified_cars_cities\":{\"enable\":[152222]},\"certified_bikes_cities\":{\"enable\":[152222]}}}");
        for (String link : new String[]{"Cars", "Bikes-Scooters"}) {
            String filter = link.equals("Cars") ? "\"Certified\"" : "\"Featured_Offers\"";
            SearchAndBrowseActivity activity = openLink(link).get();
            assertEquals(1, server.take(SEARCH_PATH).getBody().readUtf8().split(filter, -1).length - 1);
            LocalTestServer.idleUntil(() -> activity.snBHelper.getAds() != null && activity.snBHelper.getAds().size() == 2);
            View item = activity.menu.items.get(0).view;
            CheckBox box = item.findViewById(link.equals("Cars") ? R.id.certified_checkBox : R.id.refurb_checkBox);
            for (int tap = 0; tap < 3; tap++) {
                assertEquals(tap % 2 == 0, box.isChecked());
                item.performClick();
                assertEquals(tap % 2, server.take(SEARCH_PATH).getBody().readUtf8().split(filter, -1).length - 1);
            }
        }
    }

    /** Opens an assured link as a user would, and the listing it starts. */
    private ActivityController<? extends SearchAndBrowseActivity> openLink(String link) throws Exception {
        server.reply(SEARCH_PATH, page("Swift VXi", "Activa 5G"));
        Robolectric.buildActivity(DeeplinkRedirectionActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("classifieds://www.classifieds.example/app/snb/" + link + "/Assured"))).setup();
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(SearchAndBrowseActivity.class), started).setup();
    }

    private static boolean shows(View view, String text) {
        boolean shown = view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown |= shows(((ViewGroup) view).getChildAt(i), text);
        }
        return shown;
    }

    /** Starts the listing with the intent its caller started, and waits for two listed items. */
    private SearchAndBrowseActivityV3 listingOf(Intent started) throws Exception {
        assertEquals(SearchAndBrowseActivityV3.class.getName(), started.getComponent().getClassName());
        SearchAndBrowseActivityV3 activity = Robolectric.buildActivity(SearchAndBrowseActivityV3.class, started).setup().get();
        LocalTestServer.idleUntil(() -> listed(activity).size() == 2);
        return activity;
    }

    private static java.util.List listed(SearchAndBrowseActivityV3 activity) {
        return activity.snBHelper instanceof com.lannovel.education.snb.EducationSnbHelper
                ? ((com.lannovel.education.snb.EducationSnbHelper) activity.snBHelper).ads3 : activity.snBHelper.getAds();
    }

    @Test
    public void typedKeywordListsItsResults() throws Exception {
        server.reply(SEARCH_PATH, page("Teak sofa", "Leather sofa"));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
        BaseViewFactory viewFactory = search.getSearchFactory().getViewFactory();
        viewFactory.searchView.setText("sofa");
        viewFactory.onEditorAction(viewFactory.searchView, android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH, null);

        SearchAndBrowseActivityV3 activity = listingOf(Shadows.shadowOf(search).getNextStartedActivity());
        assertEquals(2, activity.snBHelper.getAds().size());
        assertTrue(activity.adapter.getItemCount() >= 2);
        assertEquals("sofa", ((android.widget.EditText) activity.findViewById(com.lannovel.R.id.search_keywords)).getText().toString());
    }

    @Test
    public void jobsOfARoleAreListedBelowTheBarWithTheChatCount() throws Exception {
        server.reply(SEARCH_PATH, page("Cab driver", "Truck driver"));
        android.app.Activity jobs = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        JobsHelper.openJobsSearch(jobs, "Driver", "Driver jobs");

        SearchAndBrowseActivityV3 activity = listingOf(Shadows.shadowOf(jobs).getNextStartedActivity());
        assertEquals(2, activity.snBHelper.getAds().size());
        assertTrue(activity.adapter.getItemCount() >= 2);

        // the bar shows the chat count and no check boxes; the first row starts below it
        View chatItem = activity.findViewById(R.id.search_filter_chatView);
        assertTrue(chatItem.findViewById(R.id.chatbutton_item) instanceof ChatAndMyOfferCountView);
        assertEquals(0, checkBoxes(chatItem));
        View firstRow = ((RecyclerView) activity.viewManager.viewProvider.getView()).getChildAt(0);
        TextView title = firstRow.findViewById(R.id.jobs_snb_title);
        assertEquals("Cab driver", title.getText().toString());
        int[] at = new int[2];
        title.getLocationInWindow(at);
        // the action bar starts at the window's top
        assertTrue(at[1] >= activity.getSupportActionBar().getHeight());
    }

    private static int checkBoxes(View view) {
        int count = view instanceof CheckBox ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += checkBoxes(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    @Test
    public void collegesOfACourseInACityAreListed() throws Exception {
        server.reply("/education/institute/combinedsearch", "{\"totalCount\":2,\"count\":2,\"list\":["
                + "{\"instituteId\":1,\"instituteName\":\"City Engineering College\",\"cityName\":\"Pune\"},"
                + "{\"instituteId\":2,\"instituteName\":\"Hill Institute\",\"cityName\":\"Pune\"}]}");
        Bundle params = new Bundle();
        params.putString("discipline", "Engineering");
        params.putString("category", "B.Tech");
        params.putLong("catId", 194L);
        params.putBoolean("isFromCollege", true);
        params.putStringArrayList("seoSelectedCitiesList", new java.util.ArrayList<>(java.util.Arrays.asList("pune")));
        Intent intent = SearchAndBrowseActivity.createSearchV3Intent(LannovelApplication.context);
        intent.putExtra("from", "browse").putExtra("params", params).putExtra("self", false);

        SearchAndBrowseActivityV3 activity = listingOf(intent);
        assertEquals(2, listed(activity).size());
        assertTrue(activity.adapter.getItemCount() >= 2);
    }
}
