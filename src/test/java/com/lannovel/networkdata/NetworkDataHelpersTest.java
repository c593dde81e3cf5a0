package com.lannovel.networkdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.measurement.internal.a_2;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.models.Subcategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The shared helpers in a_2, as their callers use them. */
@RunWith(RobolectricTestRunner.class)
public class NetworkDataHelpersTest {

    @Test
    public void stringHelpersBuildWhatTheirCallersShow() {
        // concatenation keeps nulls as "null", as string + would
        assertEquals("cars_snb", a_2.o("cars", "_snb"));
        assertEquals("null_filter", a_2.o(null, "_filter"));
        assertEquals("9;body", a_2.p(9, ";", "body"));
        assertEquals("42", a_2.j(42L, ""));

        // a compact price: "12" then "." on the caller's builder, the caller adds the rest
        StringBuilder price = new StringBuilder();
        assertEquals("12.", a_2.v("123456789", 0, 2, price, "."));
        assertEquals("12.", price.toString());

        // the bundle gets the builder's text followed by the value, e.g. "category-city"
        Bundle params = new Bundle();
        a_2.w(new StringBuilder("93-"), 23L, params, "catid");
        assertEquals("93-23", params.getString("catid"));

        Context context = RuntimeEnvironment.getApplication();
        TextView view = new TextView(context);
        view.setText("  someone@example.com \n");
        assertEquals("someone@example.com", a_2.l(view));
        a_2.x(new StringBuilder(), "Asha", " is offline", view);
        assertEquals("Asha is offline", view.getText().toString());
        assertEquals("10% + OK", a_2.m(context, android.R.string.ok, new StringBuilder("10% + ")));

        Map<String, String> event = new HashMap<>();
        StringBuilder city = a_2.q(event, "Role", "", "");
        assertEquals("", event.get("Role"));
        assertEquals("Pune", city.append("Pune").toString());
    }

    @Test
    public void mapAndJsonHelpersHoldBothEntries() {
        HashMap<String, String> headers = a_2.r("X-Lannovel-Client", "jobs", "Content-Type", "application/json");
        assertEquals(2, headers.size());
        assertEquals("jobs", headers.get("X-Lannovel-Client"));

        JsonObject product = a_2.d("productContext", "VipApply", "productPurchaseId", "");
        assertEquals("VipApply", product.get("productContext").getAsString());
        assertEquals("", product.get("productPurchaseId").getAsString());

        Map<String, String> params = new HashMap<>();
        LannovelRequest.Builder first = a_2.e(params, "rating", "4", "feedback", "good");
        LannovelRequest.Builder second = a_2.e(params, "cityId", "1", "count", "6");
        assertNotSame(first, second);
        assertEquals(4, params.size());
        assertEquals("good", params.get("feedback"));

        JsonObject parsed = (JsonObject) a_2.h(JsonObject.class, "{\"a\":1}");
        assertEquals(1, parsed.get("a").getAsInt());

        List<String> dates = Arrays.asList("first", "last");
        assertEquals("last", a_2.g(1, dates));
        assertEquals("first", a_2.g(2, dates));
    }

    @Test
    public void selectedFlagReadsTheDefaultWhenAbsentOrNull() {
        JsonArray items = JsonParser.parseString(
                "[{\"selected\":true},{\"selected\":null},{}]").getAsJsonArray();
        assertTrue(a_2.A(items, 0, "selected", false));
        assertFalse(a_2.A(items, 1, "selected", false));
        assertTrue(a_2.A(items, 2, "selected", true));
    }

    @Test
    public void adIsOfASubcategoryByItsGid() {
        GetAdModel.GetAd ad = new GetAdModel.GetAd();
        assertFalse(a_2.B(ad, "71"));
        Subcategory bikes = new Subcategory();
        bikes.gid = "72";
        ad.setSubcategory(bikes);
        assertTrue(a_2.B(ad, "72"));
        assertFalse(a_2.B(ad, "71"));
    }

    @Test
    public void toastShowsTheStringOfTheFirstContext() {
        Context context = RuntimeEnvironment.getApplication();
        a_2.D(context, android.R.string.cancel, context, Toast.LENGTH_SHORT);
        assertEquals(context.getString(android.R.string.cancel), ShadowToast.getTextOfLatestToast());
        a_2.t(context, android.R.string.ok, context, Toast.LENGTH_LONG);
        assertEquals(context.getString(android.R.string.ok), ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
