package com.lannovel.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.cars.CarsAdPageTest;
import com.lannovel.cars.homepage.homepagev2.CnbPersonalisedAdsCarouselAdapter;
import com.lannovel.cars.vapV2.vapsections.CarsVAPCTASection;
import com.lannovel.cars.vapV2.vapsections.CarsVAPsection_information;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.homes.ui.REMainActivity;
import com.lannovel.homes.ui.REProjectDetailsActivity;
import com.lannovel.homes.ui.REVapActivity;
import com.lannovel.homes.ui.REVapFragment;
import com.lannovel.homes.vapv2.REVapSectionBasicsInfo;
import com.lannovel.homes.vapv2.REVapSectionPropertyInfo;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.booknow.ui.BookNowLauncherActivity;
import com.lannovel.selravo.booknow.ui.BookingDetailsActivity;
import com.lannovel.selravo.instaconnect.activity.search.SearchInputActivity;
import com.lannovel.selravo.instaconnect.fragment.search.SearchAttributesFragment;
import com.lannovel.selravo.dashboard.models.DashboardBooknowModel;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.activity.DeeplinkRedirectionActivity;
import com.lannovel.ui.myads.AdListFragment;
import com.lannovel.ui.myads.BaseAdListViewManager;
import com.lannovel.ui.myads.MyAdsActivity;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.vapv2.VapChatManager;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.vapv2.base.BaseDeeplinkAdIdExtractor;
import com.lannovel.ui.vapv2.base.BaseVapSession;
import com.lannovel.ui.vapv2.sections.ReportAdSection;
import com.lannovel.ui.vapv2.sections.SimilarAdsSection;
import com.lannovel.ui.vapv2.sections.TitlePriceDateSection;
import com.lannovel.userv2.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Texts that carry a value show it in plain wording (a price with the rupee sign, a count with its
 * noun), not the words of their resource's name: the ad page, a car ad's price, a homes project
 * card, and the services rating lines (the dashboard's count line is ServicesDashboardTest's); a
 * listing row's age, a my-ads row's price, the home drawer's rows, the login screen's terms line,
 * InstaConnect's unanswered-question toast and the Book Now toolbar's service name.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenTextsTest {

    /** An ad page's host: any screen of the app (the sections need the app's base activity). */
    public static class Host extends com.lannovel.old.BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.QAppTheme);
            super.onCreate(savedInstanceState);
            LinearLayout content = new LinearLayout(this);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setId(R.id.fragment_container);
            setContentView(content);
        }
    }

    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        // the stored city outlives the test in the app's key-value store: leave no city behind
        UserUtils.setCityId(0L, RuntimeEnvironment.getApplication());
        UserUtils.setCityName(null);
    }

    private static String text(Fragment section, int id) {
        return ((TextView) section.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void adPageShowsThePriceAdIdViewsAndSimilarAdsInWords() {
        GetAdModel ad = new Gson().fromJson("{\"GetAdResponse\":{\"GetAd\":{\"id\":\"500\",\"title\":\"Sofa set\","
                + "\"modified\":\"1700000000\",\"location\":\"Baner\",\"viewCount\":12,\"isPoster\":false,"
                + "\"attributes\":{\"Price\":\"7400\"}}}}", GetAdModel.class);
        BaseVapSession session = new BaseVapSession(new BaseDeeplinkAdIdExtractor());
        session.adIdList = new ArrayList<>(Arrays.asList("500", "501"));
        session.intent = new Intent();
        VapChatManager.getInstance().session = session;
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        VapSection price = new TitlePriceDateSection();
        VapSection report = new ReportAdSection();
        VapSection similar = new SimilarAdsSection();
        for (VapSection section : new VapSection[] {price, report, similar}) {
            section.adHolder = ad;
            host.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, section).commitNow();
        }

        assertEquals("₹ 7,400", text(price, R.id.price_view_new));
        // the locality, then the date on the same line
        ShadowLooper.idleMainLooper();
        assertEquals("Baner | ", text(price, R.id.location_view_new));
        assertEquals(new java.text.SimpleDateFormat("dd MMM yyyy").format(new java.util.Date(1700000000000L)), text(price, R.id.date_above_view));
        int[] locality = new int[2], date = new int[2];
        price.getView().findViewById(R.id.location_view_new).getLocationInWindow(locality);
        price.getView().findViewById(R.id.date_above_view).getLocationInWindow(date);
        assertTrue(price.getView().findViewById(R.id.date_above_view).isShown() && date[1] == locality[1]
                && date[0] >= locality[0] + price.getView().findViewById(R.id.location_view_new).getWidth());
        assertEquals("Ad ID: 500", text(report, R.id.vap_report_ad_section_ad_id));
        assertEquals("Views: 12", text(report, R.id.vap_report_ad_section_view_count));
        assertEquals("Similar ads", text(similar, R.id.vap_similar_ad_layout_title));
    }

    @Test
    public void carAdCardShowsItsPriceWithTheRupeeSign() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        CnbPersonalisedAdsCarouselAdapter adapter = new CnbPersonalisedAdsCarouselAdapter();
        adapter.items = Arrays.asList(
                new Gson().fromJson("{\"title\":\"Swift VXI\",\"metadata\":{\"dispprice\":450000}}", SNBAdModel.class),
                new Gson().fromJson("{\"title\":\"City ZX\",\"metadata\":{\"dispprice\":820000}}", SNBAdModel.class));
        FrameLayout parent = new FrameLayout(host);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 1);

        assertEquals("₹ 820,000", ((CnbPersonalisedAdsCarouselAdapter.AdsCustomHolder) holder).priceView.getText().toString());
    }

    @Test
    public void homesHomeShowsItsCityAndAProjectCardsPriceRange() throws Exception {
        UserUtils.setCityId(23L, RuntimeEnvironment.getApplication());
        UserUtils.setCityName("Pune");
        String project = "{\"id\":\"%s\",\"name\":\"%s\",\"localityName\":\"Baner\",\"minimumPrice\":4500000,\"maximumPrice\":9000000}";
        server.reply("/realestate/v1/project/featured", "{\"statusCode\":200,\"data\":["
                + String.format(project, "7", "Green Acres") + "," + String.format(project, "8", "Blue Hills") + "]}");
        REMainActivity activity = Robolectric.buildActivity(REMainActivity.class).setup().get();

        assertEquals("Search in Pune", ((TextView) activity.findViewById(R.id.re_search_view)).getText().toString());
        GridView projects = activity.findViewById(R.id.re_featured_projects);
        LocalTestServer.idleUntil(() -> projects.getAdapter() != null);
        TextView card = projects.getAdapter().getView(0, null, projects).findViewById(R.id.itemPrice);
        assertEquals("₹ 45 L - 90 L", card.getText().toString());
    }

    @Test
    public void servicesRatingLinesShowTheirValues() throws Exception {
        server.reply("/services/v1/booknow/bookingdetails", "{\"success\":true,\"data\":{\"id\":9,\"bookingNumber\":\"BK9\","
                + "\"catName\":\"Plumbing\",\"servicingStatus\":\"COMPLETED\"}}");
        server.reply("/services/v1/booknow/booking/collectFeedback", "{\"success\":true}");
        Intent booking = new Intent(RuntimeEnvironment.getApplication(), BookingDetailsActivity.class)
                .putExtra("booknow_model", new Gson().fromJson("{\"bookingNumber\":\"BK9\"}", DashboardBooknowModel.class));
        BookingDetailsActivity details = Robolectric.buildActivity(BookingDetailsActivity.class, booking).setup().get();
        LocalTestServer.idleUntil(() -> details.ratingWidget.titleText.getText().length() > 0);
        assertEquals("Rate your Plumbing service", details.ratingWidget.titleText.getText().toString());

        ((RatingBar) details.findViewById(R.id.ratingBar)).setRating(4);
        details.ratingWidget.feedbackInput.setText("Quick and tidy");
        details.ratingWidget.submitButton.performClick();
        LocalTestServer.idleUntil(() -> details.ratingWidget.ratingSummary.getText().length() > 0);
        assertEquals("Quick and tidy\nRated: 4.0", details.ratingWidget.ratingSummary.getText().toString());
    }

    @Test
    public void carAdPageAndItsCallFormShowNoViewNamesAndKeepTheBadgesAndOffersOfOtherAdsHidden() throws Exception {
        // a private seller's car
        VAPActivity activity = CarsAdPageTest.openCarAd(server, 200);
        LocalTestServer.idleUntil(() -> CarsAdPageTest.find(activity.getSupportFragmentManager(), CarsVAPCTASection.class) != null
                && CarsAdPageTest.find(activity.getSupportFragmentManager(), CarsVAPCTASection.class).callLayout != null);
        CarsVAPsection_information info = CarsAdPageTest.find(activity.getSupportFragmentManager(), CarsVAPsection_information.class);
        View page = info.getView();

        assertTrue(info.postedTimeText.getText().toString(), info.postedTimeText.getText().toString().matches("\\d+ days ago"));
        // a private seller's car has no urgent, assured or preferred-seller badge, no MRP and no EMI offer
        for (int hidden : new int[] {R.id.vap_information_style_badge, R.id.vap_information_ccm_badge, R.id.vap_information_psBadge,
                R.id.vap_information_newEmi_layout, R.id.vap_information_mrp_text, R.id.vap_information_discount_text}) {
            assertEquals(page.getResources().getResourceEntryName(hidden), View.GONE, page.findViewById(hidden).getVisibility());
        }
        assertEquals("Calculate EMI", ((TextView) page.findViewById(R.id.vap_information_Emi_link_button)).getText().toString());
        CarsVAPCTASection cta = CarsAdPageTest.find(activity.getSupportFragmentManager(), CarsVAPCTASection.class);
        assertEquals(View.GONE, cta.callPromotion.getVisibility());
        assertEquals(View.GONE, cta.testDriveLayout.getVisibility());
        assertEquals(new ArrayList<String>(), textsNamingTheirView(activity.getWindow().getDecorView()));

        cta.callLayout.performClick();
        assertEquals(new ArrayList<String>(), textsNamingTheirView(cta.dialog.getWindow().getDecorView()));
        // no assured cars served for the city: the assured block stays hidden
        assertTrue(!CarsAdPageTest.find(activity.getSupportFragmentManager(),
                com.lannovel.cars.vapV2.vapsections.AssuredSection.class).titleText.isShown());
    }

    @Test
    public void bookNowDetailsFormNamesItsFieldsAndTheTerms() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("classifieds://www.classifieds.example/app/booknow?catid=93&catname=Plumber"));
        Robolectric.buildActivity(DeeplinkRedirectionActivity.class, link).setup();
        BookNowLauncherActivity activity = Robolectric.buildActivity(BookNowLauncherActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        com.lannovel.selravo.booknow.ui.BookNowUserDetailsFragment form = (com.lannovel.selravo.booknow.ui.BookNowUserDetailsFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.book_now_container_layout);

        List<String> hints = new ArrayList<>();
        for (com.lannovel.selravo.booknow.widget.ServicesInputLayout field : Arrays.asList(form.mobileInput, form.nameInput, form.emailInput, form.localityInput)) {
            hints.add(String.valueOf(field.textInputLayout.getHint()));
        }
        assertEquals(Arrays.asList("Mobile number", "Your name", "E-mail address", "Your locality"), hints);
        assertEquals("I agree to the Book Now terms and conditions", form.termsCheckBox.getText().toString());
    }

    /** A property for sale: two bedrooms, 1200 sq ft, with its seller. */
    static final String PROPERTY = "{\"statusCode\":200,\"message\":\"success\",\"data\":{"
            + "\"horizontal\":{\"id\":\"555\",\"title\":\"2 BHK in Baner\",\"modifiedTime\":\"1700000000\",\"adStyle\":[\"B\"],"
            + "\"mobilePrivacy\":\"0\",\"media\":{\"images\":[\"a_nr1.jpg\",\"b_nr2.jpg\"]},"
            + "\"location\":{\"geo\":[\"18.55\",\"73.80\"],\"address\":{\"city\":\"Pune\",\"cityId\":\"31\",\"locality\":\"Baner\",\"localityId\":\"7\"}}},"
            + "\"vertical\":{\"sellerSnippet\":{\"name\":\"Asha\",\"email\":\"asha@example.com\",\"mobileNo\":\"9876543210\"},"
            + "\"propertySnippet\":{\"category\":{\"type\":\"Apartment\",\"propertyFor\":\"sale\"},"
            + "\"metadata\":{\"price\":\"4500000\",\"area\":\"1200\",\"floorNo\":\"3\",\"amenities\":[\"Gym\",\"Lift\"],"
            + "\"configuration\":[{\"key\":\"bedroom\",\"count\":\"2\"}]}}}}}";

    @Test
    public void propertyAdPagesShowTheUnitOnceAndTheirRowsShowOnlyTheirAttributes() throws Exception {
        server.reply("/realestate/v1/property", PROPERTY);
        VAPActivity shared = Robolectric.buildActivity(VAPActivity.class, new Intent(RuntimeEnvironment.getApplication(), VAPActivity.class)
                .putExtra("catId", "20").putExtra("adId", "555").putExtra("from", "snb")).setup().get();
        LocalTestServer.idleUntil(() -> CarsAdPageTest.find(shared.getSupportFragmentManager(), REVapSectionPropertyInfo.class) != null
                && CarsAdPageTest.find(shared.getSupportFragmentManager(), REVapSectionPropertyInfo.class).detailsContainer.getChildCount() > 0);
        REVapSectionBasicsInfo basics = CarsAdPageTest.find(shared.getSupportFragmentManager(), REVapSectionBasicsInfo.class);
        assertEquals("2 BHK | 1200 sq ft", basics.areaView.getText().toString());
        ViewGroup rows = CarsAdPageTest.find(shared.getSupportFragmentManager(), REVapSectionPropertyInfo.class).detailsContainer;
        assertEquals("Apartment", ((TextView) rows.getChildAt(0).findViewById(R.id.value)).getText().toString());
        assertEquals(new ArrayList<String>(), textsNamingTheirView(shared.getWindow().getDecorView()));

        Intent list = new Intent(RuntimeEnvironment.getApplication(), REVapActivity.class)
                .putStringArrayListExtra("property_list_ids", new ArrayList<>(Arrays.asList("555", "556")));
        REVapActivity own = Robolectric.buildActivity(REVapActivity.class, list).setup().get();
        LocalTestServer.idleUntil(() -> CarsAdPageTest.find(own.getSupportFragmentManager(), REVapFragment.class) != null
                && CarsAdPageTest.find(own.getSupportFragmentManager(), REVapFragment.class).propertyInfoContainer.getChildCount() > 0);
        REVapFragment page = CarsAdPageTest.find(own.getSupportFragmentManager(), REVapFragment.class);
        assertEquals("2 BHK | 1200 sq ft", page.areaText.getText().toString());
        assertEquals(View.GONE, page.getView().findViewById(R.id.retry_container).getVisibility());
        assertEquals(new ArrayList<String>(), textsNamingTheirView(own.getWindow().getDecorView()));
    }

    @Test
    public void projectPageShowsTheBuildersCountsAsNumbersAndNoSlotWithoutADetail() throws Exception {
        server.reply("/realestate/v1/project", "{\"statusCode\":200,\"data\":{\"projectUnits\":[],\"images\":[],\"approvals\":[],\"amenities\":{\"amenities\":[]},"
                + "\"builderSnippet\":{\"description\":\"Homes since 1990\",\"totalCompletedProjects\":\"12\"},"
                + "\"projectSnippet\":{\"id\":\"77\",\"name\":\"Green Acres\",\"status\":\"ready to move\",\"type\":\"Apartment\",\"completionDate\":\"Dec 2025\","
                + "\"address\":{\"locality\":\"Baner\",\"localityId\":\"7\"},\"builder\":{\"name\":\"Asha Builders\"},"
                + "\"priceRange\":{\"low\":4500000,\"high\":9000000}}}}");
        REProjectDetailsActivity activity = Robolectric.buildActivity(REProjectDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), REProjectDetailsActivity.class).putExtra("id", 77L)).setup().get();
        LocalTestServer.idleUntil(() -> {
            TextView name = activity.findViewById(R.id.projectNameText);
            return name != null && "Green Acres".contentEquals(name.getText());
        });

        assertEquals("12", ((TextView) activity.findViewById(R.id.completedProjectsText)).getText().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.ongoingProjectsText)).getText().toString());
        assertEquals("Possession from", ((TextView) activity.findViewById(R.id.keyOneText)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.keyTwoText).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.reraRow).getVisibility());
        assertEquals(new ArrayList<String>(), textsNamingTheirView(activity.getWindow().getDecorView()));
        // no units: their header is hidden with their section; each builder count is told by the label before it
        assertTrue("the units header shows without units", !activity.findViewById(R.id.reUnitsText).isShown());
        int[] counts = {R.id.ongoingProjectsText, R.id.upcomingProjectsText, R.id.completedProjectsText};
        String[] labels = {"Ongoing projects", "Upcoming projects", "Completed projects"};
        for (int i = 0; i < counts.length; i++) {
            View label = ((ViewGroup) activity.findViewById(counts[i]).getParent()).getChildAt(0);
            assertEquals(labels[i], label instanceof TextView ? ((TextView) label).getText().toString() : null);
        }
    }

    /** The shown texts and hints that restate their view's id ("Tv title" on tv_title), as "id: text". */
    public static List<String> textsNamingTheirView(View view) {
        List<String> found = new ArrayList<>();
        if (!view.isShown()) {
            return found;
        }
        if (view instanceof TextView && view.getId() != View.NO_ID) {
            try {
                String id = view.getResources().getResourceEntryName(view.getId());
                TextView text = (TextView) view;
                for (CharSequence shown : new CharSequence[] {text.getText(), text.getHint()}) {
                    if (shown != null && shown.length() > 0 && letters(shown).equals(letters(id))) {
                        found.add(id + ": " + shown);
                    }
                }
            } catch (Resources.NotFoundException e) {
                // an id made at run time names nothing
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(textsNamingTheirView(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    static String letters(CharSequence text) {
        return text.toString().toLowerCase().replaceAll("[^a-z0-9]", "");
    }

    /** The row of the list's adapter at position, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView.Adapter adapter, android.view.ViewGroup parent, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void listingRowShowsTheAdsAgeInDays() throws Exception {
        long twoDaysAgo = System.currentTimeMillis() / 1000 - 2 * 86400 - 600;
        String ad = "{\"id\":\"%s\",\"title\":\"%s\",\"modified\":%d,\"images\":[],\"city\":{\"id\":23,\"name\":\"Pune\"},"
                + "\"metacategory\":{\"gid\":\"20\"},\"subcategory\":{\"gid\":\"227\"},\"attributes\":{}}";
        server.reply("/mqdp/v1/search", "{\"SearchApplicationResponse\":{\"SearchMetadata\":{\"searchResultType\":\"keyword\"},"
                + "\"SearchApplication\":{\"total\":2,\"page\":1,\"hasNext\":false,\"ads\":["
                + String.format(ad, "100", "Teak sofa", twoDaysAgo) + "," + String.format(ad, "101", "Leather sofa", twoDaysAgo) + "]}}}");
        Bundle params = new Bundle();
        params.putString("searchword", "sofa");
        params.putLong("cityid", 23L);
        Intent listing = new Intent().putExtra("params", params).putExtra("searchword", "sofa").putExtra("from", "search");
        SearchAndBrowseActivity activity = Robolectric.buildActivity(SearchAndBrowseActivity.class, listing).setup().get();
        LocalTestServer.idleUntil(() -> activity.snBHelper.getAds() != null && activity.snBHelper.getAds().size() == 2);

        View first = row(activity.adapter, new FrameLayout(activity), 0);
        assertEquals("Pune | 2 days ago", ((TextView) first.findViewById(R.id.loaction_date)).getText().toString());
    }

    @Test
    public void myAdsRowShowsItsPriceWithTheRupeeSign() throws Exception {
        server.reply("/mqdp/v1/user/ads", "{\"MyAdsApplicationResponse\":{\"MyAdsApplication\":{\"hasNext\":false,\"ads\":["
                + "{\"id\":\"101\",\"title\":\"Red bicycle\",\"metacategory\":{\"gid\":\"71\"},\"subcategory\":{\"gid\":\"72\"},\"metadata\":{\"dispprice\":\"12000\"}},"
                + "{\"id\":\"102\",\"title\":\"Blue sofa\",\"metacategory\":{\"gid\":\"71\"},\"subcategory\":{\"gid\":\"72\"},\"metadata\":{\"dispprice\":\"900\"}}]}}}");
        UserUtils.setUserSession(RuntimeEnvironment.getApplication(), "sess-1");
        SharedPreferenceManager.putString(RuntimeEnvironment.getApplication(), "user_preferences", "sess", "sess-1");
        MyAdsActivity activity = Robolectric.buildActivity(MyAdsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAdsActivity.class)).setup().get();
        BaseAdListViewManager list = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AdListFragment && "active_my_ads".equals(fragment.getArguments().getString("adListType"))) {
                list = (BaseAdListViewManager) ((AdListFragment) fragment).factory.getAdListViewManager();
            }
        }
        RecyclerView ads = list.recyclerView;
        LocalTestServer.idleUntil(() -> ads.getAdapter().getItemCount() == 2);

        assertEquals("₹12,000", ((TextView) row(ads.getAdapter(), ads, 0).findViewById(R.id.price)).getText().toString());
    }

    @Test
    public void homeDrawerRowsReadAsTheirScreens() {
        HomePageActivity_new activity = Robolectric.buildActivity(HomePageActivity_new.class, new Intent()).setup().get();
        ListView pane = activity.findViewById(R.id.screen_home_page_left_drawer);
        String[] rows = new String[3];
        int[] positions = {1, 3, 7};
        for (int i = 0; i < positions.length; i++) {
            rows[i] = ((TextView) pane.getAdapter().getView(positions[i], null, pane)
                    .findViewById(R.id.layout_drawer_list_item_header)).getText().toString();
        }
        assertEquals(Arrays.asList("My Chats", "Alerts and My Feed", "Check Product Price"), Arrays.asList(rows));
    }

    @Test
    public void loginScreensTermsLineKeepsTheSpacesBetweenItsParts() {
        AuthenticationManager.INSTANCE.logOut();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("from", "app_setting")).setup();
        ShadowLooper.idleMainLooper();
        String terms = ((TextView) controller.get().findViewById(R.id.terms_toolbar_text)).getText().toString();
        // the login screen listens to logins until it is destroyed
        controller.pause().stop().destroy();
        assertEquals("By logging in you agree to our Terms and Conditions and Privacy Policy", terms);
    }

    @Test
    public void instaConnectAsksForAnAnswerBeforeGoingOn() throws Exception {
        UserUtils.setCityId(23, RuntimeEnvironment.getApplication());
        server.reply("/services/v1/attributes", "{\"success\":true,\"data\":["
                + "{\"attributeId\":40,\"questionDisplayName\":\"What needs painting?\",\"controlType\":\"select\",\"attributeValues\":["
                + "{\"valueId\":401,\"valueName\":\"Walls\"},{\"valueId\":402,\"valueName\":\"Doors\"}]}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchInputActivity.class)
                .putExtra("subCategoryId", 5L).putExtra("serviceId", 31L).putExtra("serviceName", "Painter");
        SearchInputActivity activity = Robolectric.buildActivity(SearchInputActivity.class, intent).setup().get();
        SearchAttributesFragment fragment = (SearchAttributesFragment) activity.getSupportFragmentManager().findFragmentByTag(SearchAttributesFragment.TAG);
        LocalTestServer.idleUntil(() -> fragment.questionPagerAdapter.getCount() == 1);

        fragment.contentLayout.performClick();
        assertEquals("Please select an option to continue", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookNowToolbarNamesTheService() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("classifieds://www.classifieds.example/app/booknow?catid=93&catname=Deep%20cleaning"));
        Robolectric.buildActivity(DeeplinkRedirectionActivity.class, link).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BookNowLauncherActivity activity = Robolectric.buildActivity(BookNowLauncherActivity.class, started).setup().get();

        TextView name = activity.toolbar.findViewById(R.id.toolbar_subtitle);
        assertEquals("Deep cleaning", name.getText().toString());
        assertEquals(View.VISIBLE, name.getVisibility());
    }
}
