package com.lannovel.homeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.chat.activities.MyChatsActivity;
import com.lannovel.homepage.helper.EntertainmentFragment;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.homepage.helper.HomePageFragment;
import com.lannovel.homepage.helper.HomePageTabs;
import com.lannovel.homepage.helper.HomepageYourInterestsModule;
import com.lannovel.homepage.personalizedhp.PersonalizedHomePageActivity;
import com.lannovel.homepage.personalizedhp.PersonalizedHomePageFragment;
import com.lannovel.old.MyShortlistActivity;
import com.lannovel.old.models.City;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.widget.MeterView;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.utils.LocationFetcherFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The two home screens: what they show when opened, where a category takes the user, and the
 * city picked on the home.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsHomeScreenTest {

    private static final String POPULAR_ADS = "/mqdp/v1/popularAds";

    @Test
    public void defaultHomeOpensOnTheHomePage() {
        HomePageActivity_new activity = Robolectric.buildActivity(HomePageActivity_new.class, new Intent()).setup().get();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof HomePageFragment);
    }

    @Test
    public void aDraftReminderTappedWhileTheHomeIsOpenAsksToDeleteTheDraft() {
        ActivityController<HomePageActivity_new> controller = Robolectric.buildActivity(HomePageActivity_new.class, new Intent()).setup();

        controller.newIntent(new Intent().putExtra("fromNotification", true).putExtra("show_postad_draft_delete", true));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals(controller.get().getString(R.string.draft_delete_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // keeping the draft closes the dialog, which DialogRepo remembers for later tests otherwise
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aRecreatedHomeKeepsASingleLocationFetcher() {
        ActivityController<HomePageActivity_new> controller = Robolectric.buildActivity(HomePageActivity_new.class, new Intent()).setup();

        controller.recreate();

        int fetchers = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            fetchers += fragment instanceof LocationFetcherFragment ? 1 : 0;
        }
        assertEquals(1, fetchers);
    }

    @Test
    public void backTwiceOnTheHomePageLeavesTheAppWithoutOpeningTheHomeAgain() {
        HomePageActivity_new activity = Robolectric.buildActivity(HomePageActivity_new.class, new Intent()).setup().get();
        while (Shadows.shadowOf(activity).getNextStartedActivity() != null) {
        }

        activity.onBackPressed();
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void categoryFromTheLaunchIntentOpensItsPageAndBackReturnsToTheCaller() {
        Intent intent = new Intent();
        intent.putExtra("fId", 179L);
        ActivityController<HomePageActivity_new> controller = Robolectric.buildActivity(HomePageActivity_new.class, intent).setup();
        HomePageActivity_new activity = controller.get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EntertainmentFragment);

        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals(-1L, Shadows.shadowOf(activity).getResultIntent().getLongExtra("categoryId", 0L));
    }

    @Test
    public void deepLinkSegmentsNameTheirTab() {
        assertEquals(HomePageTabs.CARS, HomePageActivity_new.parseTabFromName("NewCars"));
        assertEquals(HomePageTabs.JOBS_RECRUITER, HomePageActivity_new.parseTabFromName("recruiter"));
        assertEquals(HomePageTabs.HOME, HomePageActivity_new.parseTabFromName("no-such-page"));
        assertEquals(HomePageTabs.HOME, HomePageActivity_new.parseTabFromName(null));
    }

    @Test
    public void personalizedHomeShowsItsPagesAndSendsCategoriesToTheDefaultHome() {
        PersonalizedHomePageActivity activity = Robolectric.buildActivity(PersonalizedHomePageActivity.class, new Intent()).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PersonalizedHomePageFragment);

        activity.openCategory(HomePageTabs.CARS.mId, null);

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePageActivity_new.class.getName(), started.getComponent().getClassName());
        assertEquals(60L, started.getLongExtra("fId", -10L));
    }

    @Test
    public void homeButtonOpensTheDrawerWhoseRowsOpenTheirScreens() {
        HomePageActivity_new activity = Robolectric.buildActivity(HomePageActivity_new.class, new Intent()).setup().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        ListView pane = activity.findViewById(R.id.screen_home_page_left_drawer);
        // the menu's rows and the row of bottom icons
        assertEquals(10, pane.getAdapter().getCount());
        assertEquals("Shortlist", ((TextView) pane.getAdapter().getView(4, null, pane)
                .findViewById(R.id.layout_drawer_list_item_header)).getText().toString());

        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        for (int frame = 0; frame < 60; frame++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        pane.performItemClick(null, 4, 4);
        assertEquals(MyShortlistActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the home row brings the home page back from a category, once the category page is shown
        activity.openCategory(179L, null);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EntertainmentFragment);
        pane.performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomePageFragment);
    }

    @Test
    public void chatItemOfTheTopBarOpensMyChats() {
        // as FirebaseInitProvider does at the app's start on a device
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        HomePageActivity_new activity = Robolectric.buildActivity(HomePageActivity_new.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(activity).clearNextStartedActivities();
        ActionMenuView topBar = topBarOf(activity.getWindow().getDecorView());
        topBar.getChildAt(0).performClick();
        assertEquals(MyChatsActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static ActionMenuView topBarOf(View view) {
        if (view instanceof ActionMenuView) {
            return (ActionMenuView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ActionMenuView found = topBarOf(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aStoppedInterestsGreetingNoLongerFollowsALogout() {
        Context context = RuntimeEnvironment.getApplication();
        UserUtils.setUserEmail(context, "asha@classifieds.example");
        SharedPreferenceManager.putString(context, "user_preferences", "uname", "asha rao");
        KeyValue.insertKeyValue(context, LannovelAuthenticationProviderv2.KEY_IS_LOGGED_IN, "true");
        LannovelAuthenticationProviderv2.INSTANCE.init(context);
        AuthenticationManager.INSTANCE.init(context);
        AuthenticationManager.INSTANCE.setCurrentAuthenticationProvider(LannovelAuthenticationProviderv2.INSTANCE);
        FrameLayout view = new FrameLayout(context);
        TextViewRobotoMedium greeting = new TextViewRobotoMedium(context, null);
        greeting.setId(R.id.tv_hello);
        view.addView(greeting);
        HomepageYourInterestsModule module = new HomepageYourInterestsModule();
        module.context = context;
        module.view = view;
        module.onViewCreated();
        assertEquals("Hello Asha Rao", greeting.getText().toString());
        module.onStart();
        module.onStop();

        AuthenticationManager.INSTANCE.logOut();

        assertEquals("Hello Asha Rao", greeting.getText().toString());
    }

    @Test
    public void aCityPickedOnTheHomeIsStoredAndTheHomeAndTheNextListingAskForIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<String[]> cities = new ArrayList<>();
        cities.add(new String[]{"23", "Pune", "0"});
        cities.add(new String[]{"31", "Mumbai", "0"});
        assertTrue(City.insertCities(context, cities));
        UserUtils.setUserCity(context, 23L);
        LocalTestServer server = new LocalTestServer(context);
        try {
            HomePageActivity_new activity = Robolectric.buildActivity(HomePageActivity_new.class, new Intent()).setup().get();
            assertEquals("Pune", activity.citySpinner.getText().toString());
            assertEquals("23", server.take(POPULAR_ADS).getRequestUrl().queryParameter("cityId"));

            activity.citySpinner.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ListView list = dialog.findViewById(R.id.listData);
            assertEquals(2, list.getAdapter().getCount());
            View mumbai = list.getAdapter().getView(0, null, list);
            list.performItemClick(mumbai, 0, list.getAdapter().getItemId(0));
            assertEquals("Mumbai", activity.citySpinner.getText().toString());
            assertEquals(31L, UserUtils.getCityId());
            // the home page reloads for the picked city
            assertEquals("31", server.take(POPULAR_ADS).getRequestUrl().queryParameter("cityId"));

            // a category's "View all ads" lists the picked city's ads
            activity.openCategory(6L, null);
            ShadowLooper.idleMainLooper();
            Shadows.shadowOf(activity).clearNextStartedActivities();
            activity.findViewById(R.id.category_page_view_all).performClick();
            Robolectric.buildActivity(SearchAndBrowseActivity.class, Shadows.shadowOf(activity).getNextStartedActivity()).setup();
            JsonObject asked = JsonParser.parseString(server.take("/mqdp/v1/search").getBody().readUtf8()).getAsJsonObject();
            assertEquals(31L, asked.get("cityid").getAsLong());
        } finally {
            server.close();
        }
    }

    @Test
    public void aPriceMeterWhoseBarsAreAllHiddenIsMeasuredWithoutColumns() {
        Context context = RuntimeEnvironment.getApplication();
        MeterView meter = (MeterView) LayoutInflater.from(context).inflate(R.layout.layout_item_meter_view, null);
        meter.setAdapter(new MeterView.Adapter() {
            @Override public int getCount() { return 2; }
            @Override public Object getItem(int position) { return position; }
            @Override public long getItemId(int position) { return position; }
            @Override public String getLabel(int position) { return null; }
            @Override public View getView(int position, View convertView, ViewGroup parent) {
                View bar = new View(context);
                bar.setVisibility(View.GONE);
                return bar;
            }
        });
        meter.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(0, meter.childWidth);
    }
}
