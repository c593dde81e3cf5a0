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

import msplisteners.ApplyClickListener;
import msplisteners.ItemScrollListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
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

    @Test
    public void pickingABrandDropsTheLaterChoicesAndAFullFormOpensTheResult() {
        CarsMSPActivity activity = openCarsForm();
        assertFalse(activity.isBikes);
        assertEquals(View.VISIBLE, activity.yearView.getVisibility());

        activity.brandListener.onResponse(new ArrayList<>(Arrays.asList("Maruti", "Honda")));
        activity.brandListener.onClick(DIALOG, 1);
        assertEquals("Honda", activity.selectedBrand);
        assertEquals("Honda", activity.brandView.getText().toString());

        activity.modelListener.onResponse(new ArrayList<>(Arrays.asList("City", "Jazz")));
        activity.modelListener.onClick(DIALOG, 0);
        activity.yearListener.onResponse(new ArrayList<>(Arrays.asList("2015", "2016")));
        activity.yearListener.onClick(DIALOG, 1);
        activity.variantListener.onResponse(new ArrayList<>(Arrays.asList("ZX")));
        activity.variantListener.onClick(DIALOG, 0);
        activity.kmsListener.onClick(DIALOG, 2);
        assertEquals("20000-50000", activity.selectedKms);

        // a new brand drops the model, year and variant chosen for the old one
        activity.brandListener.onClick(DIALOG, 0);
        assertEquals("Maruti", activity.selectedBrand);
        assertEquals("", activity.selectedModel);
        assertFalse(activity.modelSelected);
        assertEquals("", activity.variantView.getText().toString());

        activity.modelListener.onResponse(new ArrayList<>(Arrays.asList("Swift", "Jazz")));
        activity.modelListener.onClick(DIALOG, 1);
        activity.yearListener.onResponse(new ArrayList<>(Arrays.asList("2015")));
        activity.yearListener.onClick(DIALOG, 0);
        activity.variantListener.onResponse(new ArrayList<>(Arrays.asList("VXI")));
        activity.variantListener.onClick(DIALOG, 0);
        activity.radioGroup.check(R.id.msp_radio_sell);

        ItemScrollListener submit = new ItemScrollListener(activity);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("lowPrice", 250000.0);
        answer.put("highPrice", 310000.0);
        answer.put("adCount", 12.0);
        Response<Object> response = new Response<>(null, null);
        response.setBody(answer);
        submit.onSuccess(response);

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CarsMspResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("250000", started.getStringExtra("lowPrice"));
        assertEquals("310000", started.getStringExtra("highPrice"));
        assertEquals("Maruti", started.getStringExtra("brandName"));
        assertEquals("Jazz", started.getStringExtra("modelName"));
        assertEquals("cars", started.getStringExtra("subCatType"));
        assertEquals("sell", started.getStringExtra("adType"));
        assertEquals("12", started.getStringExtra("adCount"));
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
