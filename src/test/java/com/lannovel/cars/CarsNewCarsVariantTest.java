package com.lannovel.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.cars.newcars.activity.CarsVariantActivity;
import com.lannovel.cars.newcars.activity.CarsVariantSpecsFeatures;
import com.lannovel.cars.newcars.activity.OnRoadPriceActivity;
import com.lannovel.cars.newcars.fragments.CarsVariantFragment;
import com.lannovel.cars.newcars.fragments.VariantOverViewFragment;
import com.lannovel.cars.newcars.fragments.VariantSpecificationsFragment;
import com.lannovel.cars.vapV2.CNBVapUtils;
import com.lannovel.testsupport.LocalTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * A new-car variant's page (as the variant deep link opens it), loaded from the server, with its
 * overview and specification tabs, and the on-road price page it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsNewCarsVariantTest {

    static final String VARIANT = "{\"VariantPageResponse\":{\"VariantPage\":{\"car_make\":\"Maruti\",\"car_model\":\"Swift\","
            + "\"car_trim\":\"VXI\",\"ex_showroom_price\":650000,\"mileage_city\":21.5,\"primary_fuel_type\":\"Petrol\","
            + "\"transmission\":\"Manual\",\"engine\":{\"displacement_cc\":1197,\"max_power_bhp\":82,\"engine_type\":\"K12\"}}}}";

    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private CarsVariantFragment openVariant() {
        Bundle variant = new Bundle();
        variant.putString("brand", "Maruti");
        variant.putString("model", "Swift");
        variant.putString("variant", "VXI");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarsVariantActivity.class)
                .putExtra("variantBundle", variant).putExtra("fromGA", "deeplink");
        CarsVariantActivity activity = Robolectric.buildActivity(CarsVariantActivity.class, intent).setup().get();
        return (CarsVariantFragment) activity.getSupportFragmentManager().findFragmentById(R.id.cars_variant_fragment);
    }

    @Test
    public void variantPageShowsTheCarWithItsOverviewAndSpecificationTabs() throws Exception {
        server.reply("/cnb/newcars/variantPage", VARIANT);
        CarsVariantFragment page = openVariant();
        assertEquals("Maruti Swift VXI", page.titleText.getText().toString());
        RecordedRequest request = server.take("/cnb/newcars/variantPage");
        assertEquals("VXI", request.getRequestUrl().queryParameter("variant"));

        LocalTestServer.idleUntil(() -> page.pagerHolder.viewPager.getAdapter() != null);
        assertEquals("Maruti", page.brandText.getText().toString());
        assertEquals(CNBVapUtils.formatRupees(650000), page.pagerHolder.titleView.getText().toString());
        assertEquals(2, page.pagerHolder.tabLayout.getTabCount());

        ViewGroup pager = page.pagerHolder.viewPager;
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        pager.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        VariantOverViewFragment overview = null;
        VariantSpecificationsFragment specs = null;
        for (Fragment child : page.getChildFragmentManager().getFragments()) {
            if (child instanceof VariantOverViewFragment) {
                overview = (VariantOverViewFragment) child;
            } else if (child instanceof VariantSpecificationsFragment) {
                specs = (VariantSpecificationsFragment) child;
            }
        }
        assertNotNull(overview);
        assertNotNull(specs);
        // mileage, engine, power, fuel and transmission
        GridView grid = overview.imageGrid;
        assertEquals(5, grid.getAdapter().getCount());
        View tile = grid.getAdapter().getView(0, null, grid);
        assertEquals("21.5 kmpl", ((TextView) tile.findViewById(R.id.main_title)).getText().toString());

        // only the engine group has values; a tap opens its rows
        assertEquals(1, specs.headerItems.size());
        TextView engine = specs.getView().findViewById(R.id.headerText);
        assertEquals("Engine", engine.getText().toString());
        engine.performClick();
        Intent rows = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(CarsVariantSpecsFeatures.class.getName(), rows.getComponent().getClassName());
        assertEquals("Engine", rows.getStringExtra("specsTitle"));
        CarsVariantSpecsFeatures specsPage = Robolectric.buildActivity(CarsVariantSpecsFeatures.class, rows).setup().get();
        assertEquals(3, specsPage.specsContainer.getChildCount());
        boolean engineType = false;
        for (int i = 0; i < 3; i++) {
            engineType |= "K12".contentEquals(((TextView) specsPage.specsContainer.getChildAt(i).findViewById(R.id.property_details)).getText());
        }
        assertTrue(engineType);

        // the on-road price heading opens this car's on-road price
        page.getView().findViewById(R.id.onRoadPriceHeading).performClick();
        Intent onRoad = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(OnRoadPriceActivity.class.getName(), onRoad.getComponent().getClassName());
        assertEquals("Swift", onRoad.getStringExtra("model"));
    }

    @Test
    public void variantPageThatFailsToLoadTellsSo() throws Exception {
        server.reply("/cnb/newcars/variantPage", 500, "{}");
        CarsVariantFragment page = openVariant();
        assertNotNull(server.take("/cnb/newcars/variantPage"));
        LocalTestServer.idleUntil(() -> !page.progressDialog.isShowing());
        assertEquals(page.getString(R.string.variant_page_not_available), ShadowToast.getTextOfLatestToast());
        assertEquals(null, page.pagerHolder.viewPager.getAdapter());
    }

    @Test
    public void onRoadPriceAsksForACityThenShowsThePriceBreakup() throws Exception {
        server.reply("/cnb/newcars/getAttributeValues", "{\"AttributeValuesResponse\":{\"AttributeValues\":[{\"value\":\"Pune\"},{\"value\":\"Delhi\"}]}}");
        server.reply("/cnb/newcars/getOnRoadPrice", "{\"OnRaodPriceResponse\":{\"onRoadPrice\":{\"exshowroom_price\":650000,"
                + "\"onroad_price\":742000.0,\"registration_charge\":52000,\"insurance_premium\":30000.0,\"lifetime_tax\":10000.0}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnRoadPriceActivity.class)
                .putExtra("brand", "Maruti").putExtra("model", "Swift").putExtra("variant", "VXI");
        OnRoadPriceActivity activity = Robolectric.buildActivity(OnRoadPriceActivity.class, intent).setup().get();

        // the user has no city yet: the cities are offered
        LocalTestServer.idleUntil(() -> activity.dialogCity != null);
        assertEquals("Swift", activity.etModel.getText().toString());
        assertTrue(activity.dialogCity.isShowing());
        shadowOf(activity.dialogCity).clickOnItem(0);
        assertEquals("Pune", activity.tvCityLabel.getText().toString());

        RecordedRequest request = server.take("/cnb/newcars/getOnRoadPrice");
        assertEquals("Maruti", request.getRequestUrl().queryParameter("brand"));
        assertEquals("VXI", request.getRequestUrl().queryParameter("variant"));
        LocalTestServer.idleUntil(() -> activity.layoutPriceBreakup.getVisibility() == View.VISIBLE);
        assertEquals(CNBVapUtils.formatRupees(742000.0), activity.tvTotalOnRoad.getText().toString());
        assertEquals(CNBVapUtils.formatRupeesFromLong(52000), activity.tvRto.getText().toString());
    }

    @Test
    public void onRoadPriceWithoutAPriceHidesTheBreakup() throws Exception {
        server.reply("/cnb/newcars/getAttributeValues", "{\"AttributeValuesResponse\":{\"AttributeValues\":[{\"value\":\"Pune\"}]}}");
        server.reply("/cnb/newcars/getOnRoadPrice", 404, "{}");
        OnRoadPriceActivity activity = Robolectric.buildActivity(OnRoadPriceActivity.class,
                new Intent().putExtra("brand", "Maruti").putExtra("model", "Swift")).setup().get();
        LocalTestServer.idleUntil(() -> activity.dialogCity != null);
        shadowOf(activity.dialogCity).clickOnItem(0);
        assertNotNull(server.take("/cnb/newcars/getOnRoadPrice"));
        LocalTestServer.idleUntil(() -> activity.getString(R.string.on_road_price_not_available).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.layoutPriceBreakup.getVisibility());
    }
}
