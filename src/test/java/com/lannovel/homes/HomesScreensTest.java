package com.lannovel.homes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.grabhouse.QhmrAccountActivity;
import com.lannovel.grabhouse.snb.LannovelManagedPropsActivity;
import com.lannovel.grabhouse.QhmrBillDetailsActivity;
import com.lannovel.grabhouse.QhmrBillDetailsFragment;
import com.lannovel.homes.models.builder.ProjectSnippets;
import com.lannovel.homes.project.ProjectsSearchAndBrowse;
import com.lannovel.homes.ui.REBlogsWebView;
import com.lannovel.homes.ui.REBuilderProjectListingActivity;
import com.lannovel.homes.ui.RENearByFacilityActivity;
import com.lannovel.homes.ui.RESearchActivity;
import com.lannovel.homes.ui.RESearchFragment;
import com.lannovel.homes.ui.ReBuilderActivity;
import com.lannovel.homes.ui.ReMapActivity;
import com.lannovel.homes.ui.REMainActivity;
import com.lannovel.homes.ui.REProjectDetailsActivity;
import com.lannovel.homes.ui.REProjectListingActivity;
import com.lannovel.homes.ui.REVapActivity;
import com.lannovel.testsupport.LocalTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
    }

    @Test
    public void realEstateHome_opensWithTheSearchBarAndCategories() {
        REMainActivity activity = Robolectric.buildActivity(REMainActivity.class).setup().get();

        assertNotNull(activity.findViewById(R.id.re_search_view));
        assertNotNull(activity.findViewById(R.id.fragmentre_listing_type));
    }

    @Test
    public void projectDetails_showsTheProjectTheServerSends() throws Exception {
        server.reply("/realestate/v1/project", "{\"statusCode\":200,\"data\":{\"projectUnits\":[],\"images\":[],\"approvals\":[],\"amenities\":{\"amenities\":[]},"
                + "\"builderSnippet\":{\"description\":\"Homes since 1990\"},"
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
        assertEquals("READY TO MOVE", ((TextView) activity.findViewById(R.id.projectStatusText)).getText().toString());
    }

    @Test
    public void projectListing_showsOneTabPerKindOfAdFound() throws Exception {
        String ad = "{\"property\":{\"id\":\"%s\",\"title\":\"2 BHK\",\"category\":\"Residential\",\"propertyFor\":\"%s\","
                + "\"price\":\"25000\",\"createdTime\":\"1700000000\",\"configuration\":[{\"key\":\"bedroom\",\"count\":\"2\"}],"
                + "\"images\":[],\"locality\":[\"Baner\"]},\"user\":{\"name\":\"Asha\"}}";
        server.reply("/realestate/v1/project/properties", "{\"statusCode\":200,\"data\":["
                + String.format(ad, "1", "rent") + "," + String.format(ad, "2", "rent") + "," + String.format(ad, "3", "sale") + "]}");
        Intent intent = new Intent(context, REProjectListingActivity.class);
        intent.putExtra("projectId", 77L);
        intent.putExtra("categoryType", "Residential");
        intent.putExtra("categoryTypeEng", "residential");
        REProjectListingActivity activity = Robolectric.buildActivity(REProjectListingActivity.class, intent).setup().get();

        LocalTestServer.idleUntil(() -> {
            ViewPager pager = activity.findViewById(R.id.viewPager);
            return pager != null && pager.getAdapter() != null;
        });
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Rent", pager.getAdapter().getPageTitle(0));
        assertEquals("Sale", pager.getAdapter().getPageTitle(1));
    }

    @Test
    public void propertyAdPage_opensAtTheTappedAdOfTheList() {
        Intent intent = new Intent(context, REVapActivity.class);
        intent.putStringArrayListExtra("property_list_ids", new ArrayList<>(Arrays.asList("555", "556", "557")));
        intent.putExtra("nth_ad_of_snb_re", 1);
        REVapActivity activity = Robolectric.buildActivity(REVapActivity.class, intent).setup().get();

        assertEquals(3, activity.adapter.getCount());
        assertEquals(1, activity.viewPager.getCurrentItem());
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
    public void managedRentals_accountScreenOpens() {
        QhmrAccountActivity activity = Robolectric.buildActivity(QhmrAccountActivity.class).setup().get();

        View content = activity.findViewById(android.R.id.content);
        assertNotNull(content);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void search_aSearchOpensTheCityListingsAndIsRemembered() {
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
    }

    @Test
    public void projectsSearch_asksForTheFirstPageOfProjectsOfTheCity() throws Exception {
        Intent intent = new Intent(context, ProjectsSearchAndBrowse.class);
        intent.putExtra("cityId", 31L);
        ProjectsSearchAndBrowse activity = Robolectric.buildActivity(ProjectsSearchAndBrowse.class, intent).setup().get();

        RecordedRequest search = server.take("/realestate/v1/project/search");
        assertNotNull(search);
        String body = search.getBody().readUtf8();
        assertTrue(body, body.contains("\"cityId\":31"));
        assertTrue(body, body.contains("\"start\":0"));
        assertFalse(activity.isFinishing());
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
}
