package com.lannovel.selravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.android.selravo.ul.session.FilterSession;
import com.lannovel.android.selravo.ul.ui.activity.FilterActivity;
import com.lannovel.android.selravo.ul.ui.activity.GetQuotesFlowActivity;
import com.lannovel.android.selravo.ul.ui.activity.LandingPageActivity;
import com.lannovel.android.selravo.ul.ui.activity.ServiceTypeSelectionActivity;
import com.lannovel.android.selravo.ul.ui.activity.TspDetailsCollectionActivity;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;
import com.lannovel.android.selravo.ul.ui.fragment.GetQuotesFlowFragment;
import com.lannovel.android.selravo.ul.ui.fragment.ReviewAndContactsFragment;
import com.lannovel.old.utils.GATracker;
import com.lannovel.selravo.instaconnect.helpers.MyData;
import com.lannovel.testsupport.LocalTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The services landing page of a service in a city: its page information is fetched and shown,
 * its filter icon opens the filters, its service type is picked from its category's list, and back
 * from the quote flow it lists the city's top providers, each opening its quote form; in the quote
 * flow a tap on an answer's row chooses it; on a small phone each service of its list shows whole
 * and a picked one's page is loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesLandingTest {

    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        // the app's start (SplashActivity) sets up the analytics the screens report to
        GATracker.init();
        FilterSession.instance = null;
        // the services login (user id) is kept in a process-wide holder: start logged out
        MyData.instance = null;
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        FilterSession.instance = null;
        MyData.instance = null;
        server.close();
    }

    /** As a popular service of the services home opens it. */
    private static LandingPageActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandingPageActivity.class)
                .putExtra("isPopular", true).putExtra("geoId", 9L).putExtra("catId", 10001L);
        return Robolectric.buildActivity(LandingPageActivity.class, intent).setup().get();
    }

    /** A finger's tap on the middle of the view, delivered through its window. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePageOfTheServiceIsFetchedAndShownAndItsFiltersOpen() throws Exception {
        server.reply("/services/v3/pageinformation", "{\"success\":true,\"data\":{"
                + "\"metaData\":{\"catId\":10001,\"geoId\":9,\"geoName\":\"Bangalore\",\"serviceTypeName\":\"Plumbers\"},"
                + "\"pageTextDetails\":{\"seoTags\":{\"actionBarTitle\":\"Plumbers and electricians in Bangalore\"},"
                + "\"otherFlags\":{\"ctaName\":\"Book a plumber\"}},\"topCities\":[\"Pune\"]}}");
        LandingPageActivity activity = open();

        RecordedRequest request = server.take("/services/v3/pageinformation");
        assertNotNull(request);
        assertEquals("POST", request.getMethod());
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals("EC", body.get("pageType").getAsString());
        assertEquals(10001L, body.get("catId").getAsLong());
        assertEquals(9L, body.get("geoId").getAsLong());

        LocalTestServer.idleUntil(() -> FilterSession.getInstance().pageInfo != null);
        assertEquals("Services in Bangalore", activity.locationText.getText().toString());
        // a title longer than 22 characters is cut
        assertEquals("Plumbers and electrici...", activity.cityTitle.getText().toString());
        assertEquals("Book a plumber", activity.ctaButton.getText().toString());

        activity.findViewById(R.id.txt_expand_filter).performClick();
        ShadowActivity.IntentForResult filters = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), filters.intent.getComponent().getClassName());
        assertEquals(506, filters.requestCode);
    }

    @Test
    public void needHelpAsksForTheLeadsOfThePageAndTheVerifiedUser() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("CreDentials", Context.MODE_PRIVATE)
                .edit().putString("userId", "4711").commit();
        server.reply("/services/v3/pageinformation", "{\"success\":true,\"data\":{"
                + "\"metaData\":{\"catId\":20,\"subCatId\":21,\"serviceTypeId\":201,\"geoId\":23,\"geoName\":\"Pune\"}}}");
        Intent page = new Intent(RuntimeEnvironment.getApplication(), LandingPageActivity.class)
                .putExtra("isPopular", true).putExtra("geoId", 23L).putExtra("catId", 20L);
        LandingPageActivity activity = Robolectric.buildActivity(LandingPageActivity.class, page).setup().get();
        LocalTestServer.idleUntil(() -> FilterSession.getInstance().pageInfo != null);

        // no layout holds the need-help button: its click reaches the page as the button's would
        server.reply("/services/v1/createLeadAndGetSmes", "{\"success\":true,\"data\":[]}");
        View needHelp = new View(activity);
        needHelp.setId(R.id.cta_button_need_help);
        activity.onClick(needHelp);

        JsonObject body = JsonParser.parseString(server.take("/services/v1/createLeadAndGetSmes").getBody().readUtf8()).getAsJsonObject();
        assertEquals(4711L, body.get("userId").getAsLong());
        JsonObject lead = body.getAsJsonObject("request");
        assertEquals(20L, lead.get("catId").getAsLong());
        assertEquals(21L, lead.get("subCatId").getAsLong());
        assertEquals(201L, lead.get("serviceId").getAsLong());
        assertEquals(23L, lead.getAsJsonObject("filter").get("cityId").getAsLong());
    }

    @Test
    public void aLinkToAServiceWithAllInsideAWordLoadsItsPage() throws Exception {
        server.reply("/services/v3/pageinformation", "{\"success\":true,\"data\":{\"metaData\":{\"catId\":10001,\"geoId\":9,\"geoName\":\"Bangalore\"}}}");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.classifieds-portal.example/services/wall-painting-in-bangalore"))
                .setClass(RuntimeEnvironment.getApplication(), LandingPageActivity.class);
        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class, link).setup().get();
        assertNotNull(server.take("/services/v3/pageinformation"));
        LocalTestServer.idleUntil(() -> FilterSession.getInstance().pageInfo != null);
        assertFalse(landing.isFinishing());
    }

    @Test
    public void withNoServiceTypeToAskGetQuotesOpensTheFlowOnceTheFirstQuestionIsAnswered() throws Exception {
        server.reply("/services/v3/pageinformation", "{\"success\":true,\"data\":{"
                + "\"metaData\":{\"catId\":10001,\"geoId\":9,\"geoName\":\"Bangalore\",\"serviceTypeId\":55},"
                + "\"attrList\":[{\"questionDisplayName\":\"Pipes\",\"attributeValues\":[{\"valueId\":21,\"valueName\":\"Copper\"}]}]}}");
        LandingPageActivity landing = open();
        LocalTestServer.idleUntil(() -> FilterSession.getInstance().pageInfo != null);
        ((SelectionItem) FilterSession.getInstance().leftPaneItems.get(0).getRightPaneItems().get(0)).setSelected(true);
        landing.ctaButton.performClick();
        assertEquals(GetQuotesFlowActivity.class.getName(),
                shadowOf(landing).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aPlaceTheServiceDoesNotServeIsToldSo() throws Exception {
        server.reply("/services/v3/pageinformation", "{\"success\":false}");
        LandingPageActivity activity = open();
        assertNotNull(server.take("/services/v3/pageinformation"));

        LocalTestServer.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.err_current_loc_not_supported),
                shadowOf(dialog).getTitle().toString());
        assertEquals(null, FilterSession.getInstance().pageInfo);
    }

    @Test
    public void aServiceTypeIsPickedFromTheCategorysListAndReturned() throws Exception {
        server.reply("/services/v2/quikrConnect/categories", "{\"success\":true,\"data\":["
                + "{\"catName\":\"Painting\",\"catId\":20,\"childCatDetails\":[{\"catName\":\"Wall painting\",\"catId\":201},"
                + "{\"catName\":\"Wood polish\",\"catId\":202}]},"
                + "{\"catName\":\"Cleaning\",\"catId\":30,\"childCatDetails\":[{\"catName\":\"Sofa cleaning\",\"catId\":301}]}]}");
        // as the landing page opens it (request 508)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceTypeSelectionActivity.class).putExtra("category_id", "10001");
        ServiceTypeSelectionActivity activity = Robolectric.buildActivity(ServiceTypeSelectionActivity.class, intent).setup().get();
        assertEquals("10001", server.take("/services/v2/quikrConnect/categories").getRequestUrl().queryParameter("parentId"));
        LocalTestServer.idleUntil(() -> activity.adapter != null);

        ExpandableListView list = activity.expandableListView;
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        list.expandGroup(0);
        list.performItemClick(null, 2, 0);
        activity.findViewById(R.id.svc_service_type_done).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(202L, shadowOf(activity).getResultIntent().getLongExtra("selected_service", 0));
    }

    @Test
    public void backFromTheQuoteFlowTheTopProvidersAreListedAndOneOpensItsForm() throws Exception {
        server.reply("/services/v3/pageinformation", "{\"success\":true,\"data\":{"
                + "\"metaData\":{\"catId\":10001,\"geoId\":9,\"geoName\":\"Bangalore\",\"serviceTypeId\":55,\"serviceTypeName\":\"Plumbers\"},"
                + "\"pageTextDetails\":{\"seoTags\":{\"title\":\"Plumbers\"},\"otherFlags\":{\"askServiceTypes\":\"1\"}},"
                + "\"otherServices\":[{\"catId\":55,\"catName\":\"Plumbing\"},{\"catId\":56,\"catName\":\"Wiring\"}]}}");
        server.reply("/services/v1/getTspListByCityService", "{\"success\":true,\"data\":["
                + "{\"title\":\"ABC Plumbers\",\"subTitle\":\"12 years\",\"formId\":7},{\"title\":\"Pipe Pros\",\"subTitle\":\"5 years\",\"formId\":8}]}");
        LandingPageActivity activity = open();
        LocalTestServer.idleUntil(() -> FilterSession.getInstance().pageInfo != null);

        // no button name served: the button says what it does
        assertEquals("Get quotes", activity.ctaButton.getText().toString());
        // the button sits below the page's blocks: the page scrolls to it and a tap on it opens the flow
        View button = activity.ctaButton;
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(button.getHeight() > 0);
        button.requestRectangleOnScreen(new Rect(0, 0, button.getWidth(), button.getHeight()), true);
        tap(button);
        ShadowActivity.IntentForResult quotes = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GetQuotesFlowActivity.class.getName(), quotes.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(quotes.intent, Activity.RESULT_OK, new Intent());

        JsonObject body = JsonParser.parseString(server.take("/services/v1/getTspListByCityService").getBody().readUtf8()).getAsJsonObject();
        assertEquals(9L, body.get("cityId").getAsLong());
        assertEquals(55L, body.get("catId").getAsLong());
        RecyclerView list = activity.topProviderComponent.recyclerView;
        LocalTestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Top service providers in Bangalore", activity.topProviderComponent.titleView.getText().toString());
        list.scrollToPosition(1);
        LocalTestServer.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Pipe Pros", ((TextView) second.findViewById(R.id.widget_title_sub_item_title)).getText().toString());

        second.performClick();
        ShadowActivity.IntentForResult form = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TspDetailsCollectionActivity.class.getName(), form.intent.getComponent().getClassName());
        assertEquals(8L, form.intent.getLongExtra("formId", 0));
        assertEquals("Pipe Pros", form.intent.getStringExtra("tspTitle"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aTapOnAnOptionsRowChoosesItAndNextGoesOn() throws Exception {
        server.reply("/services/v3/pageinformation", "{\"success\":true,\"data\":{"
                + "\"metaData\":{\"catId\":10001,\"geoId\":9,\"geoName\":\"Bangalore\",\"serviceTypeId\":55,\"serviceTypeName\":\"Plumbers\"},"
                + "\"pageTextDetails\":{\"otherFlags\":{\"askServiceTypes\":\"1\"}},"
                + "\"otherServices\":[{\"catId\":55,\"catName\":\"Plumbing\"},{\"catId\":56,\"catName\":\"Wiring\"}],"
                + "\"attrList\":[{\"questionDisplayName\":\"Rooms\",\"acceptMultipleValuesUser\":1,\"attributeValues\":["
                + "{\"valueId\":11,\"valueName\":\"Bedroom\"},{\"valueId\":12,\"valueName\":\"Kitchen\"},{\"valueId\":13,\"valueName\":\"Hall\"},"
                + "{\"valueId\":14,\"valueName\":\"Bathroom\"},{\"valueId\":15,\"valueName\":\"Balcony\"}]},"
                + "{\"questionDisplayName\":\"Pipes\",\"attributeValues\":[{\"valueId\":21,\"valueName\":\"Copper\"},{\"valueId\":22,\"valueName\":\"Plastic\"}]}]}}");
        LandingPageActivity landing = open();
        LocalTestServer.idleUntil(() -> FilterSession.getInstance().pageInfo != null);
        landing.ctaButton.performClick();
        GetQuotesFlowActivity flow = Robolectric.buildActivity(GetQuotesFlowActivity.class,
                shadowOf(landing).getNextStartedActivityForResult().intent).setup().get();

        // the multiple-choice step (Rooms), then the single-choice one (Pipes): a tap on the second
        // row (its middle lies on the box) chooses it, its box alone is ticked, and Next goes on
        for (int step = 1; step <= 2; step++) {
            shadowOf(Looper.getMainLooper()).idle();
            GetQuotesFlowFragment shown = (GetQuotesFlowFragment) flow.getSupportFragmentManager()
                    .findFragmentByTag(GetQuotesFlowFragment.className + step);
            assertNotNull(shown);
            RecyclerView options = shown.recyclerView;
            // the question stands above its answers, and the list shows each answer whole
            assertTrue(shown.titleView.getBottom() <= options.getTop());
            View last = options.getChildAt(options.getAdapter().getItemCount() - 1);
            assertTrue(last != null && last.getBottom() <= options.getHeight());
            tap(options.getChildAt(1));
            CheckBox box = (CheckBox) ((ViewGroup) options.getChildAt(1)).getChildAt(1);
            assertTrue(box.isChecked());
            assertFalse(((CheckBox) ((ViewGroup) options.getChildAt(0)).getChildAt(1)).isChecked());
            flow.nextButton.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(flow.getSupportFragmentManager().findFragmentByTag(ReviewAndContactsFragment.className));
    }

    @Test
    @Config(qualifiers = "w320dp-h480dp-hdpi")
    public void onASmallPhoneEveryServiceOfTheLandingsListShowsWholeAndAPickReloadsThePage() throws Exception {
        StringBuilder services = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            services.append(i > 1 ? "," : "").append("{\"catId\":").append(54 + i).append(",\"catName\":\"Service ")
                    .append(i).append("\",\"urlKeyword\":\"service-").append(i).append("\"}");
        }
        server.reply("/services/v3/pageinformation", "{\"success\":true,\"data\":{"
                + "\"metaData\":{\"catId\":10001,\"geoId\":9,\"geoName\":\"Bangalore\",\"serviceTypeId\":55,\"serviceTypeName\":\"Plumbers\"},"
                + "\"pageTextDetails\":{\"otherFlags\":{\"askServiceTypes\":\"1\"}},\"otherServices\":[" + services + "]}}");
        // opened by its link, at 480x720
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.classifieds-portal.example/services/service-1-in-bangalore-evaluate"))
                .setClass(RuntimeEnvironment.getApplication(), LandingPageActivity.class);
        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class, link).setup().get();
        assertNotNull(server.take("/services/v3/pageinformation"));
        LocalTestServer.idleUntil(() -> FilterSession.getInstance().pageInfo != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // each service of the list, the page scrolled to it, is laid out and on screen whole
        RecyclerView list = ((GetQuotesFlowFragment) landing.getSupportFragmentManager()
                .findFragmentByTag(GetQuotesFlowFragment.className)).recyclerView;
        assertEquals(6, list.getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) {
            View row = list.getChildAt(i);
            assertNotNull(row);
            row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            Rect seen = new Rect();
            assertTrue(row.getHeight() > 0 && row.getGlobalVisibleRect(seen) && seen.height() == row.getHeight());
        }
        // the last one is picked, and Get quotes loads its page, then opens the flow
        tap(list.getChildAt(5));
        assertTrue(((CheckBox) ((ViewGroup) list.getChildAt(5)).getChildAt(1)).isChecked());
        landing.ctaButton.requestRectangleOnScreen(new Rect(0, 0, landing.ctaButton.getWidth(), landing.ctaButton.getHeight()), true);
        tap(landing.ctaButton);
        RecordedRequest reload = server.take("/services/v3/pageinformation");
        assertEquals("service-6", JsonParser.parseString(reload.getBody().readUtf8()).getAsJsonObject().get("keyword").getAsString());
        LocalTestServer.idleUntil(() -> shadowOf(landing).peekNextStartedActivityForResult() != null);
        assertEquals(GetQuotesFlowActivity.class.getName(),
                shadowOf(landing).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
