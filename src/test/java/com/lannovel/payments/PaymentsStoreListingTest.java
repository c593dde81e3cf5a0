package com.lannovel.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lannovel.old.models.KeyValue;
import com.lannovel.quikrx.LannovelXHelper;
import com.lannovel.quikrx.LannovelXMyCartActivity;
import com.lannovel.quikrx.snbv2.LannovelXSnBResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The store listing's page of products, and a product put into the cart. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsStoreListingTest {

    @Test
    public void listingPageHoldsTheDocsOrNothing() {
        LannovelXSnBResponse page = new LannovelXSnBResponse("{\"docs\":[{\"entity_id\":\"11\"},{\"entity_id\":\"12\"}]}");
        assertEquals(2, page.getAds().size());
        assertEquals(0, page.getHasNext());
        assertNull(new LannovelXSnBResponse("{\"docs\":[1]}").getAds());
    }

    @Test
    public void addedProductCountsInTheCartAndOpensIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LannovelXHelper.onProductAdded(activity, 2, "{\"data\":{\"sessId\":\"s9\",\"quoteId\":\"q9\"}}");
        assertEquals("3", KeyValue.getValue(activity, "quikrx_product_cart_count"));
        assertEquals("s9", KeyValue.getValue(activity, "quikrx_session_id"));
        assertEquals("q9", KeyValue.getValue(activity, "quikrx_quote_id"));
        assertEquals(LannovelXMyCartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
