package com.lannovel.homeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.monetize.upgradead.UpgradeYourAdActivity;
import com.lannovel.monetize.upgradead.fragments.MoveToTopFragment;
import com.lannovel.old.models.Metacategory;
import com.lannovel.old.models.Subcategory;
import com.lannovel.testsupport.LocalTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Upgrade your ad: the plan prices decide which sections the screen shows; each section appears
 * once its fragment has bound its price.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsUpgradeAdTest {

    private static final String PLAN_PRICE = "/monetization/pricing/v1/getPlanPrice";
    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private static MyAdsResponse.MyAdsApplication.Ad ad() {
        MyAdsResponse.MyAdsApplication.Ad ad = new MyAdsResponse.MyAdsApplication.Ad();
        ad.id = "123";
        ad.title = "Red bicycle";
        ad.location = "Indiranagar";
        ad.metacategory = new Metacategory();
        ad.metacategory.name = "Sports";
        ad.metacategory.gid = "6";
        ad.subcategory = new Subcategory();
        ad.subcategory.gid = "61";
        return ad;
    }

    @Test
    public void movetoTopPriceShowsTheMoveToTopSectionWithItsPrice() throws Exception {
        server.reply(PLAN_PRICE, 200, "{\"prices\":{\"MOVE_TO_TOP\":{\"validityPriceMap\":{\"7\":\"99\"}}}}");
        Intent intent = new Intent();
        intent.putExtra("ad", ad());
        final UpgradeYourAdActivity activity = Robolectric.buildActivity(UpgradeYourAdActivity.class, intent).setup().get();
        final View section = activity.findViewById(R.id.upgrade_section_m2t);

        RecordedRequest priced = server.take(PLAN_PRICE);
        assertEquals("123", JsonParser.parseString(priced.getBody().readUtf8()).getAsJsonObject().get("adId").getAsString());
        LocalTestServer.idleUntil(() -> section.getVisibility() == View.VISIBLE);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.upgrade_section_m2t) instanceof MoveToTopFragment);
        assertEquals(View.VISIBLE, section.getVisibility());
        assertEquals("Red bicycle", ((TextView) activity.findViewById(R.id.ad_title_text)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.upgrade_section_spotlight).getVisibility());
    }

    @Test
    public void moveToTopOnAnAdWithoutCityGoesOnToPayment() throws Exception {
        server.reply(PLAN_PRICE, 200, "{\"prices\":{\"MOVE_TO_TOP\":{\"validityPriceMap\":{\"7\":\"99\"}}}}");
        Intent intent = new Intent();
        intent.putExtra("ad", ad());
        final UpgradeYourAdActivity activity = Robolectric.buildActivity(UpgradeYourAdActivity.class, intent).setup().get();
        server.take(PLAN_PRICE);
        final View button = activity.findViewById(R.id.move_to_top_button);
        LocalTestServer.idleUntil(() -> button.isShown());

        button.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();

        // a guest is asked to log in before paying
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
    }

    @Test
    public void withoutAnyPricedPlanTheScreenCloses() throws Exception {
        server.reply(PLAN_PRICE, 200, "{\"prices\":{}}");
        Intent intent = new Intent();
        intent.putExtra("ad", ad());
        UpgradeYourAdActivity activity = Robolectric.buildActivity(UpgradeYourAdActivity.class, intent).setup().get();

        server.take(PLAN_PRICE);
        LocalTestServer.idleUntil(activity::isFinishing);

        assertTrue(activity.isFinishing());
    }
}
