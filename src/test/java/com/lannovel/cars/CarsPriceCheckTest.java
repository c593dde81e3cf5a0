package com.lannovel.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.lannovel.R;
import com.lannovel.android.network.Response;
import com.lannovel.cars.msp.CarsMSPActivity;
import com.lannovel.cars.msp.CarsMspResultActivity;
import com.lannovel.testsupport.LocalTestServer;

import msplisteners.ApplyClickListener;
import msplisteners.ItemScrollListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import okhttp3.mockwebserver.RecordedRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The used-car price check: brand, model, year, variant and kilometres are picked step by step,
 * and the price range found opens the result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsPriceCheckTest {

    /** A dialog the pickers can dismiss. */
    static final DialogInterface DIALOG = new DialogInterface() {
        @Override
        public void cancel() {
        }

        @Override
        public void dismiss() {
        }
    };

    static CarsMSPActivity openCarsForm() {
        Intent intent = new Intent().putExtra("subcatID", "71");
        return Robolectric.buildActivity(CarsMSPActivity.class, intent).setup().get();
    }

    /** The lookups answer by the attribute asked for; the price range by the form's choices. */
    static String answer(RecordedRequest request) {
        String key = request.getRequestUrl().queryParameter("responseKey");
        if (request.getRequestUrl().encodedPath().equals("/msp/getPriceRange")) {
            return "{\"lowPrice\":250000,\"highPrice\":310000,\"adCount\":12}";
        }
        return "attribute_Brand_name".equals(key) ? "[\"Maruti\",\"Honda\"]"
                : "attribute_Model".equals(key) ? "{\"attribute_Model\":[\"Swift\",\"Jazz\"]}"
                : "attribute_Year".equals(key) ? "[2015,2016]"
                : "attribute_Variant".equals(key) ? "[\"VXI\",\"ZX\"]" : null;
    }

    /** Taps a field and picks the item at index in the list it opens. */
    static void pick(View field, int index) {
        field.performClick();
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    @Test
    public void pickingABrandDropsTheLaterChoicesAndAFullFormOpensTheResult() throws Exception {
        LocalTestServer server = new LocalTestServer(RuntimeEnvironment.getApplication());
        server.answerer = CarsPriceCheckTest::answer;
        try {
            CarsMSPActivity activity = openCarsForm();
            assertFalse(activity.isBikes);
            assertEquals(View.VISIBLE, activity.yearView.getVisibility());
            LocalTestServer.idleUntil(() -> activity.brandOptions != null);
            pick(activity.brandView, 1);
            assertEquals("Honda", activity.brandView.getText().toString());
            LocalTestServer.idleUntil(() -> activity.modelOptions != null);
            pick(activity.modelView, 0);
            LocalTestServer.idleUntil(() -> activity.yearOptions != null);
            pick(activity.yearView, 1);
            LocalTestServer.idleUntil(() -> activity.variantOptions != null);
            pick(activity.variantView, 1);
            pick(activity.kmsView, 2);
            assertEquals("20000-50000", activity.selectedKms);

            // a new brand drops the model, year and variant chosen for the old one
            pick(activity.brandView, 0);
            assertEquals("Maruti", activity.selectedBrand);
            assertEquals("", activity.selectedModel);
            assertFalse(activity.modelSelected);
            assertEquals("", activity.variantView.getText().toString());

            LocalTestServer.idleUntil(() -> activity.modelOptions != null);
            pick(activity.modelView, 1);
            LocalTestServer.idleUntil(() -> activity.yearOptions != null);
            pick(activity.yearView, 0);
            LocalTestServer.idleUntil(() -> activity.variantOptions != null);
            pick(activity.variantView, 0);
            activity.radioGroup.check(R.id.msp_radio_sell);
            activity.submitButton.performClick();

            RecordedRequest price = server.take("/msp/getPriceRange");
            assertEquals("Jazz", price.getRequestUrl().queryParameter("attribute_Model"));
            assertEquals("2015", price.getRequestUrl().queryParameter("attribute_Year"));
            assertEquals("VXI", price.getRequestUrl().queryParameter("attribute_Variant"));
            LocalTestServer.idleUntil(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
            Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(CarsMspResultActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("250000", started.getStringExtra("lowPrice"));
            assertEquals("310000", started.getStringExtra("highPrice"));
            assertEquals("Maruti", started.getStringExtra("brandName"));
            assertEquals("Jazz", started.getStringExtra("modelName"));
            assertEquals("cars", started.getStringExtra("subCatType"));
            assertEquals("sell", started.getStringExtra("adType"));
            assertEquals("12", started.getStringExtra("adCount"));
        } finally {
            server.close();
        }
    }

    @Test
    public void anIncompleteFormOrAnAnswerWithoutPricesOpensNothing() {
        CarsMSPActivity activity = openCarsForm();
        activity.brandListener.onResponse(new ArrayList<>(Arrays.asList("Maruti")));
        activity.brandListener.onClick(DIALOG, 0);
        new ItemScrollListener(activity).onClick(activity.submitButton);
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        Response<Object> noPrice = new Response<>(null, null);
        noPrice.setBody(new HashMap<String, Object>());
        new ItemScrollListener(activity).onSuccess(noPrice);
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void lookupValuesAreReadFromAListOrUnderTheAttributeKey() {
        assertEquals(Arrays.asList("Maruti", "Honda"), ApplyClickListener.toValues(Arrays.asList("Maruti", "Honda"), "attribute_Brand_name"));
        Map<String, Object> keyed = new HashMap<>();
        keyed.put("attribute_Year", Arrays.asList(2015.0, 2016.0));
        assertEquals(Arrays.asList("2015", "2016"), ApplyClickListener.toValues(keyed, "attribute_Year"));
        Map<String, Object> other = new HashMap<>();
        other.put("values", Arrays.asList("VXI"));
        assertEquals(Arrays.asList("VXI"), ApplyClickListener.toValues(other, "attribute_Variant"));
        List<String> none = ApplyClickListener.toValues("not a list", "attribute_Model");
        assertTrue(none.isEmpty());
    }
}
