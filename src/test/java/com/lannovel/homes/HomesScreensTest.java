package com.lannovel.homes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.database.DataProvider;
import com.lannovel.grabhouse.QhmrAccountActivity;
import com.lannovel.grabhouse.snb.LannovelManagedPropsActivity;
import com.lannovel.grabhouse.QhmrBillDetailsActivity;
import com.lannovel.grabhouse.QhmrBillDetailsFragment;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.homes.adapters.REAdListAdapter;
import com.lannovel.homes.models.builder.ProjectSnippets;
import com.lannovel.homes.project.ProjectsSearchAndBrowse;
import com.lannovel.homes.project.ProjectsSearchAndBrowseFrag;
import com.lannovel.homes.ui.REBlogsWebView;
import com.lannovel.homes.ui.REBuilderProjectListingActivity;
import com.lannovel.homes.ui.REHomePageFragment;
import com.lannovel.homes.ui.REMapFragment;
import com.lannovel.homes.ui.RENearByFacilityActivity;
import com.lannovel.homes.ui.RESearchActivity;
import com.lannovel.homes.ui.RESearchFragment;
import com.lannovel.homes.ui.ReBuilderActivity;
import com.lannovel.homes.ui.ReMapActivity;
import com.lannovel.homes.ui.REMainActivity;
import com.lannovel.homes.ui.REProjectDetailsActivity;
import com.lannovel.homes.ui.REProjectListingActivity;
import com.lannovel.homes.ui.REVapActivity;
import com.lannovel.homes.ui.REVapFragment;
import com.lannovel.homes.constants.RERequirementConstants;
import com.lannovel.homes.requirement.PostRequirementDialog;
import com.lannovel.homes.requirement.PostRequirementDialogBuilder;
import com.lannovel.homes.toplocalities.TopLocalitiesSnB;
import com.lannovel.homes.vapv2.REVapCTASectionNew;
import com.lannovel.homes.vapv2.REVapSectionBasicsInfo;
import com.lannovel.homes.vapv2.REVapSectionCreateAlert;
import com.lannovel.homes.vapv2.REVapSectionMap;
import com.lannovel.homes.widget.RELocalities;
import com.lannovel.old.MyShortlistActivity;
import com.lannovel.old.models.City;
import com.lannovel.old.models.ShortlistAdModel;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.shortlist.ShortListedCatFragment;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.controls.CitySelectionActivity;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.snbv2.v3.SearchAndBrowseActivityV3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import okhttp3.mockwebserver.RecordedRequest;
import java.util.Arrays;

/**
 * The homes screens as the app opens them: the real-estate home, a project's details, the property
 * ad page, a blog page and the managed-rentals screens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomesScreensTest {

    LocalTestServer server;
    Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = new LocalTestServer(context);
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        com.lannovel.chatpush.ChatPushStore.fresh(); // the city picked here is not left to the next test
        com.lannovel.homes.persistence.REPreferenceManager.instance = null; // nor the searches made here
    }

    static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lays the list out on a phone-sized screen so that its rows exist. */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The next screen started for the project details, passing over others the page started. */
    static Intent nextProjectDetails(android.app.Activity activity) {
        return nextStarted(activity, REProjectDetailsActivity.class);
    }

    /** The next screen started of the given class, passing over others. */
    static Intent nextStarted(android.app.Activity activity, Class<?> screen) {
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** The action and ad id of the next request to the account's shortlist, e.g. "add 77". */
    String nextShortlistChange() throws Exception {
        JsonObject body = JsonParser.parseString(server.take("/mqdp/v1/shortlist").getBody().readUtf8()).getAsJsonObject();
        return body.get("action").getAsString() + " " + body.get("adId").getAsString();
    }

    @Test
    public void homesHome_featuredProjectsOfTheCityAreListedAndATapOpensTheProject() throws Exception {
        server.reply("/realestate/v1/project/featured", "{\"statusCode\":200,\"data\":["
                + "{\"id\":\"77\",\"name\":\"Green Acres\",\"localityName\":\"Baner\",\"minimumPrice\":4500000,\"maximumPrice\":9000000},"
                + "{\"id\":\"78\",\"name\":\"Blue Hills\",\"localityName\":\"Aundh\"}]}");
        HomePageActivity_new home = Robolectric.buildActivity(HomePageActivity_new.class, new Intent()).setup().get();
        home.openCategory(20L, null);
        LocalTestServer.idleUntil(() -> {
            REHomePageFragment page = find(home.getSupportFragmentManager(), REHomePageFragment.class);
            return page != null && page.featuredProjectsHelper != null && page.featuredProjectsHelper.recyclerView.getAdapter() != null;
        });
        RecyclerView list = find(home.getSupportFragmentManager(), REHomePageFragment.class).featuredProjectsHelper.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        layOut(list);
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("Blue Hills", ((TextView) row.findViewById(R.id.re_name)).getText().toString());
        assertEquals("Aundh", ((TextView) row.findViewById(R.id.re_locality)).getText().toString());

        row.findViewById(R.id.re_name).performClick();
        assertEquals(78L, nextProjectDetails(home).getLongExtra("id", 0));
    }

    @Test
    public void homesHome_aRecentlyViewedAdOpensWithTheRecentAdsInOrderAfterTheRowIsScrolledBackAndForth() throws Exception {
        for (long id = 1; id <= 4; id++) {
            ContentValues values = new ContentValues();
            values.put("adid", id);
            values.put("title", "Flat " + id);
            values.put("time_stamp", 1700000000000L - id);
            context.getContentResolver().insert(DataProvider.URI_RECENT_ADS, values);
        }
        HomePageActivity_new home = Robolectric.buildActivity(HomePageActivity_new.class, new Intent()).setup().get();
        home.openCategory(20L, null);
        LocalTestServer.idleUntil(() -> {
            REHomePageFragment page = find(home.getSupportFragmentManager(), REHomePageFragment.class);
            return page != null && page.recentlyViewedHelper != null && page.recentlyViewedHelper.recyclerView.getAdapter() != null;
        });
        RecyclerView list = find(home.getSupportFragmentManager(), REHomePageFragment.class).recentlyViewedHelper.recyclerView;
        layOut(list);
        list.scrollToPosition(3);
        layOut(list);
        list.scrollToPosition(0);
        layOut(list);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.container).performClick();

        Intent page = nextStarted(home, VAPActivity.class);
        assertEquals(Arrays.asList("1", "2", "3", "4"), page.getStringArrayListExtra("ad_id_list"));
    }

    @Test
    public void homesHome_withoutACityAsksForOneAndItsSearchBarAndTopBarNameTheCityPicked() throws Exception {
        UserUtils.setCityId(0L, context);
        UserUtils.setCityName(null);
        City.insertCities(context, new ArrayList<>(Arrays.asList(new String[] {"23", "Mumbai", "0"}, new String[] {"31", "Pune", "0"})));
        try {
            HomePageActivity_new home = Robolectric.buildActivity(HomePageActivity_new.class, new Intent()).setup().get();
            home.openCategory(20L, null);
            shadowOf(Looper.getMainLooper()).idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent pick = null;
            for (Intent next = shadowOf(home).getNextStartedActivity(); next != null; next = shadowOf(home).getNextStartedActivity()) {
                if (CitySelectionActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
                    pick = next;
                }
            }
            shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selected_city_id", 31L).putExtra("selected_item", "Pune"));

            LocalTestServer.idleUntil(() -> "Search in Pune".contentEquals(((TextView) home.findViewById(R.id.re_search_bar_text)).getText()));
            assertEquals("Search in Pune", ((TextView) home.findViewById(R.id.re_search_bar_text)).getText().toString());
            assertEquals("Pune", home.citySpinner.getText().toString());
        } finally {
            // the stored city outlives the test in the app's key-value store: leave no city behind
            UserUtils.setCityId(0L, context);
            UserUtils.setCityName(null);
        }
    }

    @Test
    public void realEstateHome_opensWithTheSearchBarAndCategories() {
        REMainActivity activity = Robolectric.buildActivity(REMainActivity.class).setup().get();

        assertNotNull(activity.findViewById(R.id.re_search_view));
        assertNotNull(activity.findViewById(R.id.fragmentre_listing_type));
    }

    @Test
    public void realEstateHome_withoutACityTheCityPickedNamesTheSearchBarAndItsSearchOpens() throws Exception {
        UserUtils.setCityId(0L, context);
        UserUtils.setCityName(null);
        try {
            REMainActivity activity = Robolectric.buildActivity(REMainActivity.class).setup().get();
            activity.findViewById(R.id.re_search_view).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent pick = shadowOf(activity).getNextStartedActivity();
            assertEquals(CitySelectionActivity.class.getName(), pick.getComponent().getClassName());
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selected_city_id", 31L).putExtra("selected_item", "Pune"));

            assertEquals("Search in Pune", ((TextView) activity.findViewById(R.id.re_search_view)).getText().toString());
            Intent search = shadowOf(activity).getNextStartedActivity();
            assertEquals(RESearchActivity.class.getName(), search.getComponent().getClassName());
            assertEquals(31L, search.getLongExtra("cityId", 0));
        } finally {
            UserUtils.setCityId(0L, context);
            UserUtils.setCityName(null);
        }
    }

    @Test
    public void projectDetails_aProjectWithoutAUnitListIsShown() throws Exception {
        server.reply("/realestate/v1/project", "{\"statusCode\":200,\"data\":{\"images\":[],\"approvals\":[],\"amenities\":{\"amenities\":[]},\"builderSnippet\":{},"
                + "\"projectSnippet\":{\"id\":\"77\",\"name\":\"Green Acres\",\"status\":\"ready to move\",\"type\":\"Apartment\","
                + "\"address\":{\"locality\":\"Baner\",\"localityId\":\"7\"},\"builder\":{\"name\":\"Asha Builders\"},"
                + "\"priceRange\":{\"low\":4500000,\"high\":9000000}}}}");
        Intent intent = new Intent(context, REProjectDetailsActivity.class);
        intent.putExtra("id", 77L);
        REProjectDetailsActivity activity = Robolectric.buildActivity(REProjectDetailsActivity.class, intent).setup().get();

        LocalTestServer.idleUntil(() -> {
            TextView name = activity.findViewById(R.id.projectNameText);
            return name != null && "Green Acres".contentEquals(name.getText());
        });
        assertEquals("Green Acres", ((TextView) activity.findViewById(R.id.projectNameText)).getText().toString());
    }

    @Test
    public void projectDetails_showsTheProjectTheServerSendsAndItsIconShortlistsIt() throws Exception {
        server.reply("/realestate/v1/project", "{\"statusCode\":200,\"data\":{\"projectUnits\":[],\"images\":[],\"approvals\":[],\"amenities\":{\"amenities\":[]},"
                + "\"builderSnippet\":{\"description\":\"Homes since 1990\"},"
                + "\"projectSnippet\":{\"id\":\"77\",\"name\":\"Green Acres\",\"description\":\"<p>Flats by the hills</p>\",\"status\":\"ready to move\",\"type\":\"Apartment\","
                + "\"address\":{\"locality\":\"Baner\",\"localityId\":\"7\"},\"builder\":{\"name\":\"Asha Builders\"},"
                + "\"priceRange\":{\"low\":4500000,\"high\":9000000}}}}");
        Intent intent = new Intent(context, REProjectDetailsActivity.class);
        intent.putExtra("id", 77L);
        REProjectDetailsActivity activity = Robolectric.buildActivity(REProjectDetailsActivity.class, intent).setup().get();

        LocalTestServer.idleUntil(() -> {
            TextView name = activity.findViewById(R.id.projectNameText);
            return name != null && "Green Acres".contentEquals(name.getText());
        });
        assertEquals("Green Acres", ((TextView) activity.findViewById(R.id.projectNameText)).getText().toString());
        assertEquals("READY TO MOVE", ((TextView) activity.findViewById(R.id.projectStatusText)).getText().toString());

        activity.findViewById(R.id.projectShortlistButton).performClick();
        assertEquals("add 77", nextShortlistChange());
    }

    @Test
    public void projectDetails_aProjectThatCannotBeLoadedShowsTheErrorAndATapAsksAgain() throws Exception {
        server.reply("/realestate/v1/project", 500, "{}");
        Intent intent = new Intent(context, REProjectDetailsActivity.class);
        intent.putExtra("id", 77L);
        REProjectDetailsActivity activity = Robolectric.buildActivity(REProjectDetailsActivity.class, intent).setup().get();
        assertNotNull(server.take("/realestate/v1/project"));

        LocalTestServer.idleUntil(() -> activity.findViewById(R.id.errorLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.errorLayout).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.errorMessage)).getText().length() > 0);

        activity.findViewById(R.id.errorLayout).performClick();
        assertNotNull("a tap on the error loads the project again", server.take("/realestate/v1/project"));
    }

    @Test
    public void projectListing_showsOneTabPerKindOfAdFound() throws Exception {
        ViewPager pager = openProjectListing().findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Rent", pager.getAdapter().getPageTitle(0));
        assertEquals("Sale", pager.getAdapter().getPageTitle(1));
    }

    @Test
    public void projectListing_aRowShowsItsAdShortlistedAndItsIconTakesItOffOrPutsItOn() throws Exception {
        ShortlistAdModel saved = new ShortlistAdModel();
        saved._id = 1L;
        ShortlistAdModel.insertAdToMyFavsDB(saved);
        ViewPager pager = openProjectListing().findViewById(R.id.viewPager);
        layOut(pager);
        RecyclerView rent = (RecyclerView) pager.getChildAt(0);
        layOut(rent);
        ImageView first = rent.getLayoutManager().findViewByPosition(0).findViewById(R.id.shortlistView);
        assertNull("ad 1 shows as shortlisted", first.getColorFilter());
        first.performClick();
        assertEquals("remove 1", nextShortlistChange());

        rent.scrollBy(0, rent.getChildAt(0).getHeight());
        ImageView second = rent.getLayoutManager().findViewByPosition(1).findViewById(R.id.shortlistView);
        second.performClick();
        assertEquals("add 2", nextShortlistChange());
        REAdListAdapter adapter = (REAdListAdapter) rent.getAdapter();
        LocalTestServer.idleUntil(() -> adapter.shortlistedAdIds.contains(2L));
        second.performClick();
        assertEquals("remove 2", nextShortlistChange());
    }

    @Test
    public void projectListing_aTabOfThreeAdsShowsItsThirdRow() throws Exception {
        ViewPager pager = openProjectListing(3).findViewById(R.id.viewPager);
        layOut(pager);
        RecyclerView rent = (RecyclerView) pager.getChildAt(0);
        rent.scrollToPosition(2);
        layOut(rent);
        assertEquals("2 BHK", ((TextView) rent.getLayoutManager().findViewByPosition(2).findViewById(R.id.re_title)).getText().toString());
    }

    /** The rent and sale ads of project 77 (two to rent, one for sale), as its listing shows them. */
    REProjectListingActivity openProjectListing() throws Exception {
        return openProjectListing(2);
    }

    /** The listing of project 77 with the given number of ads to rent (ids from 1) and one for sale. */
    REProjectListingActivity openProjectListing(int rents) throws Exception {
        String ad = "{\"property\":{\"id\":\"%s\",\"title\":\"2 BHK\",\"category\":\"Residential\",\"propertyFor\":\"%s\","
                + "\"price\":\"25000\",\"createdTime\":\"1700000000\",\"configuration\":[{\"key\":\"bedroom\",\"count\":\"2\"}],"
                + "\"images\":[],\"locality\":[\"Baner\"]},\"user\":{\"name\":\"Asha\"}}";
        StringBuilder ads = new StringBuilder();
        for (int id = 1; id <= rents; id++) {
            ads.append(String.format(ad, String.valueOf(id), "rent")).append(",");
        }
        server.reply("/realestate/v1/project/properties", "{\"statusCode\":200,\"data\":["
                + ads + String.format(ad, String.valueOf(rents + 1), "sale") + "]}");
        Intent intent = new Intent(context, REProjectListingActivity.class);
        intent.putExtra("projectId", 77L);
        intent.putExtra("categoryType", "Residential");
        intent.putExtra("categoryTypeEng", "residential");
        REProjectListingActivity activity = Robolectric.buildActivity(REProjectListingActivity.class, intent).setup().get();

        LocalTestServer.idleUntil(() -> {
            ViewPager pager = activity.findViewById(R.id.viewPager);
            return pager != null && pager.getAdapter() != null;
        });
        return activity;
    }

    @Test
    public void propertyAdPage_opensAtTheTappedAdOfTheList() throws Exception {
        Intent intent = new Intent(context, REVapActivity.class);
        intent.putStringArrayListExtra("property_list_ids", new ArrayList<>(Arrays.asList("555", "556", "557")));
        intent.putExtra("nth_ad_of_snb_re", 1);
        server.reply("/realestate/v1/property", PROPERTY);
        REVapActivity activity = Robolectric.buildActivity(REVapActivity.class, intent).setup().get();

        assertEquals(3, activity.adapter.getCount());
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("556", server.take("/realestate/v1/property").getRequestUrl().queryParameter("id"));
        LocalTestServer.idleUntil(() -> {
            REVapFragment page = find(activity.getSupportFragmentManager(), REVapFragment.class);
            return page != null && "2 BHK in Baner".contentEquals(page.titleText.getText());
        });
        REVapFragment page = find(activity.getSupportFragmentManager(), REVapFragment.class);
        assertTrue(page.areaText.getText().toString(), page.areaText.getText().toString().endsWith("1200 sq ft"));
        assertNotNull(find(page.getChildFragmentManager(), REMapFragment.class));
    }

    @Test
    public void propertyAdPage_anAdWithoutAdStyleShowsAndIsShortlistedAsBasic() throws Exception {
        server.reply("/realestate/v1/property", PROPERTY.replace("\"adStyle\":[\"B\"],", ""));
        Intent intent = new Intent(context, REVapActivity.class);
        intent.putStringArrayListExtra("property_list_ids", new ArrayList<>(Arrays.asList("555")));
        REVapActivity activity = Robolectric.buildActivity(REVapActivity.class, intent).setup().get();
        LocalTestServer.idleUntil(() -> {
            REVapFragment page = find(activity.getSupportFragmentManager(), REVapFragment.class);
            return page != null && page.isContentLoaded;
        });
        REVapFragment page = find(activity.getSupportFragmentManager(), REVapFragment.class);
        assertEquals("2 BHK in Baner", page.titleText.getText().toString());

        page.onOptionsItemSelected(new RoboMenuItem(R.id.shortlisted));
        assertEquals("0", page.shortlistAdModel.isPaid);
    }

    /** A property as the server sends it: with its map position, ad style and image names. */
    static final String PROPERTY = HomesJobsTest.AD_JSON.replace("\"location\":{", "\"adStyle\":[\"B\"],\"location\":{\"geo\":[\"18.55\",\"73.80\"],")
            .replace("\"a.jpg\",\"b.jpg\"", "\"a_nr1.jpg\",\"b_nr2.jpg\"");

    @Test
    public void propertyAdPage_theSharedAdPageShowsThePropertyWithItsMapAndCallsTheSeller() throws Exception {
        server.reply("/realestate/v1/property", PROPERTY);
        Intent intent = new Intent(context, VAPActivity.class).putExtra("catId", "20").putExtra("adId", "555").putExtra("from", "snb");
        VAPActivity activity = Robolectric.buildActivity(VAPActivity.class, intent).setup().get();
        assertEquals("555", server.take("/realestate/v1/property").getRequestUrl().queryParameter("id"));

        LocalTestServer.idleUntil(() -> {
            REVapSectionMap map = find(activity.getSupportFragmentManager(), REVapSectionMap.class);
            return map != null && find(map.getChildFragmentManager(), REMapFragment.class) != null;
        });
        REVapSectionMap map = find(activity.getSupportFragmentManager(), REVapSectionMap.class);
        assertEquals(View.VISIBLE, map.getView().findViewById(R.id.map_container).getVisibility());

        // a logged-out buyer calls: the contact form asks for the buyer's details, then the seller is dialled
        REVapCTASectionNew cta = find(activity.getSupportFragmentManager(), REVapCTASectionNew.class);
        cta.getView().findViewById(R.id.blocked_ad).performClick();
        cta.emailInput.setText("buyer@example.com");
        cta.phoneInput.setText("9812345678");
        cta.dialog.findViewById(R.id.customer_submit).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:09876543210", dial.getDataString());
    }

    @Test
    public void propertyAdPage_aSellerWithoutANameIsShownByTheEmailMaskedWhileTheNumberIsPrivate() throws Exception {
        server.reply("/realestate/v1/property", PROPERTY.replace("\"mobilePrivacy\":\"0\"", "\"mobilePrivacy\":\"1\"")
                .replace("\"name\":\"Asha\",\"email\":\"asha@example.com\"", "\"email\":\"a@example.com\""));
        Intent intent = new Intent(context, VAPActivity.class).putExtra("catId", "20").putExtra("adId", "555").putExtra("from", "snb");
        VAPActivity activity = Robolectric.buildActivity(VAPActivity.class, intent).setup().get();
        LocalTestServer.idleUntil(() -> find(activity.getSupportFragmentManager(), REVapSectionBasicsInfo.class) != null
                && find(activity.getSupportFragmentManager(), REVapSectionBasicsInfo.class).isResumed());
        TextView seller = find(activity.getSupportFragmentManager(), REVapSectionBasicsInfo.class).getView().findViewById(R.id.seller_name);
        assertEquals("a***@example.com", seller.getText().toString());
    }

    @Test
    public void propertyAdPage_aPropertyWithoutSellerDetailsOrWithASingleCoordinateOpens() throws Exception {
        server.reply("/realestate/v1/property", PROPERTY.replace("\"sellerSnippet\":{\"name\":\"Asha\",\"email\":\"asha@example.com\",\"mobileNo\":\"9876543210\"},", "")
                .replace("\"geo\":[\"18.55\",\"73.80\"]", "\"geo\":[\"18.55\"]"));
        Intent intent = new Intent(context, VAPActivity.class).putExtra("catId", "20").putExtra("adId", "555").putExtra("from", "snb");
        VAPActivity activity = Robolectric.buildActivity(VAPActivity.class, intent).setup().get();
        LocalTestServer.idleUntil(() -> find(activity.getSupportFragmentManager(), REVapCTASectionNew.class) != null
                && find(activity.getSupportFragmentManager(), REVapCTASectionNew.class).isResumed());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2 BHK | 1200 sq ft", find(activity.getSupportFragmentManager(), REVapSectionBasicsInfo.class).areaView.getText().toString());
    }

    @Test
    public void propertyAdPage_halfAMinuteOnThePageOffersTheRequirementFormFilledFromTheProperty() throws Exception {
        // the prompt counter lives as long as the process: start from a fresh one, as the app does
        RERequirementConstants.getInstance().reset();
        server.reply("/realestate/v1/property", PROPERTY);
        Intent intent = new Intent(context, VAPActivity.class).putExtra("catId", "20").putExtra("adId", "555").putExtra("from", "snb");
        VAPActivity activity = Robolectric.buildActivity(VAPActivity.class, intent).setup().get();
        LocalTestServer.idleUntil(() -> find(activity.getSupportFragmentManager(), REVapSectionCreateAlert.class) != null
                && find(activity.getSupportFragmentManager(), REVapSectionCreateAlert.class).isResumed());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        PostRequirementDialogBuilder form = (PostRequirementDialogBuilder) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        assertTrue(form.saleRadio.isChecked());
        assertEquals("Baner", form.localityInput.getText().toString());
        assertEquals("Apartment", form.propertyTypeInput.getText().toString().trim());
        assertEquals("4500000", form.minPriceInput.getText().toString());
        assertEquals("4500000", form.maxPriceInput.getText().toString());
    }

    @Test
    public void propertyAdPage_theRequirementFormOfASaleOffersTheLoanAndATapOnItsLocalityOpensThePicker() throws Exception {
        RERequirementConstants.getInstance().reset();
        server.reply("/realestate/v1/property", PROPERTY);
        Intent intent = new Intent(context, VAPActivity.class).putExtra("catId", "20").putExtra("adId", "555").putExtra("from", "snb");
        VAPActivity activity = Robolectric.buildActivity(VAPActivity.class, intent).setup().get();
        LocalTestServer.idleUntil(() -> find(activity.getSupportFragmentManager(), REVapSectionCreateAlert.class) != null
                && find(activity.getSupportFragmentManager(), REVapSectionCreateAlert.class).isResumed());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        PostRequirementDialogBuilder form = (PostRequirementDialogBuilder) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, form.loanLayout.getVisibility());

        form.localityInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(activity.getSupportFragmentManager(), RELocalities.class));
    }

    @Test
    public void propertyAdPage_theRequirementFormPostsItsLocalityAndPropertyType() throws Exception {
        RERequirementConstants.getInstance().reset();
        server.reply("/realestate/v1/property", PROPERTY);
        Intent intent = new Intent(context, VAPActivity.class).putExtra("catId", "20").putExtra("adId", "555").putExtra("from", "snb");
        VAPActivity activity = Robolectric.buildActivity(VAPActivity.class, intent).setup().get();
        LocalTestServer.idleUntil(() -> find(activity.getSupportFragmentManager(), REVapSectionCreateAlert.class) != null
                && find(activity.getSupportFragmentManager(), REVapSectionCreateAlert.class).isResumed());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        PostRequirementDialogBuilder form = (PostRequirementDialogBuilder) ShadowDialog.getLatestDialog();
        SharedPreferenceManager.putString(context, "user_preferences", "sess", "sess-1");
        server.reply("/realestate/v1/createRequirement", "{\"statusCode\":200}");
        form.bhkInput.setText(" 2 BHK ");
        PostRequirementDialogBuilder.nameInput.setText("Asha Rao");
        PostRequirementDialogBuilder.mobileInput.setText("9876543210");
        PostRequirementDialogBuilder.emailInput.setText("asha@example.com");
        form.findViewById(R.id.post_requirement_dialog_builder_post_btn).performClick();

        String body = server.take("/realestate/v1/createRequirement").getBody().readUtf8();
        assertTrue(body, body.contains("\"propertyType\":\"Apartment\""));
        assertTrue(body, body.contains("\"localityId\":\"7\""));
    }

    @Test
    public void requirementForm_postsItsLocalityAndPropertyType() throws Exception {
        SharedPreferenceManager.putString(context, "user_preferences", "sess", "sess-1");
        server.reply("/realestate/v1/createRequirement", "{\"statusCode\":200}");
        Bundle args = new Bundle();
        args.putString("campaignType", "VAP");
        args.putString("sourceType", "REQUIREMENT_POPUP_FLP");
        args.putParcelable("campaignModel_VAP", HomesJobsTest.parseAd());
        PostRequirementDialog form = new PostRequirementDialog();
        form.setArguments(args);
        ReMapActivity host = Robolectric.buildActivity(ReMapActivity.class, new Intent(context, ReMapActivity.class).putExtra("lat", 18.56)).setup().get();
        form.show(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        form.bedroomInput.setText(" 2 BHK ");
        form.nameInput.setText("Asha Rao");
        form.phoneInput.setText("9876543210");
        form.emailInput.setText("asha@example.com");
        form.rootView.findViewById(R.id.re_post_requirement_post_button).performClick();

        String body = server.take("/realestate/v1/createRequirement").getBody().readUtf8();
        assertTrue(body, body.contains("\"propertyType\":\"Apartment\""));
        assertTrue(body, body.contains("\"localityId\":\"7\""));
    }

    @Test
    public void propertyAdPage_theTopBarsShortlistAddsThePropertyWhichTheShortlistShowsAndASecondTapRemovesIt() throws Exception {
        server.reply("/realestate/v1/property", PROPERTY.replace("\"location\":{", "\"subCategory\":{\"subCategoryId\":\"31\","
                + "\"subCategoryName\":\"Houses - Apartments for Sale\"},\"location\":{"));
        Intent intent = new Intent(context, VAPActivity.class).putExtra("catId", "20").putExtra("adId", "555").putExtra("from", "snb");
        VAPActivity activity = Robolectric.buildActivity(VAPActivity.class, intent).setup().get();
        LocalTestServer.idleUntil(() -> {
            Toolbar bar = activity.findViewById(R.id.toolbar);
            return bar != null && bar.getMenu().findItem(R.id.action_fav) != null;
        });
        Toolbar bar = activity.findViewById(R.id.toolbar);

        bar.getMenu().performIdentifierAction(R.id.action_fav, 0);
        assertEquals("add 555", nextShortlistChange());
        LocalTestServer.idleUntil(() -> activity.session.getAdModel("555").getAd().isShortListed);
        View row = shortlistRow(555);
        assertEquals("2 BHK in Baner", ((TextView) row.findViewById(R.id.shortlist_title)).getText().toString());
        assertEquals("4500000", ((TextView) row.findViewById(R.id.shortlist_price)).getText().toString());
        assertEquals("Baner", ((TextView) row.findViewById(R.id.shortlist_location)).getText().toString());
        bar.getMenu().performIdentifierAction(R.id.action_fav, 0);
        assertEquals("remove 555", nextShortlistChange());
    }

    /** The drawer's Shortlist as it opens, and its row of the ad given. */
    View shortlistRow(long adId) throws Exception {
        MyShortlistActivity shortlist = Robolectric.buildActivity(MyShortlistActivity.class,
                new Intent(context, MyShortlistActivity.class).putExtra("from", "menu")).setup().get();
        LocalTestServer.idleUntil(() -> find(shortlist.getSupportFragmentManager(), ShortListedCatFragment.class) != null);
        ShortListedCatFragment tab = find(shortlist.getSupportFragmentManager(), ShortListedCatFragment.class);
        layOut(tab.listView);
        int at = 0;
        while (tab.ads.get(at)._id != adId) at++;
        return tab.listView.getChildAt(at);
    }

    @Test
    public void blogs_aPageOutsideTheBlogIsOpenedFromItsSlugAndId() {
        Intent intent = new Intent(context, REBlogsWebView.class);
        intent.putExtra("BlogTitle", "Buying a home");
        intent.putExtra("BlogPage", "https://news.example/posts/my-home");
        intent.putExtra("BlogId", "42");
        REBlogsWebView activity = Robolectric.buildActivity(REBlogsWebView.class, intent).setup().get();

        assertEquals(activity.blogBaseUrl + "my-home+42", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void managedRentals_loadsTheDecodedPageAndUntickingTheBoxLeaves() {
        Intent intent = new Intent(context, LannovelManagedPropsActivity.class);
        intent.putExtra("URL", "https%3A%2F%2Frentals.example%2Fmanaged%3Fcity%3DPune");
        ActivityController<LannovelManagedPropsActivity> controller = Robolectric.buildActivity(LannovelManagedPropsActivity.class, intent).setup();
        LannovelManagedPropsActivity activity = controller.get();

        WebView webView = activity.findViewById(R.id.wv_q_managed_props);
        assertEquals("https://rentals.example/managed?city=Pune", shadowOf(webView).getLastLoadedUrl());
        assertTrue(activity.lannovelManagedCheckBox.isChecked());

        activity.checkBoxContainer.performClick();

        assertFalse(activity.lannovelManagedCheckBox.isChecked());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void managedRentals_thePageOpensWebLinksButNotTheAppsShortcutLinks() {
        Intent intent = new Intent(context, LannovelManagedPropsActivity.class);
        intent.putExtra("URL", "https://rentals.example/managed");
        LannovelManagedPropsActivity activity = Robolectric.buildActivity(LannovelManagedPropsActivity.class, intent).setup().get();
        LannovelManagedPropsActivity.WebAppInterface page = activity.new WebAppInterface(activity);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        page.openUrlWithIntent("https://www.classifieds.example/app/my-ads");
        assertEquals(Uri.parse("https://www.classifieds.example/app/my-ads"), shadowOf(activity).getNextStartedActivity().getData());
        page.openUrlWithIntent("marketplace://www.marketplace.example/app/my-ads");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void managedRentals_accountScreenOpens() {
        QhmrAccountActivity activity = Robolectric.buildActivity(QhmrAccountActivity.class).setup().get();

        View content = activity.findViewById(android.R.id.content);
        assertNotNull(content);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void search_aSearchIsRememberedListsTheServedPropertiesARowsHeartShortlistsItWithItsPriceAndARowOpensItsPage() throws Exception {
        FirebaseApp.initializeApp(context);
        Intent intent = new Intent(context, RESearchActivity.class);
        intent.putExtra("cityId", 31L);
        intent.putExtra("cityName", "Pune");
        intent.putExtra("propertyType", "Residential");
        intent.putExtra("propertyOptionSelectedItem", "rent");
        RESearchActivity activity = Robolectric.buildActivity(RESearchActivity.class, intent).setup().get();
        RESearchFragment search = (RESearchFragment) activity.getSupportFragmentManager().getFragments().get(0);

        search.searchInput.setText(" Baner ");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Intent listings = shadowOf(activity).getNextStartedActivity();
        assertNotNull(listings);
        assertEquals("Baner", listings.getStringExtra("auto_suggest"));
        assertEquals("Residential", listings.getStringExtra("category"));
        assertEquals("rent", listings.getStringExtra("for"));
        assertEquals(31L, listings.getLongExtra("cityId", 0));
        assertEquals(Arrays.asList("Baner"), search.getRecents());

        String property = "{\"horizontal\":{\"id\":\"%s\",\"title\":\"%s\",\"adStyle\":[],\"subCategory\":{\"subCategoryId\":\"32\"},"
                + "\"location\":{\"address\":{\"city\":\"Pune\",\"locality\":\"Baner\"}}},\"vertical\":{\"attributes\":{\"price\":4500000,\"area\":\"1200\",\"bedrooms\":\"2\"}}}";
        String[] titles = {"2 BHK flat in Baner", "3 BHK flat in Baner", "Bungalow on Baner Road", "Studio near Baner Hill", "Villa off Pashan Road"};
        StringBuilder ads = new StringBuilder();
        for (int at = 0; at < titles.length; at++) {
            ads.append(at == 0 ? "" : ",").append(String.format(property, 501 + at, titles[at]));
        }
        server.reply("/realestate/v1/property", "{\"statusCode\":200,\"data\":{\"total\":5,\"ads\":{\"ad\":[" + ads + "]}}}");
        SearchAndBrowseActivityV3 results = Robolectric.buildActivity(SearchAndBrowseActivityV3.class, listings).setup().get();
        assertTrue(server.take("/realestate/v1/property").getBody().readUtf8().contains("\"auto_suggest\":\"Baner\""));
        LocalTestServer.idleUntil(() -> results.snBHelper.getAds().size() == 5);
        RecyclerView list = (RecyclerView) results.viewManager.viewProvider.getView();
        layOut(list);
        assertTrue("a row is as tall as what it shows, so three show on one screen", list.getChildCount() >= 3);
        // dragged to the last row, each row shows its own property
        list.scrollToPosition(4);
        layOut(list);
        View row = list.getLayoutManager().findViewByPosition(4);
        for (int at = 0; at < list.getChildCount(); at++) {
            View shown = list.getChildAt(at);
            assertEquals(titles[list.getChildAdapterPosition(shown)], ((TextView) shown.findViewById(R.id.re_title)).getText().toString());
        }
        row.findViewById(R.id.shortlistView).performClick();
        assertEquals("add 505", nextShortlistChange());
        LocalTestServer.idleUntil(() -> ShortlistAdModel.getAllShortlistAdIds().contains(505L));
        assertEquals("4500000", ((TextView) shortlistRow(505).findViewById(R.id.shortlist_price)).getText().toString());
        // the shortlist's answer may lay the window out again and bind the row's view to another ad
        layOut(list);
        list.getLayoutManager().findViewByPosition(4).performClick();
        Intent page = shadowOf(results).getNextStartedActivity();
        assertEquals(VAPActivity.class.getName(), page.getComponent().getClassName());
        server.reply("/realestate/v1/property", PROPERTY);
        Robolectric.buildActivity(VAPActivity.class, page).setup();
        assertEquals("505", server.take("/realestate/v1/property").getRequestUrl().queryParameter("id"));
    }

    @Test
    public void search_theEnterKeyOpensTheListingOnce() {
        Intent intent = new Intent(context, RESearchActivity.class).putExtra("cityId", 31L).putExtra("cityName", "Pune")
                .putExtra("propertyType", "Residential").putExtra("propertyOptionSelectedItem", "rent");
        RESearchActivity activity = Robolectric.buildActivity(RESearchActivity.class, intent).setup().get();
        RESearchFragment search = (RESearchFragment) activity.getSupportFragmentManager().getFragments().get(0);

        search.searchInput.setText("Baner");
        search.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));

        assertEquals("Baner", shadowOf(activity).getNextStartedActivity().getStringExtra("auto_suggest"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void search_eachListingShowsItsTopProjectsOrLocalitiesUnderItsThirdRowAndACardOrViewAllOpensItsPageWithItsSearch() throws Exception {
        FirebaseApp.initializeApp(context);
        UserUtils.setCityId(28L, context);
        UserUtils.setCityName("Hyderabad");
        String property = "{\"horizontal\":{\"id\":\"%s\",\"title\":\"Flat %s in Gachibowli\",\"adStyle\":[],\"subCategory\":{\"subCategoryId\":\"32\"},"
                + "\"location\":{\"address\":{\"city\":\"Hyderabad\",\"locality\":\"Gachibowli\"}}},\"vertical\":{\"attributes\":{\"price\":4500000}}}";
        StringBuilder ads = new StringBuilder();
        for (int at = 0; at < 5; at++) {
            ads.append(at == 0 ? "" : ",").append(String.format(property, 601 + at, at));
        }
        server.reply("/realestate/v1/property", "{\"statusCode\":200,\"data\":{\"total\":5,\"ads\":{\"ad\":[" + ads + "]}}}");
        server.reply("/realestate/v1/project/getTopPaidProject", "{\"statusCode\":200,\"data\":["
                + "{\"id\":\"951\",\"name\":\"Banyan Crest\",\"localityName\":\"Kokapet\",\"type\":\"Apartment\",\"units\":[{\"bedRooms\":\"2\"}],\"minimumPrice\":8400000,\"maximumPrice\":14000000},"
                + "{\"id\":\"952\",\"name\":\"Teakwood Enclave\",\"localityName\":\"Tellapur\",\"type\":\"Plot\",\"units\":[],\"minimumPrice\":3000000,\"maximumPrice\":6000000}]}");
        String locality = "{\"localityId\":%s,\"localityName\":\"%s\",\"cityName\":\"Hyderabad\",\"usp\":\"<ul><li>Metro</li>\\n<li>Parks</li>\\n<li>Offices</li></ul>\","
                + "\"topDevelopers\":\"Eastline Homes\",\"propertyCount\":287,\"projectCount\":26}";
        server.reply("/realestate/v1/locality/getHotLocalities", "{\"statusCode\":200,\"data\":[" + String.format(locality, 3302, "New Town") + "," + String.format(locality, 3301, "Salt Lake") + "]}");
        TopLocalitiesSnB.instance = null; // statics outlive tests
        TopLocalitiesSnB.loaded = false;
        TopLocalitiesSnB.localities = null;
        Intent intent = new Intent(context, RESearchActivity.class).putExtra("cityId", 28L).putExtra("cityName", "Hyderabad")
                .putExtra("propertyType", "Residential").putExtra("propertyOptionSelectedItem", "buy");
        // searches made again and again: about half the listings show the top projects under their
        // third row (the others show top localities); each of the first two of each kind shows its own,
        // the second projects one (searching another word) with controls that carry its own search
        int shown = 0, localitiesShown = 0;
        for (int tries = 0; (shown < 2 || localitiesShown < 2) && tries < 40; tries++) {
            SearchAndBrowseActivityV3 results = searchFor(intent, shown == 0 ? "Gachibowli" : "Kondapur");
            RecyclerView list = (RecyclerView) results.viewManager.viewProvider.getView();
            layOut(list);
            View row = list.getLayoutManager().findViewByPosition(2);
            if (((REAdListAdapter) list.getAdapter()).randomBucket >= 50) {
                LocalTestServer.idleUntil(() -> row.findViewById(R.id.locality_rv) != null);
                RecyclerView strip = row.findViewById(R.id.locality_rv);
                assertNotNull("listing " + ++localitiesShown + " with the top localities shows them under its third row", strip);
                StringBuilder names = new StringBuilder();
                for (int at = 0; at < strip.getAdapter().getItemCount(); at++) {
                    strip.scrollToPosition(at);
                    layOut(strip);
                    names.append(((TextView) strip.getLayoutManager().findViewByPosition(at).findViewById(R.id.tv_locality_name)).getText()).append(';');
                }
                assertEquals("New Town;Salt Lake;", names.toString());
                continue;
            }
            LocalTestServer.idleUntil(() -> row.findViewById(R.id.tp_snb_hp_header) != null);
            layOut(list);
            TextView heading = row.findViewById(R.id.tp_snb_hp_header);
            assertNotNull("listing " + (shown + 1) + " with the top projects shows them under its third row", heading);
            assertEquals("Top Projects in Hyderabad", heading.getText().toString());
            RecyclerView strip = row.findViewById(R.id.tp_snb_list);
            View card = strip.getChildAt(0);
            assertEquals("Banyan Crest", ((TextView) card.findViewById(R.id.line_top_project_name)).getText().toString());
            if (++shown == 2) {
                // a tap on a card opens its project, a tap on "View all" the projects listing
                assertTrue(card.getId() == R.id.root_tp_snb && card.getHeight() > 0); // the card is the view with the listener
                tap(card);
                Intent project = nextProjectDetails(results);
                assertEquals(951L, project.getLongExtra("id", 0));
                assertEquals("Kondapur", project.getBundleExtra("query_bundle").getString("auto_suggest"));
                View viewAll = row.findViewById(R.id.btn_full_top_projects_list);
                assertTrue(viewAll.isShown() && viewAll.getHeight() > 0);
                tap(viewAll);
                Intent all = shadowOf(results).getNextStartedActivity();
                assertEquals(ProjectsSearchAndBrowse.class.getName(), all.getComponent().getClassName());
                assertEquals("Kondapur", all.getStringExtra("auto_suggest"));
            }
        }
        assertTrue(shown >= 2 && localitiesShown >= 2);
    }

    @Test
    public void search_aListingsTopLocalitiesCardShowsItsLinesAndATapOpensItsLocalitysListing() throws Exception {
        FirebaseApp.initializeApp(context);
        TopLocalitiesSnB.instance = null; // statics outlive tests
        TopLocalitiesSnB.loaded = false;
        TopLocalitiesSnB.localities = null;
        UserUtils.setCityId(30L, context);
        UserUtils.setCityName("Kolkata");
        String property = "{\"horizontal\":{\"id\":\"%s\",\"title\":\"Flat %s in Salt Lake\",\"adStyle\":[],\"subCategory\":{\"subCategoryId\":\"32\"},"
                + "\"location\":{\"address\":{\"city\":\"Kolkata\",\"locality\":\"Salt Lake\"}}},\"vertical\":{\"attributes\":{\"price\":4500000}}}";
        StringBuilder ads = new StringBuilder();
        for (int at = 0; at < 5; at++) {
            ads.append(at == 0 ? "" : ",").append(String.format(property, 701 + at, at));
        }
        server.reply("/realestate/v1/property", "{\"statusCode\":200,\"data\":{\"total\":5,\"ads\":{\"ad\":[" + ads + "]}}}");
        String locality = "{\"localityId\":%d,\"localityName\":\"%s\",\"cityName\":\"Kolkata\",\"usp\":\"<ul><li>%s</li>\\n<li>%s</li>\\n<li>%s</li></ul>\","
                + "\"topDevelopers\":\"%s\",\"propertyCount\":%d,\"projectCount\":%d}";
        server.reply("/realestate/v1/locality/getHotLocalities", "{\"statusCode\":200,\"data\":["
                + String.format(locality, 3302, "New Town", "Metro line to the airport", "Eco Park and Biswa Bangla Gate", "New towers near IT offices", "Rajarhat Builders, Eastline Homes", 287, 26) + ","
                + String.format(locality, 3301, "Salt Lake", "Sector V offices", "Central Park", "City Centre mall", "Bengal Ambuja", 412, 31) + "]}");
        Intent intent = new Intent(context, RESearchActivity.class).putExtra("cityId", 30L).putExtra("cityName", "Kolkata")
                .putExtra("propertyType", "Residential").putExtra("propertyOptionSelectedItem", "rent");
        // the same search made again until a listing shows the top localities under its third row
        Intent opened = null;
        for (int tries = 0; opened == null && tries < 40; tries++) {
            SearchAndBrowseActivityV3 results = searchFor(intent, "Salt Lake");
            RecyclerView list = (RecyclerView) results.viewManager.viewProvider.getView();
            layOut(list);
            if (((REAdListAdapter) list.getAdapter()).randomBucket < 50) {
                continue;
            }
            View row = list.getLayoutManager().findViewByPosition(2);
            LocalTestServer.idleUntil(() -> row.findViewById(R.id.locality_rv) != null);
            layOut(list);
            View card = ((RecyclerView) row.findViewById(R.id.locality_rv)).getChildAt(0);
            assertEquals("New Town", ((TextView) card.findViewById(R.id.tv_locality_name)).getText().toString());
            String[] lines = {"• Metro line to the airport", "• Eco Park and Biswa Bangla Gate", "• New towers near IT offices"};
            int[] usps = {R.id.tv_usp1, R.id.tv_usp2, R.id.tv_usp3};
            for (int at = 0; at < 3; at++) {
                TextView usp = card.findViewById(usps[at]);
                assertTrue(lines[at] + " shows", usp.getText().toString().equals(lines[at]) && usp.isShown() && usp.getHeight() > 0);
            }
            for (int id : new int[] {R.id.tv_locality_name, R.id.tv_usp1, R.id.tv_top_developers, R.id.tv_property_count}) {
                int colour = ((TextView) card.findViewById(id)).getCurrentTextColor();
                assertTrue("the card's texts read clearly on the blue band", ColorUtils.calculateContrast(colour, context.getColor(R.color.lannovel_blue)) >= 4.5);
            }
            assertTrue("the card is the view with the listener", card.getId() == R.id.layout_locality_info && card.getHeight() > 0);
            tap(card);
            opened = shadowOf(results).getNextStartedActivity();
            assertEquals(SearchAndBrowseActivityV3.class.getName(), opened.getComponent().getClassName());
        }
        assertNotNull("a listing showed the top localities", opened);
        // the card's listing asks for New Town's properties and shows what is answered
        while (server.server.takeRequest(0, java.util.concurrent.TimeUnit.MILLISECONDS) != null) { } // the earlier listings' requests
        server.reply("/realestate/v1/property", "{\"statusCode\":200,\"data\":{\"total\":2,\"ads\":{\"ad\":["
                + String.format(property, 801, "by Eco Park") + "," + String.format(property, 802, "near City Centre") + "]}}}");
        SearchAndBrowseActivityV3 localityListing = Robolectric.buildActivity(SearchAndBrowseActivityV3.class, opened).setup().get();
        String body = server.take("/realestate/v1/property").getBody().readUtf8();
        assertTrue(body, body.contains("\"ad_locality\":[\"New Town\"]") && body.contains("\"locality_ids\":[\"3302\"]"));
        LocalTestServer.idleUntil(() -> localityListing.snBHelper.getAds().size() == 2);
        RecyclerView list = (RecyclerView) localityListing.viewManager.viewProvider.getView();
        layOut(list);
        assertEquals("Flat by Eco Park in Salt Lake", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.re_title)).getText().toString());
    }

    /** Types word into the homes search bar opened by intent and opens its listing, once the listing's five properties are in. */
    static SearchAndBrowseActivityV3 searchFor(Intent intent, String word) throws InterruptedException {
        RESearchActivity search = Robolectric.buildActivity(RESearchActivity.class, intent).setup().get();
        RESearchFragment searchBar = (RESearchFragment) search.getSupportFragmentManager().getFragments().get(0);
        searchBar.searchInput.setText(word);
        searchBar.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchAndBrowseActivityV3 results = Robolectric.buildActivity(SearchAndBrowseActivityV3.class, shadowOf(search).getNextStartedActivity()).setup().get();
        LocalTestServer.idleUntil(() -> results.snBHelper.getAds().size() == 5);
        return results;
    }

    /** A finger's tap on the middle of the view. */
    static void tap(View view) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void projectsSearch_asksForTheFirstPageOfProjectsOfTheCityAndARowShortlistsItsProject() throws Exception {
        String project = "{\"id\":\"%s\",\"name\":\"%s\",\"type\":\"%s\",\"status\":\"ready to move\",\"localityName\":\"Baner\",\"description\":\"<p>Homes</p>\","
                + "\"priceRange\":{\"low\":4500000,\"high\":9000000},\"units\":[{\"bedRooms\":\"2\"},{\"bedRooms\":\"3\"}]}";
        server.reply("/realestate/v1/project/search", "{\"statusCode\":200,\"data\":{\"total\":2,\"projects\":["
                + String.format(project, "77", "Green Acres", "Apartment") + "," + String.format(project, "78", "Blue Hills", "Plot") + "]}}");
        // opened as the top-projects strip's full list opens it, with the Hyderabad search's extras
        Intent intent = new Intent(context, ProjectsSearchAndBrowse.class);
        intent.putExtra("cityId", 28L);
        intent.putExtra("cityName", "Hyderabad");
        intent.putExtra("auto_suggest", "Gachibowli");
        ProjectsSearchAndBrowse activity = Robolectric.buildActivity(ProjectsSearchAndBrowse.class, intent).setup().get();

        RecordedRequest search = server.take("/realestate/v1/project/search");
        assertNotNull(search);
        String body = search.getBody().readUtf8();
        assertTrue(body, body.contains("\"cityId\":28"));
        assertTrue(body, body.contains("\"start\":0"));
        assertFalse(activity.isFinishing());

        ProjectsSearchAndBrowseFrag list = find(activity.getSupportFragmentManager(), ProjectsSearchAndBrowseFrag.class);
        LocalTestServer.idleUntil(() -> list.recyclerView.getAdapter().getItemCount() >= 2);
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        layOut(list.recyclerView);
        View row = list.recyclerView.getLayoutManager().findViewByPosition(1);
        assertEquals("Blue Hills", ((TextView) row.findViewById(R.id.re_project_name)).getText().toString());
        assertEquals("Plot", ((TextView) row.findViewById(R.id.re_type_text)).getText().toString());
        row.findViewById(R.id.re_container).performClick();
        assertEquals(78L, nextProjectDetails(activity).getLongExtra("id", 0));

        row.findViewById(R.id.re_shortlist_icon).performClick();
        assertEquals("add 78", nextShortlistChange());

        // Lucknow picked from the Location item: the list asks for Lucknow's projects, by id and
        // by name, with no place of Hyderabad's search
        activity.findViewById(R.id.location).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(CitySelectionActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selected_city_id", 162222L).putExtra("selected_item", "Lucknow"));
        assertTrue(activity.isFinishing());
        Robolectric.buildActivity(ProjectsSearchAndBrowse.class, shadowOf(activity).getNextStartedActivity()).setup();
        body = server.take("/realestate/v1/project/search").getBody().readUtf8();
        assertTrue(body, body.contains("\"cityId\":162222") && body.contains("\"start\":0"));
        assertTrue(body, body.contains("\"cityName\":\"Lucknow\"") && !body.contains("Gachibowli"));
    }

    @Test
    public void builder_aBuilderThatCannotBeLoadedShowsTheRetryScreen() throws Exception {
        Intent intent = new Intent(context, ReBuilderActivity.class);
        intent.putExtra("id", 5L);
        intent.putExtra("cityId", 31L);
        ReBuilderActivity activity = Robolectric.buildActivity(ReBuilderActivity.class, intent).setup().get();

        LocalTestServer.idleUntil(() -> activity.findViewById(R.id.search_error_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_error_layout).getVisibility());
    }

    @Test
    public void builderProjects_oneTabPerStatusOfTheCategory() {
        Gson gson = new Gson();
        ArrayList<ProjectSnippets> projects = new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"name\":\"A\",\"category\":\"Residential\",\"status\":\"ongoing\"}", ProjectSnippets.class),
                gson.fromJson("{\"name\":\"B\",\"category\":\"Residential\",\"status\":\"Ongoing\"}", ProjectSnippets.class),
                gson.fromJson("{\"name\":\"C\",\"category\":\"Residential\",\"status\":\"completed\"}", ProjectSnippets.class),
                gson.fromJson("{\"name\":\"D\",\"category\":\"Commercial\",\"status\":\"upcoming\"}", ProjectSnippets.class)));
        Intent intent = new Intent(context, REBuilderProjectListingActivity.class);
        intent.putParcelableArrayListExtra("projectSnippetParcelable", projects);
        intent.putExtra("categoryType", "Residential");
        REBuilderProjectListingActivity activity = Robolectric.buildActivity(REBuilderProjectListingActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("ongoing (2) ", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("completed (1) ", pager.getAdapter().getPageTitle(1).toString());
    }

    @Test
    public void nearby_searchesSchoolsFirstThenTheTypePicked() throws Exception {
        Intent intent = new Intent(context, RENearByFacilityActivity.class);
        intent.putExtra("latitude", 18.56);
        intent.putExtra("longitude", 73.78);
        intent.putExtra("title", "Green Acres");
        RENearByFacilityActivity activity = Robolectric.buildActivity(RENearByFacilityActivity.class, intent).setup().get();

        RecordedRequest first = server.take("/maps/api/place/nearbysearch/json");
        assertNotNull(first);
        assertEquals("school", first.getRequestUrl().queryParameter("type"));
        assertEquals("18.56,73.78", first.getRequestUrl().queryParameter("location"));

        ((RadioGroup) activity.findViewById(R.id.pg_type_group)).check(R.id.hospitals);

        RecordedRequest second = server.take("/maps/api/place/nearbysearch/json");
        while (second != null && "school".equals(second.getRequestUrl().queryParameter("type"))) {
            second = server.take("/maps/api/place/nearbysearch/json");
        }
        assertNotNull(second);
        assertEquals("hospital", second.getRequestUrl().queryParameter("type"));
    }

    @Test
    public void map_opensAtThePlaceGiven() {
        Intent intent = new Intent(context, ReMapActivity.class);
        intent.putExtra("lat", 18.56);
        intent.putExtra("lng", 73.78);
        intent.putExtra("title", "Green Acres");
        ReMapActivity activity = Robolectric.buildActivity(ReMapActivity.class, intent).setup().get();

        assertFalse(activity.isFinishing());
        assertNotNull(activity.getSupportFragmentManager().getFragments().get(0).getView());
    }

    @Test
    public void map_turnedKeepsItsTitleAndBackArrow() {
        Intent intent = new Intent(context, ReMapActivity.class).putExtra("lat", 18.56).putExtra("lng", 73.78).putExtra("title", "Green Acres");
        ActivityController<ReMapActivity> controller = Robolectric.buildActivity(ReMapActivity.class, intent).setup();
        controller.recreate();
        ReMapActivity activity = controller.get();

        assertNotNull(activity.getSupportActionBar());
        assertEquals("Green Acres", activity.getSupportActionBar().getTitle().toString());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void managedRentals_billDetailsAddUpTheUnpaidBills() {
        Intent intent = new Intent(context, QhmrBillDetailsActivity.class);
        intent.putExtra("invoiceArray", "[{\"id\":9,\"userId\":4,\"status\":\"UNPAID\",\"bills\":["
                + "{\"description\":\"Rent\",\"amount\":5000,\"status\":\"UNPAID\"},"
                + "{\"description\":\"Maintenance\",\"amount\":1000,\"status\":\"PAID\"},"
                + "{\"description\":\"Electricity\",\"amount\":750.5,\"status\":\"UNPAID\"}]}]");
        intent.putExtra("userResponse", "{}");
        QhmrBillDetailsActivity activity = Robolectric.buildActivity(QhmrBillDetailsActivity.class, intent).setup().get();

        QhmrBillDetailsFragment fragment = (QhmrBillDetailsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(9, fragment.invoiceId);
        assertEquals(2, fragment.billsLayout.getChildCount());
        assertEquals(5750, fragment.totalAmount);
    }

    @Test
    public void managedRentals_payingTheBillsSendsTheTotalAsAPlainNumber() throws Exception {
        server.reply("/qhmr/v1/payment/collectPay", "{}");
        Intent intent = new Intent(context, QhmrBillDetailsActivity.class);
        intent.putExtra("invoiceArray", "[{\"id\":9,\"userId\":4,\"status\":\"UNPAID\",\"bills\":[{\"description\":\"Rent\",\"amount\":5000,\"status\":\"UNPAID\"}]}]");
        intent.putExtra("userResponse", "{\"data\":{\"user\":{\"vpa\":{\"payerVPA\":[{\"vpa\":\"tenant@bank\"}]}}}}");
        QhmrBillDetailsActivity activity = Robolectric.buildActivity(QhmrBillDetailsActivity.class, intent).setup().get();

        activity.findViewById(R.id.add_vpa_id).performClick();

        JsonObject sent = JsonParser.parseString(server.take("/qhmr/v1/payment/collectPay").getBody().readUtf8()).getAsJsonObject();
        assertEquals("5000.00", sent.get("amount").getAsString());
    }
}
