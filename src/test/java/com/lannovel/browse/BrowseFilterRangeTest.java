package com.lannovel.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.jobs.ui.rangebar.RangeBar;
import com.lannovel.ui.FilterRangeBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Choosing a range value of a listing filter ("Seekbar" attribute, e.g. price): the bar starts at
 * the saved pick, the labels show it, and moving the thumbs stores the new pick.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseFilterRangeTest {

    private static JsonObject priceAttribute() {
        return JsonParser.parseString("{\"identifier\":\"Price\",\"type\":\"Seekbar\","
                + "\"steps\":[0,1000,5000,10000],"
                + "\"endpoints\":{\"low\":\"0\",\"high\":\"10000\",\"infinity\":true},"
                + "\"selectedEndPoints\":{\"low\":\"1000\",\"high\":\"10000\",\"infinity\":true}}").getAsJsonObject();
    }

    @Test
    public void savedPickIsShownAndAMovedThumbIsStored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout row = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.form_item_filter_range, null);
        ViewGroup container = row.findViewById(R.id.rangebarcontainer);
        JsonObject attribute = priceAttribute();

        FilterRangeBarView view = new FilterRangeBarView();
        RangeBar bar = view.create(container, attribute);
        row.addView(bar);

        assertEquals(1, bar.getLeftIndex());
        assertEquals(3, bar.getRightIndex());
        assertEquals("1000", ((TextView) container.findViewById(R.id.start)).getText().toString());
        // the open end of the range is marked with "+"
        assertEquals("10,000+", ((TextView) container.findViewById(R.id.end)).getText().toString());

        bar.setThumbIndices(0, 2);

        JsonObject picked = attribute.getAsJsonObject("selectedEndPoints");
        assertEquals("0", picked.get("low").getAsString());
        assertEquals("5000", picked.get("high").getAsString());
        assertFalse(picked.get("infinity").getAsBoolean());
        assertEquals("5,000", ((TextView) container.findViewById(R.id.end)).getText().toString());

        bar.setThumbIndices(0, 3);
        assertTrue(attribute.getAsJsonObject("selectedEndPoints").get("infinity").getAsBoolean());
    }
}
