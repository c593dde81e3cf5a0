package com.lannovel.homeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.monetize.upgradead.UpgradeYourAdActivity;
import com.lannovel.monetize.upgradead.fragments.MoveToTopFragment;
import com.lannovel.old.models.Metacategory;
import com.lannovel.old.models.Subcategory;

import handlers.AnimationEndListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Upgrade your ad: the plan prices decide which sections the screen shows; each section appears
 * once its fragment has bound its price.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsUpgradeAdTest {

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
    public void movetoTopPriceShowsTheMoveToTopSectionWithItsPrice() {
        Intent intent = new Intent();
        intent.putExtra("ad", ad());
        UpgradeYourAdActivity activity = Robolectric.buildActivity(UpgradeYourAdActivity.class, intent).setup().get();
        View section = activity.findViewById(R.id.upgrade_section_m2t);
        assertEquals(View.GONE, section.getVisibility());

        AnimationEndListener.onPlanPrices(activity, JsonParser.parseString(
                "{\"prices\":{\"MOVE_TO_TOP\":{\"validityPriceMap\":{\"7\":\"99\"}}}}").getAsJsonObject());
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.upgrade_section_m2t) instanceof MoveToTopFragment);
        assertEquals(View.VISIBLE, section.getVisibility());
        assertEquals("Red bicycle", ((TextView) activity.findViewById(R.id.ad_title_text)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.upgrade_section_spotlight).getVisibility());
    }

    @Test
    public void withoutAnyPricedPlanTheScreenCloses() {
        Intent intent = new Intent();
        intent.putExtra("ad", ad());
        UpgradeYourAdActivity activity = Robolectric.buildActivity(UpgradeYourAdActivity.class, intent).setup().get();

        AnimationEndListener.onPlanPrices(activity, JsonParser.parseString("{\"prices\":{}}").getAsJsonObject());

        assertTrue(activity.isFinishing());
    }
}
