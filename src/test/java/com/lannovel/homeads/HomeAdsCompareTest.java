package com.lannovel.homeads;

import static org.junit.Assert.assertEquals;

import com.lannovel.shortlist.cars.AdCompareActivity;
import com.lannovel.shortlist.cars.AdCompareModel;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The rows of the ad comparison: the price first, then the attributes that differ, then the
 * ones that match; rows without a differ flag are left out.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsCompareTest {

    @Test
    public void priceComesFirstThenDifferingThenMatchingAttributes() throws Exception {
        JSONArray attributes = new JSONArray("["
                + "{\"attributeType\":\"attribute_Color\",\"differ\":0,\"attributeValue\":[\"Red\",\"Red\"]},"
                + "{\"attributeType\":\"attribute_Price\",\"attributeValue\":[\"500000\",\"450000\"]},"
                + "{\"attributeType\":\"attribute_Engine\",\"differ\":1,\"attributeValue\":[\"1.2L\",\"1.5L\"]},"
                + "{\"attributeType\":\"attribute_Owner\"}]");

        ArrayList rows = AdCompareActivity.buildCompareModels(attributes);

        assertEquals(3, rows.size());
        assertEquals("attribute_Price", ((AdCompareModel) rows.get(0)).attributeType);
        assertEquals("500000", ((AdCompareModel) rows.get(0)).attributeValue);
        assertEquals("attribute_Engine", ((AdCompareModel) rows.get(1)).attributeType);
        assertEquals("attribute_Color", ((AdCompareModel) rows.get(2)).attributeType);
    }
}
