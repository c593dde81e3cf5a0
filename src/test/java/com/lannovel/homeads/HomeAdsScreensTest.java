package com.lannovel.homeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lannovel.R;
import com.lannovel.homepage.helper.CategoryPageFragment;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.homepage.helper.ViewAllAdsVAP;
import com.lannovel.homepage.helper.v2.PostAdResumeFragment;
import com.lannovel.homepage.personalizedhp.PersonalizedHomePageActivity;
import com.lannovel.old.models.KeyValue;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.monetize.upgradead.UpgradeYourAdActivity;
import com.lannovel.monetize.upgradead.fragments.PinToTopFragment;
import com.lannovel.monetize.upgradead.fragments.PremiumFragment;
import com.lannovel.old.models.Metacategory;
import com.lannovel.old.models.Subcategory;
import com.lannovel.shortlist.cars.AdCompareActivity;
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
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The home-ads screens the manifest registers that no other test opens: a seller's ads, the ad
 * comparison, the pin-to-top and premium sections of upgrade your ad, a category's home page and
 * the pending-activities tiles of the personalized home.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsScreensTest {

    private LocalTestServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        KeyValue.insertKeyValue(RuntimeEnvironment.getApplication(), "post_ad_session", null);
        server.close();
    }

    /** Whether a fragment of that class is open anywhere under the manager. */
    private static boolean shows(FragmentManager manager, Class<?> page) {
        for (Fragment fragment : manager.getFragments()) {
            if (page.isInstance(fragment) || (fragment.isAdded() && shows(fragment.getChildFragmentManager(), page))) {
                return true;
            }
        }
        return false;
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void aSellersAdsAreSearchedByTheSellersEmail() throws Exception {
        server.reply("/mqdp/v1/search", 200, "{}");
        final ViewAllAdsVAP ads = open(ViewAllAdsVAP.class, new Intent()
                .putExtra("adModel", "{\"email\":\"seller@mail.example\"}").putExtra("cityId", 23L));

        RecordedRequest search = server.take("/mqdp/v1/search");
        assertNotNull(search);
        String body = search.getBody().readUtf8();
        assertTrue(body, body.contains("\"email\":\"seller@mail.example\""));
        assertTrue(body.contains("\"cityId\":\"23\""));
        LocalTestServer.idleUntil(() -> ads.messageView.getVisibility() == View.VISIBLE);

        assertEquals(ads.getString(R.string.view_all_ads_empty), ads.messageView.getText().toString());
    }

    @Test
    public void aSellersAdWithoutACityIsListed() throws Exception {
        server.reply("/mqdp/v1/search", 200, "{\"SearchApplicationResponse\":{\"SearchApplication\":{\"total\":1,\"ads\":[{\"id\":\"100\","
                + "\"title\":\"Teak sofa\",\"images\":[],\"metacategory\":{\"gid\":\"20\"},\"subcategory\":{\"gid\":\"227\"},\"attributes\":{}}]}}}");
        final ViewAllAdsVAP ads = open(ViewAllAdsVAP.class, new Intent().putExtra("email", "seller@mail.example"));
        LocalTestServer.idleUntil(() -> ads.adapter.getItemCount() == 2);

        ads.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        ads.recyclerView.layout(0, 0, 1080, 1920);

        assertEquals("Teak sofa", ((TextView) ads.recyclerView.getChildAt(1).findViewById(R.id.top_text)).getText().toString());
    }

    @Test
    public void twoAdsAreComparedPriceFirst() throws Exception {
        server.reply("/public/compareAds", 200, "{\"CompareAdsResponse\":{\"CompareAds\":{"
                + "\"ads\":[{\"title\":\"Swift 2015\"},{\"title\":\"i20 2016\"}],"
                + "\"attributes\":[{\"attributeType\":\"attribute_Color\",\"attributeValue\":[\"Red\"],\"differ\":1},"
                + "{\"attributeType\":\"attribute_Price\",\"attributeValue\":[\"450000\"]}]}}}");
        final AdCompareActivity compare = open(AdCompareActivity.class, new Intent()
                .putExtra("ADID_1", 11L).putExtra("ADID_2", 12L).putExtra("SUBCATID", "71"));

        RecordedRequest asked = server.take("/public/compareAds");
        assertNotNull(asked);
        assertEquals("11,12", asked.getRequestUrl().queryParameter("adIds"));
        final LinearLayout rows = compare.findViewById(R.id.comparison);
        LocalTestServer.idleUntil(() -> rows.getChildCount() == 2);

        assertEquals(2, rows.getChildCount());
        assertEquals("Price", ((TextView) rows.getChildAt(0).findViewById(R.id.compare_attribute)).getText().toString());
        assertEquals("450000", ((TextView) rows.getChildAt(0).findViewById(R.id.compare_value)).getText().toString());
    }

    @Test
    public void pinToTopAndPremiumPricesShowTheirSections() throws Exception {
        server.reply("/monetization/pricing/v1/getPlanPrice", 200, "{\"prices\":{"
                + "\"PIN_TO_TOP\":{\"validityPriceMap\":{\"7\":\"149\"}},\"T\":{\"validityPriceMap\":{\"30\":\"499\"}}}}");
        MyAdsResponse.MyAdsApplication.Ad ad = new MyAdsResponse.MyAdsApplication.Ad();
        ad.id = "123";
        ad.title = "Red bicycle";
        ad.metacategory = new Metacategory();
        ad.metacategory.gid = "6";
        ad.subcategory = new Subcategory();
        ad.subcategory.gid = "61";
        final UpgradeYourAdActivity upgrade = open(UpgradeYourAdActivity.class, new Intent().putExtra("ad", ad));

        assertNotNull(server.take("/monetization/pricing/v1/getPlanPrice"));
        LocalTestServer.idleUntil(() -> upgrade.getSupportFragmentManager().findFragmentById(R.id.upgrade_section_premium) != null);

        assertTrue(upgrade.getSupportFragmentManager().findFragmentById(R.id.upgrade_section_p2t) instanceof PinToTopFragment);
        assertTrue(upgrade.getSupportFragmentManager().findFragmentById(R.id.upgrade_section_premium) instanceof PremiumFragment);
    }

    @Test
    public void aCategoryWithoutAHomeOfItsOwnOpensTheCategoryPageThatListsItsAds() {
        HomePageActivity_new home = open(HomePageActivity_new.class, new Intent().putExtra("fId", 6L));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CategoryPageFragment);

        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.category_page_view_all).performClick();

        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchAndBrowseActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(6L, list.getBundleExtra("params").getLong("catid_gId"));
    }

    @Test
    public void anUnfinishedAdShowsItsResumeTileOnThePersonalizedHome() throws Exception {
        KeyValue.insertKeyValue(RuntimeEnvironment.getApplication(), "post_ad_session", "{\"categoryId\":71}");
        server.reply("/mqdp/v1/getLayoutComponents", 200,
                "{\"getLayoutComponentsResponse\":{\"getLayoutComponents\":{\"componetList\":[{\"componentId\":51}]}}}");
        final PersonalizedHomePageActivity home = open(PersonalizedHomePageActivity.class, new Intent());

        assertNotNull(server.take("/mqdp/v1/getLayoutComponents"));
        LocalTestServer.idleUntil(() -> shows(home.getSupportFragmentManager(), PostAdResumeFragment.class));

        assertTrue(shows(home.getSupportFragmentManager(), PostAdResumeFragment.class));
    }

    @Test
    public void theInterestsComponentGreetsTheUserOnThePersonalizedHome() throws Exception {
        server.reply("/mqdp/v1/getLayoutComponents", 200,
                "{\"getLayoutComponentsResponse\":{\"getLayoutComponents\":{\"componetList\":[{\"componentId\":98}]}}}");
        final PersonalizedHomePageActivity home = open(PersonalizedHomePageActivity.class, new Intent());

        assertNotNull(server.take("/mqdp/v1/getLayoutComponents"));
        LocalTestServer.idleUntil(() -> home.findViewById(R.id.tv_hello) != null);

        assertEquals("Hello Marketly User", ((TextView) home.findViewById(R.id.tv_hello)).getText().toString());
    }
}
