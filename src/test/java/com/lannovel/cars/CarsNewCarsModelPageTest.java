package com.lannovel.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.cars.msp.NewCarsModelFragment;
import com.lannovel.cars.newcars.activity.CarsVariantActivity;
import com.lannovel.cars.newcars.activity.OnRoadPriceActivity;
import com.lannovel.cars.newcars.fragments.ModelFuelFragment;
import com.lannovel.cars.newcars.fragments.NewCarsOnRoadPriceSection;
import com.lannovel.cars.newcars.fragments.SimilarCarsSectionFragment;
import com.lannovel.cars.newcars.fragments.upcomingcars.CarsEntityFlowCtaSection;
import com.lannovel.cars.newcars.fragments.upcomingcars.UpcomingCarsModelFragment;
import com.lannovel.cars.newcars.model.NewCarsModelPage.NewCarsModelPageResponse;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.vapv2.VapSection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The sections of a new-car model page, each bound to the model page handed to it as the page's
 * ad: the model with its variants by fuel, the on-road price, similar cars, the used-car counts and
 * the specs of an upcoming model.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsNewCarsModelPageTest {

    static final String MODEL = "{\"ModelPageResponse\":{\"ModelPage\":{\"carMake\":{\"make\":\"Maruti\",\"makeId\":10},"
            + "\"carModel\":{\"model\":\"Swift\",\"modelId\":20},\"minPrice\":550000,\"mileage\":21.5,\"engineCapacity\":1197,"
            + "\"colors\":\"Pearl White:#FFFFFF,Fire Red:#FF0000\",\"usedCarStats\":{\"assuredCount\":12,\"usedCount\":40},"
            + "\"variantInfoList\":[{\"carVariant\":\"LXI\",\"variantId\":\"301\",\"fuelType\":\"Petrol\",\"price\":550000},"
            + "{\"carVariant\":\"VXI\",\"variantId\":\"302\",\"fuelType\":\"Petrol\",\"price\":620000},"
            + "{\"carVariant\":\"VDI\",\"variantId\":\"303\",\"fuelType\":\"Diesel\",\"price\":700000}]}}}";

    private LocalTestServer server;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private <T extends VapSection> T show(T section) {
        GetAdModel ad = new GetAdModel();
        ad.GetAdResponse = new GetAdModel.GetAdResponse();
        ad.GetAdResponse.GetAd = new Gson().fromJson(MODEL, NewCarsModelPageResponse.class);
        section.adHolder = ad;
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, section).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return section;
    }

    @Test
    public void modelShowsItsColoursAndVariantsByFuelAndTheOfferInTheUsersCity() throws Exception {
        UserUtils.setCityId(23L, host);
        UserUtils.setCityName("Pune");
        server.reply("/cnb/offer/v2/find", "{\"offers\":[{\"title\":\"Festive offer\",\"description\":\"Save 20,000\"}]}");
        NewCarsModelFragment model = show(new NewCarsModelFragment());

        assertEquals("Maruti Swift", model.viewHolder.modelHeading.getText().toString());
        assertEquals("21.5", ((TextView) model.getView().findViewById(R.id.kmpl)).getText().toString());
        assertEquals(2, model.viewHolder.exteriorColorsLayout.getChildCount());
        assertEquals(2, model.viewHolder.modelPager.getAdapter().getCount());

        RecordedRequest offers = server.take("/cnb/offer/v2/find");
        assertTrue(offers.getBody().readUtf8().contains("\"cityIds\":[23]"));
        LocalTestServer.idleUntil(() -> model.detailsView.getVisibility() == View.VISIBLE);
        assertEquals("Festive offer", ((TextView) model.detailsView.findViewById(R.id.cars_model_year)).getText().toString());

        // the fuel pages list their variants; a variant opens its page
        View pager = model.viewHolder.modelPager;
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        pager.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        ModelFuelFragment fuel = null;
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ModelFuelFragment && fragment.getView() != null) {
                fuel = (ModelFuelFragment) fragment;
                break;
            }
        }
        assertNotNull(fuel);
        assertEquals("Maruti", fuel.brandName);
        LinearLayout rows = (LinearLayout) ((LinearLayout) fuel.getView()).getChildAt(0);
        assertEquals(fuel.fuelTypes.size(), rows.getChildCount());
        rows.getChildAt(0).performClick();
        Intent variant = shadowOf(host).getNextStartedActivity();
        assertEquals(CarsVariantActivity.class.getName(), variant.getComponent().getClassName());
        assertEquals("Swift", variant.getBundleExtra("variantBundle").getString("model"));
    }

    @Test
    public void onRoadPriceSectionHidesItsDetailsWithoutACityAndOpensThePrice() {
        NewCarsOnRoadPriceSection section = show(new NewCarsOnRoadPriceSection());
        assertEquals("Maruti", section.makeName);
        assertEquals(View.GONE, section.detailsView.getVisibility());
        section.onRoadPriceView.performClick();
        Intent price = shadowOf(host).getNextStartedActivity();
        assertEquals(OnRoadPriceActivity.class.getName(), price.getComponent().getClassName());
        assertEquals("Swift", price.getStringExtra("model"));
    }

    @Test
    public void similarCarsOfTheCheapestVariantAreListed() throws Exception {
        server.reply("/cnb/newcars/v1/similarcars", "{\"similarCars\":[{\"make\":\"Hyundai\",\"model\":\"i20\",\"variant\":\"Sportz\",\"exShowroomPrice\":720000}]}");
        SimilarCarsSectionFragment section = show(new SimilarCarsSectionFragment());
        RecordedRequest request = server.take("/cnb/newcars/v1/similarcars");
        assertEquals("301", request.getRequestUrl().queryParameter("variantId"));
        assertEquals("20", request.getRequestUrl().queryParameter("modelId"));
        LinearLayout list = section.getView().findViewById(R.id.similar_cars_list);
        LocalTestServer.idleUntil(() -> list.getChildCount() > 0);
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().startsWith("Hyundai i20 Sportz"));
    }

    @Test
    public void usedCarCountsAndUpcomingSpecsOfTheModel() {
        CarsEntityFlowCtaSection counts = show(new CarsEntityFlowCtaSection());
        assertTrue(counts.usedCountView.getText().toString().contains("40"));
        assertTrue(counts.assuredCountView.getText().toString().contains("12"));

        UpcomingCarsModelFragment specs = show(new UpcomingCarsModelFragment());
        assertEquals("Maruti Swift", specs.detailViews.titleView.getText().toString());
        assertEquals("1197", ((TextView) specs.getView().findViewById(R.id.engine_capacity_value)).getText().toString());
        assertEquals("Petrol", ((TextView) specs.getView().findViewById(R.id.fuel_type_value)).getText().toString());
        assertTrue(!specs.progressDialog.isShowing());
    }
}
