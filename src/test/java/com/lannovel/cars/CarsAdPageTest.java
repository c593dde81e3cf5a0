package com.lannovel.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.cars.vapV2.CarsVapSectionListCreator;
import com.lannovel.cars.vapV2.vapsections.BuyerSafetyTipsSection;
import com.lannovel.cars.newcars.activity.EmiCalculatorActivity;
import com.lannovel.cars.paymentcars.SampleInspectionReport;
import com.lannovel.cars.vapV2.vapmodels.carnationNew.ButterflyStatus;
import com.lannovel.cars.vapV2.vapsections.CarsDentsandDipsActivity;
import com.lannovel.cars.vapV2.vapsections.CarsVAPCTASection;
import com.lannovel.cars.vapV2.vapsections.CarsVAPsection_information;
import com.lannovel.cars.vapV2.vapsections.InspectionSummarySection;
import com.lannovel.cars.vapV2.vapsections.VehicleStoreSection;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.widget.LannovelEmptyLayout;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.vapv2.CnbVapAssuredBenefitsSection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The cars ad page: the sections a car ad gets, the assured benefits carousel, the dents and dips
 * report, the call screen of an ad, and the "sell your car" carousel that leads to the post-ad form.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsAdPageTest {

    static GetAdModel carAd(String offeringType, String otherAttributes) {
        return new Gson().fromJson("{\"GetAdResponse\":{\"GetAd\":{\"id\":\"11\",\"status\":0,\"isPoster\":false,"
                + (offeringType == null ? "" : "\"adOfferingType\":\"" + offeringType + "\",")
                + "\"subcategory\":{\"gid\":\"71\"},\"otherAttributes\":" + otherAttributes + "}}}", GetAdModel.class);
    }

    static boolean has(List sections, Class<?> type) {
        for (Object section : sections) {
            if (type.isInstance(section)) {
                return true;
            }
        }
        return false;
    }

    public static final String CAR_AD = "{\"GetAdResponse\":{\"GetAd\":{\"id\":\"11\",\"status\":0,\"isPoster\":false,\"title\":\"Swift VXi\","
            + "\"modified\":\"1700000000\",\"mobile\":\"9876543210\",\"location\":\"Baner\",\"city\":{\"id\":\"31\",\"name\":\"Pune\"},"
            + "\"metacategory\":{\"gid\":\"60\"},\"subcategory\":{\"gid\":\"71\"},\"images\":[\"a.jpg\",\"b.jpg\"],"
            + "\"attributes\":{\"Brand Name\":\"Maruti\",\"Model\":\"Swift\",\"Variant / Version\":\"VXi\",\"Year of Registration\":\"2016\","
            + "\"Price\":\"450000\",\"Fuel Type\":\"Petrol\",\"Kms Driven\":\"40000\"},\"otherAttributes\":{}}}}";

    public static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A car ad opened from the listing, its answer served (or refused with 404). */
    public static VAPActivity openCarAd(LocalTestServer server, int code) throws Exception {
        server.reply("/mqdp/v1/ad", code, code == 200 ? CAR_AD : "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VAPActivity.class)
                .putExtra("catId", "60").putExtra("adId", "11").putExtra("from", "snb");
        VAPActivity activity = Robolectric.buildActivity(VAPActivity.class, intent).setup().get();
        assertEquals("11", server.take("/mqdp/v1/ad").getRequestUrl().queryParameter("adId"));
        return activity;
    }

    @Test
    public void carAdPageShowsTheCarItsEmiLinkOpensTheCalculatorAndItsCallButtonAsksForTheBuyer() throws Exception {
        LocalTestServer server = new LocalTestServer(RuntimeEnvironment.getApplication());
        try {
            VAPActivity activity = openCarAd(server, 200);
            LocalTestServer.idleUntil(() -> find(activity.getSupportFragmentManager(), CarsVAPCTASection.class) != null
                    && find(activity.getSupportFragmentManager(), CarsVAPCTASection.class).callLayout != null);
            CarsVAPsection_information info = find(activity.getSupportFragmentManager(), CarsVAPsection_information.class);
            assertEquals("Maruti Swift VXi 2016", info.titleText.getText().toString());
            info.emiLinkView.performClick();
            Intent emi = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(EmiCalculatorActivity.class.getName(), emi.getComponent().getClassName());
            assertEquals("Swift", emi.getStringExtra("model"));

            // a private seller's car: the call button asks for the buyer's details, then verifies the mobile
            CarsVAPCTASection cta = find(activity.getSupportFragmentManager(), CarsVAPCTASection.class);
            assertEquals(View.VISIBLE, cta.callLayout.getVisibility());
            cta.callLayout.performClick();
            assertTrue(cta.dialog.isShowing());
            cta.nameInput.setText("Asha");
            cta.mobileInput.setText("9876543210");
            cta.dialog.findViewById(R.id.cnb_show_number_button).performClick();
            assertEquals("9876543210", org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra("mobile"));
        } finally {
            server.close();
        }
    }

    @Test
    public void carAdDetailsBoundAgainListTheirRowsOnce() throws Exception {
        LocalTestServer server = new LocalTestServer(RuntimeEnvironment.getApplication());
        try {
            VAPActivity activity = openCarAd(server, 200);
            LocalTestServer.idleUntil(() -> find(activity.getSupportFragmentManager(), CarsVAPsection_information.class) != null
                    && find(activity.getSupportFragmentManager(), CarsVAPsection_information.class).attributesContainer.getChildCount() > 0);
            CarsVAPsection_information info = find(activity.getSupportFragmentManager(), CarsVAPsection_information.class);
            // fuel type and kms driven
            assertEquals(2, info.attributesContainer.getChildCount());
            info.bindData();
            assertEquals(2, info.attributesContainer.getChildCount());
        } finally {
            server.close();
        }
    }

    @Test
    public void assuredCarAdWithoutOtherAttributesStillLoadsItsStore() throws Exception {
        LocalTestServer server = new LocalTestServer(RuntimeEnvironment.getApplication());
        try {
            server.reply("/mqdp/v1/ad", CAR_AD.replace(",\"otherAttributes\":{}", ",\"adOfferingType\":\"assured\""));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VAPActivity.class)
                    .putExtra("catId", "60").putExtra("adId", "11").putExtra("from", "snb");
            VAPActivity activity = Robolectric.buildActivity(VAPActivity.class, intent).setup().get();
            LocalTestServer.idleUntil(() -> find(activity.getSupportFragmentManager(), VehicleStoreSection.class) != null
                    && find(activity.getSupportFragmentManager(), VehicleStoreSection.class).ad != null);
            VehicleStoreSection store = find(activity.getSupportFragmentManager(), VehicleStoreSection.class);
            assertEquals("Pune", store.cityName);
            assertEquals(null, store.bikePointId);
        } finally {
            server.close();
        }
    }

    @Test
    public void sharingACarAdOnWhatsAppSendsItsWholeTitle() throws Exception {
        LocalTestServer server = new LocalTestServer(RuntimeEnvironment.getApplication());
        try {
            server.reply("/mqdp/v1/ad", CAR_AD.replace("\"title\"", "\"alternateTitle\":\"Swift & Dzire\",\"title\""));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VAPActivity.class)
                    .putExtra("catId", "60").putExtra("adId", "11").putExtra("from", "snb");
            VAPActivity activity = Robolectric.buildActivity(VAPActivity.class, intent).setup().get();
            LocalTestServer.idleUntil(() -> find(activity.getSupportFragmentManager(), CarsVAPCTASection.class) != null
                    && find(activity.getSupportFragmentManager(), CarsVAPCTASection.class).callLayout != null);
            find(activity.getSupportFragmentManager(), CarsVAPCTASection.class).shareOnWhatsApp();
            String text = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("text");
            assertTrue(text, text.contains(" Swift & Dzire https://www.listo.example/cars/used+Swift&Dzire+Pune+W0QQAdIdZ11"));
        } finally {
            server.close();
        }
    }

    @Test
    public void carAdThatCannotBeLoadedShowsTheError() throws Exception {
        LocalTestServer server = new LocalTestServer(RuntimeEnvironment.getApplication());
        try {
            VAPActivity activity = openCarAd(server, 404);
            LocalTestServer.idleUntil(() -> {
                View empty = activity.findViewById(R.id.empty_layout);
                return empty != null && empty.getVisibility() == View.VISIBLE;
            });
            LannovelEmptyLayout empty = activity.findViewById(R.id.empty_layout);
            assertEquals(View.VISIBLE, empty.getVisibility());
            assertEquals(LannovelEmptyLayout.MODE.ERROR_MODE, empty.mode);
            assertEquals("Something went wrong", empty.titleView.getText().toString());
        } finally {
            server.close();
        }
    }

    @Test
    public void inspectedCarAdShowsTheServedInspectionSummaryWithItsRatingAndOpensTheReport() throws Exception {
        LocalTestServer server = new LocalTestServer(RuntimeEnvironment.getApplication());
        try {
            server.reply("/mqdp/v1/ad", CAR_AD.replace("\"otherAttributes\":{}", "\"otherAttributes\":{\"inspection report id\":\"R-9\"}"));
            server.reply("/cnb/inspectionReport/summary", "{\"getSummary\":{\"overallRating\":7.6,\"inspectionPointsCount\":120,"
                    + "\"inspectionReportLink\":\"https://www.classifieds.example/report/R-9\",\"summaryVoList\":["
                    + "{\"text\":\"Engine in good condition\",\"inspectionAttributeValueIcon\":\"tick\"},"
                    + "{\"text\":\"Minor scratches on the bumper\",\"inspectionAttributeValueIcon\":\"warn\"}]}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VAPActivity.class)
                    .putExtra("catId", "60").putExtra("adId", "11").putExtra("from", "snb");
            VAPActivity activity = Robolectric.buildActivity(VAPActivity.class, intent).setup().get();
            assertEquals("R-9", server.take("/cnb/inspectionReport/summary").getRequestUrl().queryParameter("objectId"));
            LocalTestServer.idleUntil(() -> find(activity.getSupportFragmentManager(), InspectionSummarySection.class) != null
                    && find(activity.getSupportFragmentManager(), InspectionSummarySection.class).summary != null);
            InspectionSummarySection section = find(activity.getSupportFragmentManager(), InspectionSummarySection.class);
            LinearLayout rows = section.widget.summaryContainer;
            // the rating, the two served lines, the report link
            assertEquals(4, rows.getChildCount());
            assertEquals("Inspection score", ((TextView) rows.getChildAt(0).findViewById(R.id.summaryLine)).getText().toString());
            assertEquals("Rated by 120 users", ((TextView) rows.getChildAt(0).findViewById(R.id.userBasedRatingDetail)).getText().toString());
            assertEquals("Engine in good condition", ((TextView) rows.getChildAt(1).findViewById(R.id.summaryLine)).getText().toString());
            assertEquals("Minor scratches on the bumper", ((TextView) rows.getChildAt(2).findViewById(R.id.summaryLine)).getText().toString());

            rows.getChildAt(3).findViewById(R.id.summaryLine).performClick();
            Intent report = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals("https://www.classifieds.example/report/R-9", report.getStringExtra("url"));
        } finally {
            server.close();
        }
    }

    @Test
    public void anAssuredCarAdGetsItsBenefitsStoreAndReportWhileAPrivateAdGetsSafetyTips() {
        CarsVapSectionListCreator creator = new CarsVapSectionListCreator();
        GetAdModel assured = carAd("assured", "{\"inspection report id\":\"R-9\"}");
        creator.adModel = assured;
        List sections = creator.createSections(assured);
        assertTrue(has(sections, CnbVapAssuredBenefitsSection.class));
        assertTrue(has(sections, VehicleStoreSection.class));
        assertTrue(has(sections, InspectionSummarySection.class));
        assertFalse(has(sections, BuyerSafetyTipsSection.class));

        GetAdModel privateAd = carAd(null, "{}");
        creator.adModel = privateAd;
        sections = creator.createSections(privateAd);
        assertTrue(has(sections, BuyerSafetyTipsSection.class));
        assertFalse(has(sections, CnbVapAssuredBenefitsSection.class));
        assertFalse(has(sections, InspectionSummarySection.class));
        assertFalse(has(sections, VehicleStoreSection.class));
    }

    @Test
    public void assuredBenefitsSectionListsTheBenefitsConfiguredForTheAdsSubcategory() {
        SharedPreferenceManager.putString(LannovelApplication.context, "cnbConfigs",
                "{\"vap\":{\"assuredVehicleBenefits\":["
                        + "{\"subcat\":72,\"benefits\":[{\"text\":\"Bike check\",\"subtext\":\"free\"}]},"
                        + "{\"subcat\":71,\"benefits\":[{\"text\":\"Warranty\",\"subtext\":\"1 year\"},{\"text\":\"Returns\",\"subtext\":\"7 days\"}]}]}}");
        CnbVapAssuredBenefitsSection section = new CnbVapAssuredBenefitsSection();
        section.adModel = carAd("assured", "{}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        content.setId(View.generateViewId());
        activity.setContentView(content);
        activity.getSupportFragmentManager().beginTransaction().add(content.getId(), section).commitNow();

        View view = section.getView();
        assertNotNull(view);
        RecyclerView carousel = view.findViewById(R.id.benefits_carousel);
        assertNotNull(carousel.getAdapter());
        assertEquals(2, carousel.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.my_ad_page_assured), ((TextView) view.findViewById(R.id.heading)).getText().toString());
    }

    @Test
    public void dentsAndDipsOfTheInspectionReportMarkEachPanelThatIsNotOriginalWithItsSeverity() {
        SampleInspectionReport report = Robolectric.buildActivity(SampleInspectionReport.class).setup().get();
        // the dent card comes last
        report.slotContainer.getChildAt(report.slotContainer.getChildCount() - 1).performClick();
        Intent intent = org.robolectric.Shadows.shadowOf(report).getNextStartedActivity();
        CarsDentsandDipsActivity activity = Robolectric.buildActivity(CarsDentsandDipsActivity.class, intent).setup().get();

        assertEquals(2, activity.dentModels.size());
        assertTrue(activity.dentModels.containsKey("front_bumper"));
        assertTrue(activity.dentModels.containsKey("left_rear_door"));
        assertFalse(activity.dentModels.containsKey("top_panel"));
        assertEquals("Less than 2 inch", activity.dentModels.get("front_bumper").dentSize);
        assertEquals(View.VISIBLE, activity.frontBumperLayout.findViewById(R.id.front_bumper_minor).getVisibility());
        assertEquals(View.VISIBLE, activity.leftRearDoorLayout.findViewById(R.id.left_rear_door_major).getVisibility());
        // the first damaged panel is selected at once and its details shown
        assertEquals("Less than 2 inch", activity.messageText.getText().toString());
    }

    @Test
    public void aCarWithoutDentsIsSaidToBeFreeOfThem() {
        ButterflyStatus clean = new Gson().fromJson("{\"top_panel\":{\"status\":\"Original\"},\"front_bumper\":{\"status\":\"original\"}}", ButterflyStatus.class);
        CarsDentsandDipsActivity activity = Robolectric.buildActivity(CarsDentsandDipsActivity.class,
                new Intent().putExtra("butterflystatus", clean)).setup().get();
        assertEquals(0, activity.dentModels.size());
        assertEquals("This car is free from any dent or dip! ", activity.messageText.getText().toString());
    }

    @Test
    public void callingAnAdShowsTheSellersNumberAndDialsIt() {
        Intent intent = new Intent()
                .putExtra("number", "9876543210")
                .putExtra("adId", "11")
                .putExtra("adTitle", "Swift VXi")
                .putExtra("subCategoryId", "71")
                .putExtra("from", "VAP");
        CnbVapAdCallActivity activity = Robolectric.buildActivity(CnbVapAdCallActivity.class, intent).setup().get();
        assertEquals("Swift VXi", ((TextView) activity.findViewById(R.id.ad_title)).getText().toString());
        assertEquals("+91-9876543210", activity.numberTextView.getText().toString());
        // a private seller's ad shows the buyer safety tips
        assertEquals(View.VISIBLE, activity.safetyInformation.getVisibility());

        activity.findViewById(R.id.tv_callbtn).performClick();
        Intent dial = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:09876543210", dial.getDataString());
    }

    @Test
    public void anAdWithOnlyAMobileIsCalledAndSharedOnThatMobile() {
        Intent intent = new Intent().putExtra("number", "").putExtra("mobile", "9876543210")
                .putExtra("adId", "11").putExtra("adTitle", "Swift & Alto").putExtra("subCategoryId", "71");
        CnbVapAdCallActivity activity = Robolectric.buildActivity(CnbVapAdCallActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_callbtn).performClick();
        assertEquals("tel:09876543210", org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.whatsapp_layout).performClick();
        android.net.Uri whatsapp = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("919876543210", whatsapp.getQueryParameter("phone"));
        assertTrue(whatsapp.getQueryParameter("text").contains("Swift & Alto"));
    }

    @Test
    public void sellYourCarCarouselOpensThePostAdFormWithTheDeepLinksBundle() {
        Bundle deepLink = new Bundle();
        deepLink.putString("subcategory", "71");
        Intent intent = new Intent().putExtra("bundle", deepLink);
        PostAdCarCarouselActivity activity = Robolectric.buildActivity(PostAdCarCarouselActivity.class, intent).setup().get();

        activity.findViewById(R.id.sell_car_button).performClick();

        Intent started = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(GenericFormActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(GenericFormActivity.FORM_POST_AD, started.getIntExtra(GenericFormActivity.EXTRA_FORM_PROVIDER, -1));
        assertEquals("postadcarousel", started.getStringExtra("from"));
        assertEquals("71", started.getStringExtra("subcategory"));
    }

    @Test
    public void theSellCarouselKeepsOnePageWhenTurned() {
        PostAdCarCarouselActivity activity = Robolectric.buildActivity(PostAdCarCarouselActivity.class,
                new Intent().putExtra("bundle", new Bundle())).setup().recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }
}
