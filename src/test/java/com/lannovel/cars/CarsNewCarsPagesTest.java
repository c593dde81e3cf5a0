package com.lannovel.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.cars.newcars.activity.CarsVariantSpecsFeatures;
import com.lannovel.cars.newcars.activity.EmiCalculatorActivity;
import com.lannovel.cars.vapV2.CNBVapUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The new-car pages reached from a variant's page: the EMI calculator and a group of specs and
 * features.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsNewCarsPagesTest {

    @Test
    public void emiCalculatorShowsTheReducingBalanceInstalmentOfTheLoan() {
        Intent intent = new Intent()
                .putExtra("brand", "Ab")
                .putExtra("model", "Cd")
                .putExtra("variant", "V1")
                .putExtra("cityId", 23L);
        EmiCalculatorActivity activity = Robolectric.buildActivity(EmiCalculatorActivity.class, intent).setup().get();
        assertEquals("Ab Cd", activity.tvHeader.getText().toString());
        assertEquals("V1", activity.etVariant.getText().toString());
        // a visitor who is not logged in is asked for the on-road price first
        assertEquals(View.VISIBLE, activity.tilOnRoadPrice.getVisibility());
        assertEquals(View.GONE, activity.resultLayout.getVisibility());

        // 600000 less 100000 down, at 12% a year over 12 months
        activity.calculateEmi(600000, 100000, 12, 12);
        assertEquals(CNBVapUtils.formatRupeesFromLong(44424L), activity.tvEmiAmount.getText().toString());
        assertEquals(CNBVapUtils.formatRupeesFromLong(33093L), activity.tvTotalInterest.getText().toString());
        assertEquals(CNBVapUtils.formatRupeesFromLong(533093L), activity.tvTotalPayable.getText().toString());
        assertEquals(CNBVapUtils.formatRupeesFromLong(500000L), activity.tvPrincipal.getText().toString());
    }

    @Test
    public void emiAtZeroInterestIsTheLoanSpreadOverItsMonths() {
        Intent intent = new Intent().putExtra("brand", "Ab").putExtra("model", "Cd").putExtra("variant", "V1").putExtra("cityId", 23L);
        EmiCalculatorActivity activity = Robolectric.buildActivity(EmiCalculatorActivity.class, intent).setup().get();
        activity.calculateEmi(600000, 100000, 0, 10);
        assertEquals(CNBVapUtils.formatRupeesFromLong(50000L), activity.tvEmiAmount.getText().toString());
        assertEquals(CNBVapUtils.formatRupeesFromLong(0L), activity.tvTotalInterest.getText().toString());
    }

    @Test
    public void specsAndFeaturesListTheFilledValuesOfTheChosenGroup() {
        LinkedHashMap<String, String> engine = new LinkedHashMap<>();
        engine.put("max_power", "82 bhp");
        engine.put("turbo", "");
        engine.put("abs", "Yes");
        HashMap<String, Object> groups = new HashMap<>();
        groups.put("Engine", engine);
        groups.put("Comfort", new LinkedHashMap<>());
        Intent intent = new Intent().putExtra("sub_items", groups).putExtra("specsTitle", "Engine");
        CarsVariantSpecsFeatures activity = Robolectric.buildActivity(CarsVariantSpecsFeatures.class, intent).setup().get();

        LinearLayout rows = activity.specsContainer;
        // the empty value gets no row
        assertEquals(2, rows.getChildCount());
        View power = rows.getChildAt(0);
        assertEquals("Max Power", ((TextView) power.findViewById(R.id.property_name)).getText().toString());
        assertEquals("82 bhp", ((TextView) power.findViewById(R.id.property_details)).getText().toString());
        // a "Yes" shows a tick in place of the text
        TextView abs = rows.getChildAt(1).findViewById(R.id.property_details);
        assertEquals("", abs.getText().toString());
        assertNotNull(abs.getCompoundDrawables()[2]);
        assertEquals("Engine", activity.getSupportActionBar().getTitle().toString());
    }
}
