package com.lannovel.selravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.dashboard.activity.HomeDashboardActivity;
import com.lannovel.selravo.dashboard.activity.pausedashboard.PauseDashboardActivity;
import com.lannovel.selravo.dashboard.fragments.pauseDashboard.ConnectedTab;
import com.lannovel.selravo.dashboard.fragments.CompletedTab;
import com.lannovel.selravo.dashboard.fragments.InProgressTab;
import com.lannovel.selravo.dashboard.fragments.ServicesEmptyFragment;
import com.lannovel.selravo.dashboard.widgets.BooknowItemWidget;
import com.lannovel.selravo.dashboard.widgets.InstaconnectItemWidget;
import com.lannovel.selravo.instaconnect.activity.search.SearchProcessing;
import com.lannovel.selravo.instaconnect.helpers.MyData;
import com.lannovel.selravo.persistence.ServicePreference;
import com.lannovel.selravo.ui.ServicesHomeV2Fragment;
import com.lannovel.selravo.ui.WebViewActivity;
import com.lannovel.testsupport.LocalTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The services dashboard (the user's searches, in progress and completed), a paused search's
 * providers and the services web view; the services home logs how long it took to load.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesDashboardTest {

    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        // the services login (user id, token) is kept in process-wide holders: start logged out
        MyData.instance = null;
        ServicePreference.instance = null;
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        MyData.instance = null;
        ServicePreference.instance = null;
        server.close();
    }

    @Test
    public void theSearchesAreSplitIntoTabsAndOneInProgressResumes() throws Exception {
        // a user id and no services token: only the searches are asked for
        RuntimeEnvironment.getApplication().getSharedPreferences("CreDentials", Context.MODE_PRIVATE)
                .edit().putString("userId", "77").commit();
        ServicePreference.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().remove("key_jwt_token").commit();
        long now = System.currentTimeMillis() / 1000;
        server.reply("/services/v1/instaConnect/consumer/search", "{\"success\":\"true\",\"data\":{\"searchList\":["
                + "{\"searchId\":31,\"status\":1,\"serviceName\":\"Plumber\",\"locality\":\"BTM Layout\",\"timestamp\":" + now + "},"
                + "{\"searchId\":30,\"status\":3,\"serviceName\":\"Painter\",\"timestamp\":" + (now - 60) + "}]}}");
        HomeDashboardActivity activity = Robolectric.buildActivity(HomeDashboardActivity.class).setup().get();

        RecordedRequest request = server.take("/services/v1/instaConnect/consumer/search");
        assertNotNull(request);
        assertTrue(request.getPath(), request.getPath().contains("consumerId=77"));

        LocalTestServer.idleUntil(() -> !activity.session.getDashboard().getInProgressList().isEmpty());
        // status 3 is a closed search
        assertEquals(1, activity.session.getDashboard().getInProgressList().size());
        assertEquals(1, activity.session.getDashboard().getCompletedList().size());

        shadowOf(Looper.getMainLooper()).idle();
        InProgressTab inProgress = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InProgressTab) {
                inProgress = (InProgressTab) fragment;
            }
        }
        assertNotNull(inProgress);
        inProgress.recyclerView.measure(0, 0);
        inProgress.recyclerView.layout(0, 0, 1080, 1920);
        assertEquals(1, inProgress.recyclerView.getAdapter().getItemCount());
        inProgress.recyclerView.getChildAt(0).performClick();

        Intent resumed = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchProcessing.class.getName(), resumed.getComponent().getClassName());
        assertEquals(31L, resumed.getLongExtra("searchId", 0));
        assertTrue(resumed.getBooleanExtra("isResume", false));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aUserWithAServicesTokenSeesBookingsBesideSearchesInBothTabs() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("CreDentials", Context.MODE_PRIVATE)
                .edit().putString("userId", "77").commit();
        ServicePreference.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().putString("key_jwt_token", "jwt-77").commit();
        long now = System.currentTimeMillis() / 1000;
        server.reply("/services/v1/instaConnect/consumer/search", "{\"success\":\"true\",\"data\":{\"searchList\":["
                + "{\"searchId\":31,\"status\":1,\"serviceName\":\"Plumber\",\"timestamp\":" + now + "},"
                + "{\"searchId\":30,\"status\":3,\"serviceName\":\"Painter\",\"timestamp\":" + (now - 60) + "}]}}");
        server.reply("/services/v1/booknow/getbookings", "{\"success\":\"true\",\"data\":{\"count\":4,\"bookings\":["
                + "{\"id\":1,\"catName\":\"Cleaning\",\"servicingStatus\":\"COMPLETED\",\"servicingDate\":" + (now - 86400) + "},"
                + "{\"id\":2,\"catName\":\"Electrician\",\"servicingStatus\":\"STARTED\",\"servicingDate\":" + (now + 3600) + "},"
                + "{\"id\":3,\"catName\":\"Pest control\",\"servicingStatus\":\"CANCELLED\",\"servicingDate\":" + (now - 2 * 86400) + "},"
                + "{\"id\":4,\"catName\":\"Carpentry\",\"servicingStatus\":\"COMPLETED\",\"servicingDate\":" + (now - 3 * 86400) + "}]}}");
        HomeDashboardActivity activity = Robolectric.buildActivity(HomeDashboardActivity.class).setup().get();
        assertTrue(server.take("/services/v1/booknow/getbookings").getBody().readUtf8().contains("jwt-77"));

        LocalTestServer.idleUntil(() -> activity.viewPager.getAdapter() != null);
        assertEquals(View.GONE, activity.progressView.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        // each tab's list, as laid out on a 720x1280 screen, shows all its rows whole
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            RecyclerView list = fragment instanceof InProgressTab ? ((InProgressTab) fragment).recyclerView : ((CompletedTab) fragment).recyclerView;
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                assertTrue(row.getBottom() <= list.getHeight());
                rows.add(row instanceof BooknowItemWidget ? ((BooknowItemWidget) row).categoryText.getText() + " " + ((BooknowItemWidget) row).statusText.getText()
                        : ((InstaconnectItemWidget) row).serviceText.getText() + " " + ((InstaconnectItemWidget) row).statusText.getText());
            }
        }
        // newest first; completed and cancelled bookings and the closed search are done, the started one is in progress
        assertEquals(Arrays.asList("Electrician In progress", "Plumber Connecting you with providers", "Painter Search completed",
                "Cleaning Completed", "Pest control Cancelled", "Carpentry Completed"), rows);
    }

    @Test
    public void withoutSearchesOrBookingsBothTabsOfferToBookAService() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("CreDentials", Context.MODE_PRIVATE)
                .edit().putString("userId", "77").commit();
        ServicePreference.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().remove("key_jwt_token").commit();
        server.reply("/services/v1/instaConnect/consumer/search", "{\"success\":\"true\",\"data\":{\"searchList\":[]}}");
        // as the services home's search card opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeDashboardActivity.class).putExtra("isFinish", false);
        HomeDashboardActivity activity = Robolectric.buildActivity(HomeDashboardActivity.class, intent).setup().get();

        LocalTestServer.idleUntil(() -> activity.viewPager.getAdapter() != null);
        assertEquals(View.GONE, activity.progressView.getVisibility());
        assertEquals(2, activity.tabLayout.getTabCount());
        List<String> messages = new ArrayList<>();
        ServicesEmptyFragment empty = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            empty = (ServicesEmptyFragment) fragment;
            messages.add(empty.messageView.getText() + " / " + empty.actionButton.getText());
        }
        assertEquals(Arrays.asList("No upcoming bookings / Book a service", "No completed bookings / Book a service"), messages);

        empty.actionButton.performClick();
        assertEquals("marketplace://www.marketplace.example/app/services", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPausedSearchListsTheProvidersItReached() throws Exception {
        server.reply("/services/v1/instaConnect/search", "{\"success\":\"true\",\"data\":{\"totalResult\":3,"
                + "\"locality\":\"BTM Layout\",\"serviceType\":\"Plumber\",\"smeList\":["
                + "{\"smeId\":5,\"companyName\":\"ABC Plumbers\",\"connectStatus\":1,\"phoneNumber\":\"9876543210\"},"
                + "{\"smeId\":6,\"companyName\":\"Ravi Plumbing\",\"connectStatus\":0},"
                + "{\"smeId\":7,\"companyName\":\"City Pipes\",\"connectStatus\":2}]}}");
        // as the InstaConnect results screen opens it when the search is paused
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PauseDashboardActivity.class)
                .putExtra("searchId", 31L).putExtra("serviceName", "Plumber").putExtra("searchLocality", "BTM Layout");
        PauseDashboardActivity activity = Robolectric.buildActivity(PauseDashboardActivity.class, intent).setup().get();
        assertEquals("Plumber in BTM Layout", activity.getSupportActionBar().getTitle().toString());
        assertEquals("31", server.take("/services/v1/instaConnect/search").getRequestUrl().queryParameter("searchId"));

        LocalTestServer.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.svc_dashboard_container) != null);
        ConnectedTab tab = (ConnectedTab) activity.getSupportFragmentManager().findFragmentById(R.id.svc_dashboard_container);
        assertEquals(2, tab.listView.getAdapter().getCount());
        assertEquals("2 of 3 providers connected", tab.countText.getText().toString());
    }

    @Test
    public void theWebViewLoadsItsPageAndGivesPaymentPagesTheSession() {
        String url = "https://www.lannovel.com/payment/order?id=5";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("URL", url);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals(url, shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("android", shadowOf(activity.webView).getLastAdditionalHttpHeaders().get("isWebview"));
        assertTrue(CookieManager.getInstance().getCookie(url).contains("isWebview=android"));
    }

    @Test
    public void theWebViewWithoutAUrlCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("from", "Help");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
        assertNull(activity.webView);
    }

    @Test
    public void theServicesHomeLogsHowLongItTookToLoad() throws Exception {
        ServicesHomeV2Fragment home = new ServicesHomeV2Fragment();
        Bundle arguments = new Bundle();
        arguments.putLong("launchTime", System.currentTimeMillis() - 1500);
        home.setArguments(arguments);
        // the services data was stored today for the user's city: the home shows it at once
        ServicePreference.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                .putLong("key_city_info", UserUtils.getUserCityId()).putString("key_services_lang", "en")
                .putString("key_data_info_1", com.lannovel.selravo.utils.Utils.getCurrentDateString()).commit();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        LocalTestServer.idleUntil(() -> home.gaSent);

        List<String> hits = GATracker.analytics.getHits();
        String last = hits.get(hits.size() - 1);
        assertTrue(last, last.startsWith("event page_load_time/"));
        long time = Long.parseLong(last.substring(last.lastIndexOf('/') + 1));
        assertTrue(last, time >= 1500 && time < 60000);
    }
}
