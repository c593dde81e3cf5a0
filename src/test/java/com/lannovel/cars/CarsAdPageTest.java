package com.lannovel.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.cars.vapV2.CarsVapSectionListCreator;
import com.lannovel.cars.vapV2.vapmodels.carnationNew.NewVapDataModel;
import com.lannovel.cars.vapV2.vapsections.BuyerSafetyTipsSection;
import com.lannovel.cars.vapV2.vapsections.CarsDentsandDipsActivity;
import com.lannovel.cars.vapV2.vapsections.InspectionSummarySection;
import com.lannovel.cars.vapV2.vapsections.VehicleStoreSection;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.vapv2.CnbVapAssuredBenefitsSection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
    public void dentsAndDipsMarksEachPanelThatIsNotOriginalWithItsSeverity() {
        NewVapDataModel report = new Gson().fromJson(CarsAdPageModelsTest.REPORT, NewVapDataModel.class);
        Intent intent = new Intent().putExtra("butterflystatus", report.getButterflyStatus());
        CarsDentsandDipsActivity activity = Robolectric.buildActivity(CarsDentsandDipsActivity.class, intent).setup().get();

        assertEquals(1, activity.dentModels.size());
        assertTrue(activity.dentModels.containsKey("front_bumper"));
        assertFalse(activity.dentModels.containsKey("top_panel"));
        assertEquals("2 inch", activity.dentModels.get("front_bumper").dentSize);
        assertEquals(View.VISIBLE, activity.frontBumperLayout.findViewById(R.id.front_bumper_major).getVisibility());
        // the first damaged panel is selected at once and its details shown
        assertEquals("2 inch", activity.messageText.getText().toString());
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
}
