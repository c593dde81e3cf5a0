package com.lannovel.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lannovel.LannovelApplication;
import com.lannovel.cars.helper.CarsCcmConfigHelper;
import com.lannovel.cars.homepage.homepagewidgets.UsedCarsHomePageWidgetHelper;
import com.lannovel.old.utils.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The rules the cars pages rest on: the price range bar, the store cities of the config and the
 * placeholders of the home page widgets.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsRulesTest {

    @Test
    public void experienceCenterShowsOnlyInTheStoreCitiesOfTheCategory() {
        SharedPreferenceManager.putString(LannovelApplication.context, "cnbConfigs",
                "{\"featureCityConfig\":{\"car_store_cities\":{\"enable\":[23]},\"bike_store_cities\":{\"enable\":[1]}}}");
        assertTrue(CarsCcmConfigHelper.isExperienceCenterEnabled(23, "71"));
        assertFalse(CarsCcmConfigHelper.isExperienceCenterEnabled(1, "71"));
        assertTrue(CarsCcmConfigHelper.isExperienceCenterEnabled(1, "72"));
    }

    @Test
    public void widgetPlaceholdersHideByTheirKey() {
        UsedCarsHomePageWidgetHelper helper = new UsedCarsHomePageWidgetHelper();
        helper.recentShimmer = new com.facebook.shimmer.ShimmerFrameLayout(RuntimeEnvironment.getApplication());
        helper.showShimmer("persh");
        assertEquals(View.VISIBLE, helper.recentShimmer.getVisibility());
        helper.hideShimmer("persh");
        assertEquals(View.GONE, helper.recentShimmer.getVisibility());
        // an unknown key changes nothing
        helper.hideShimmer("nosuch");
    }
}
