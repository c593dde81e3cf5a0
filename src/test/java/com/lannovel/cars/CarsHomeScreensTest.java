package com.lannovel.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lannovel.R;
import com.lannovel.cars.helper.CarsGAHelper;
import com.lannovel.cars.homepage.CarsHomescreenNew;
import com.lannovel.cars.homepage.homepagev2.BikesHomescreenNew;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.old.utils.GATracker;
import com.lannovel.testsupport.LocalTestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;

/**
 * The cars and bikes home pages, hosted the way the home activity hosts its tabs: a host that
 * recolours its action bar (HomescreenActionBar) with the fragment added to its content.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsHomeScreensTest {

    /** A home activity: its action bar colours are what the tab asked for. */
    public static class Host extends AppCompatActivity implements HomescreenActionBar {
        public HashMap lastColors;

        @Override
        public void applyActionBarStyle(HomePageActivity_new.ActionBarKey key, HashMap attributes) {
            lastColors = attributes;
        }
    }

    private static Host host(Fragment fragment) {
        // the home activity opens its cars and bikes tabs with these arguments
        Bundle args = new Bundle();
        args.putBoolean("from", true);
        fragment.setArguments(args);
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Host activity = controller.get();
        FrameLayout content = new FrameLayout(activity);
        content.setId(View.generateViewId());
        activity.setContentView(content);
        activity.getSupportFragmentManager().beginTransaction().add(content.getId(), fragment).commitNow();
        return activity;
    }

    @Test
    public void carsHomeOpensOnNewCarsAndSwitchesToUsedCars() {
        CarsHomescreenNew.screenType = "newcars";
        CarsHomescreenNew fragment = new CarsHomescreenNew();
        host(fragment);
        View view = fragment.getView();
        assertNotNull(view);
        TabLayout tabs = view.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("New cars", ((android.widget.TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("Used cars", ((android.widget.TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        // new cars first: its widgets and the price panel show, with the price range bar
        assertEquals(View.VISIBLE, view.findViewById(R.id.cns_widgets_container).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.newCarPanel).getVisibility());
        assertEquals(1, fragment.getRangeBarContainer().getChildCount());
        assertEquals("3000000", fragment.getMaxPrice());

        tabs.getTabAt(1).select();
        assertEquals(View.GONE, view.findViewById(R.id.cns_widgets_container).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.secondary_cnb_widgets_container).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.newCarPanel).getVisibility());
        assertFalse(fragment.isNewTab());
    }

    @Test
    public void theNewCarsPriceRangeStartsAtZeroAsItsBarShows() {
        CarsHomescreenNew.screenType = "newcars";
        CarsHomescreenNew fragment = new CarsHomescreenNew();
        host(fragment);
        assertEquals("0", fragment.getMinPrice());
    }

    @Test
    public void backFromTheBrandSearchWithoutAPickLeavesBothHomesOpen() {
        CarsHomescreenNew.screenType = "newcars";
        CarsHomescreenNew cars = new CarsHomescreenNew();
        host(cars);
        cars.onActivityResult(101, android.app.Activity.RESULT_CANCELED, null);
        BikesHomescreenNew bikes = new BikesHomescreenNew();
        host(bikes);
        bikes.onActivityResult(101, android.app.Activity.RESULT_CANCELED, null);
        assertNotNull(bikes.getView());
    }

    @Test
    public void aCityWithFinanceShowsTheServicesListOnBothHomes() {
        for (String key : new String[]{"car_finance_cities", "bike_finance_cities"}) {
            com.lannovel.old.utils.SharedPreferenceManager.putString(RuntimeEnvironment.getApplication(), key, "{\"disable\":[]}");
        }
        CarsHomescreenNew.screenType = "newcars";
        CarsHomescreenNew cars = new CarsHomescreenNew();
        host(cars);
        assertEquals(View.VISIBLE, cars.getView().findViewById(R.id.cnb_services_frame).getVisibility());
        BikesHomescreenNew bikes = new BikesHomescreenNew();
        host(bikes);
        assertEquals(View.VISIBLE, bikes.getView().findViewById(R.id.reviewsRecyclerWrapper).getVisibility());
    }

    @Test
    public void theBikesHomeHidesTheMissedCallRowThatTheConfigTurnsOffInTheUsersCity() {
        com.lannovel.old.utils.UserUtils.setCityId(23L, RuntimeEnvironment.getApplication());
        com.lannovel.old.utils.SharedPreferenceManager.putString(RuntimeEnvironment.getApplication(), "cnbConfigs",
                "{\"sellToLannovelAndParknSaleConfig\":{\"sellToLannovelConfig\":{\"cnbHp\":["
                + "{\"subcat\":72,\"isEnabled\":0,\"widgetShownIn\":[23]}]}}}");
        BikesHomescreenNew bikes = new BikesHomescreenNew();
        host(bikes);
        assertEquals(View.GONE, bikes.getView().findViewById(R.id.rlMissedCall).getVisibility());
    }

    @Test
    public void leavingTheCarsHomeGivesTheActionBarItsCarsColours() {
        CarsHomescreenNew fragment = new CarsHomescreenNew();
        Host activity = host(fragment);
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertNotNull(activity.lastColors);
        assertTrue(activity.lastColors.containsKey("color"));
        assertTrue(activity.lastColors.containsKey("statusBarColor"));
    }

    @Test
    public void bikesHomeShowsItsSearchPriceRangeAndTheLaunchesServedAndOpensALaunch() throws Exception {
        LocalTestServer server = new LocalTestServer(RuntimeEnvironment.getApplication());
        try {
            server.reply("/public/getTrendingAttributes", "{\"TrendingAttributesResponse\":{\"TrendingAttributes\":"
                    + "{\"TrendingAttribute\":[{\"count\":10},{\"count\":5}]}}}");
            server.reply("/cnb/blog/search", "{\"blogs\":[{\"title\":\"New Pulsar\",\"url\":\"https://blog.example/pulsar\"},"
                    + "{\"title\":\"New Classic\",\"url\":\"https://blog.example/classic\"}]}");
            BikesHomescreenNew fragment = new BikesHomescreenNew();
            Host activity = host(fragment);
            assertEquals("300000", fragment.getMaxPrice());
            assertEquals(1, fragment.getRangeBarContainer().getChildCount());

            RecyclerView launches = fragment.getLaunchesRecycler();
            LocalTestServer.idleUntil(() -> launches.getAdapter() != null && fragment.getSearchCountText().getText().toString().contains("45"));
            assertEquals("Search from 45 Bikes", fragment.getSearchCountText().getText().toString());
            assertEquals(2, launches.getAdapter().getItemCount());
            launches.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            launches.layout(0, 0, 1080, 1920);
            launches.getLayoutManager().findViewByPosition(0).performClick();
            assertEquals("https://blog.example/pulsar", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        } finally {
            server.close();
        }
    }

    @Test
    public void aPageOpenedWithALaunchTimeReportsHowLongItTookToLoad() {
        Fragment fragment = new Fragment();
        host(fragment);
        fragment.getArguments().putLong("launchTime", System.currentTimeMillis() - 1500);
        GATracker.init();
        CarsGAHelper.trackPageLoadTime(fragment, "Cars");
        List<String> hits = GATracker.analytics.getHits();
        String last = hits.get(hits.size() - 1);
        assertTrue(last, last.startsWith("timing page_load_time/"));
        long time = Long.parseLong(last.split("/")[1]);
        assertTrue(last, time >= 1500 && time < 60000);
    }
}
