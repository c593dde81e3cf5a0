package com.lannovel.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.browse.ScreenTextsTest;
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
import com.lannovel.ui.activity.DeeplinkRedirectionActivity;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.VapSection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The new-car model page, opened by the app's Cars/model link and loaded from the new-cars API:
 * the model with its variants by fuel and offers, the on-road price, similar cars and the used-car
 * counts; and the specs section of an upcoming model (bound to a model page handed to it).
 */
@RunWith(RobolectricTestRunner.class)
public class CarsNewCarsModelPageTest {

    static final String MODEL = "{\"ModelPageResponse\":{\"ModelPage\":{\"carMake\":{\"make\":\"Maruti\",\"makeId\":10},"
            + "\"carModel\":{\"model\":\"Swift\",\"modelId\":20},\"minPrice\":550000,\"mileage\":21.5,\"engineCapacity\":1197,"
            + "\"colors\":\"Pearl White:#FFFFFF,Fire Red:#FF0000\",\"usedCarStats\":{\"assuredCount\":12,\"usedCount\":40},"
            + "\"variantInfoList\":[{\"carVariant\":\"LXI\",\"variantId\":\"301\",\"fuelType\":\"Petrol\",\"price\":550000},"
            + "{\"carVariant\":\"VXI\",\"variantId\":\"302\",\"fuelType\":\"Petrol\",\"price\":620000},"
            + "{\"carVariant\":\"VDI\",\"variantId\":\"303\",\"fuelType\":\"Diesel\",\"price\":700000}]}}}";

    static final String OTHER_MODEL = "{\"ModelPageResponse\":{\"ModelPage\":{\"carMake\":{\"make\":\"Hyundai\",\"makeId\":11},"
            + "\"carModel\":{\"model\":\"i20\",\"modelId\":31},\"minPrice\":720000,\"mileage\":18.6,\"usedCarStats\":{\"assuredCount\":5,\"usedCount\":22},"
            + "\"variantInfoList\":[{\"carVariant\":\"Magna\",\"variantId\":\"401\",\"fuelType\":\"Petrol\",\"price\":720000},"
            + "{\"carVariant\":\"Sportz\",\"variantId\":\"402\",\"fuelType\":\"Diesel\",\"price\":850000},"
            + "{\"carVariant\":\"Asta\",\"variantId\":\"403\",\"fuelType\":\"CNG\",\"price\":900000}]}}}";

    private LocalTestServer server;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
        // the new-cars API answers the model page of the brand and model asked for
        server.answerer = request -> !"/cnb/newcars/modelPage".equals(request.getRequestUrl().encodedPath()) ? null
                : "Maruti".equals(request.getRequestUrl().queryParameter("brand")) && "Swift".equals(request.getRequestUrl().queryParameter("model")) ? MODEL
                : "Hyundai".equals(request.getRequestUrl().queryParameter("brand")) && "i20".equals(request.getRequestUrl().queryParameter("model")) ? OTHER_MODEL
                : null;
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /** The app's Cars/model link of a brand's model, opened as the app routes it; its page once loaded. */
    private VAPActivity openModelLink(String brand, String model) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.classifieds.example/Cars/model/" + brand + "/" + model));
        Robolectric.buildActivity(DeeplinkRedirectionActivity.class, link).setup();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VAPActivity.class.getName(), page.getComponent().getClassName());
        VAPActivity activity = Robolectric.buildActivity(VAPActivity.class, page).setup().get();
        LocalTestServer.idleUntil(() -> CarsAdPageTest.find(activity.getSupportFragmentManager(), NewCarsModelFragment.class) != null
                && CarsAdPageTest.find(activity.getSupportFragmentManager(), NewCarsModelFragment.class).modelPageResponse != null);
        return activity;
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
    public void modelLinkShowsEachModelsPageWithItsVariantsByFuelAndAsksForOffersInTheUsersCity() throws Exception {
        UserUtils.setCityId(23L, RuntimeEnvironment.getApplication());
        UserUtils.setCityName("Pune");
        server.reply("/cnb/offer/v2/find", "{\"offers\":[{\"title\":\"Festive offer\",\"description\":\"Save 20,000\"}]}");
        VAPActivity activity = openModelLink("Maruti", "Swift");
        NewCarsModelFragment model = CarsAdPageTest.find(activity.getSupportFragmentManager(), NewCarsModelFragment.class);

        assertEquals("Maruti Swift", model.viewHolder.modelHeading.getText().toString());
        assertEquals("₹ 5.5 L", model.viewHolder.modelPrice.getText().toString());
        assertEquals("21.5", ((TextView) model.getView().findViewById(R.id.kmpl)).getText().toString());
        assertEquals(2, model.viewHolder.exteriorColorsLayout.getChildCount());
        assertEquals(2, model.viewHolder.modelPager.getAdapter().getCount());

        RecordedRequest offers = server.take("/cnb/offer/v2/find");
        assertTrue(offers.getBody().readUtf8().contains("\"cityIds\":[23]"));
        LocalTestServer.idleUntil(() -> model.detailsView.getVisibility() == View.VISIBLE);
        assertEquals("Festive offer", ((TextView) model.detailsView.findViewById(R.id.cars_model_year)).getText().toString());
        // no shown text restates its view's name (the fuel rows lack mileage, power and transmission)
        assertEquals(new ArrayList<String>(), ScreenTextsTest.textsNamingTheirView(activity.getWindow().getDecorView()));

        // the fuel pages list their variants (the pager as tall as the shown fuel's rows); a variant opens its page
        ModelFuelFragment fuel = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ModelFuelFragment && fragment.getView() != null) {
                fuel = (ModelFuelFragment) fragment;
                break;
            }
        }
        assertNotNull(fuel);
        assertEquals("Maruti", fuel.brandName);
        LinearLayout rows = (LinearLayout) ((LinearLayout) fuel.getView()).getChildAt(0);
        assertEquals(2, rows.getChildCount());
        assertTrue(model.viewHolder.modelPager.getHeight() >= rows.getHeight() && rows.getHeight() > 0);
        rows.getChildAt(0).performClick();
        Intent variant = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarsVariantActivity.class.getName(), variant.getComponent().getClassName());
        assertEquals("Swift", variant.getBundleExtra("variantBundle").getString("model"));

        // another model's link shows that model
        VAPActivity other = openModelLink("Hyundai", "i20");
        NewCarsModelFragment otherModel = CarsAdPageTest.find(other.getSupportFragmentManager(), NewCarsModelFragment.class);
        assertEquals("Hyundai i20", otherModel.viewHolder.modelHeading.getText().toString());
        assertEquals(3, otherModel.viewHolder.modelPager.getAdapter().getCount());
    }

    @Test
    public void onRoadPriceOfTheModelHidesItsDetailsWithoutACityAndOpensThePrice() throws Exception {
        UserUtils.setCityId(0L, RuntimeEnvironment.getApplication());
        VAPActivity activity = openModelLink("Maruti", "Swift");
        NewCarsOnRoadPriceSection section = CarsAdPageTest.find(activity.getSupportFragmentManager(), NewCarsOnRoadPriceSection.class);
        assertEquals("Maruti", section.makeName);
        assertEquals(View.GONE, section.detailsView.getVisibility());
        section.onRoadPriceView.performClick();
        Intent price = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnRoadPriceActivity.class.getName(), price.getComponent().getClassName());
        assertEquals("Swift", price.getStringExtra("model"));
    }

    @Test
    public void similarCarsOfTheModelsCheapestVariantAreListed() throws Exception {
        server.reply("/cnb/newcars/v1/similarcars", "{\"similarCars\":[{\"make\":\"Hyundai\",\"model\":\"i20\",\"variant\":\"Sportz\",\"exShowroomPrice\":720000},"
                + "{\"make\":\"Tata\",\"model\":\"Altroz\",\"variant\":\"XZ\",\"exShowroomPrice\":800000}]}");
        VAPActivity activity = openModelLink("Maruti", "Swift");
        RecordedRequest request = server.take("/cnb/newcars/v1/similarcars");
        assertEquals("301", request.getRequestUrl().queryParameter("variantId"));
        assertEquals("20", request.getRequestUrl().queryParameter("modelId"));
        SimilarCarsSectionFragment section = CarsAdPageTest.find(activity.getSupportFragmentManager(), SimilarCarsSectionFragment.class);
        LinearLayout list = section.getView().findViewById(R.id.similar_cars_list);
        LocalTestServer.idleUntil(() -> list.getChildCount() > 1);
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().startsWith("Hyundai i20 Sportz"));
        assertTrue(((TextView) list.getChildAt(1)).getText().toString().startsWith("Tata Altroz XZ"));
    }

    @Test
    public void usedCarCountsOfTheModelAndUpcomingSpecs() throws Exception {
        VAPActivity activity = openModelLink("Maruti", "Swift");
        CarsEntityFlowCtaSection counts = CarsAdPageTest.find(activity.getSupportFragmentManager(), CarsEntityFlowCtaSection.class);
        assertEquals("Used cars (40)", counts.usedCountView.getText().toString());
        assertEquals("Assured cars (12)", counts.assuredCountView.getText().toString());

        // the upcoming model's specs section: no page of the app shows it, so it is started here
        UpcomingCarsModelFragment specs = show(new UpcomingCarsModelFragment());
        assertEquals("Maruti Swift", specs.detailViews.titleView.getText().toString());
        assertEquals("1197", ((TextView) specs.getView().findViewById(R.id.engine_capacity_value)).getText().toString());
        assertEquals("Petrol", ((TextView) specs.getView().findViewById(R.id.fuel_type_value)).getText().toString());
        assertTrue(!specs.progressDialog.isShowing());
    }
}
