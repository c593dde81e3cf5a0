package com.lannovel.payments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lannovel.R;
import com.lannovel.android.network.Response;
import com.lannovel.old.models.KeyValue;
import com.lannovel.quikrx.LannovelXMyCartActivity;

import callbacks.CompareResponseCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store's cart: no quote shows the empty cart; a quote's items become rows and a total. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsStoreTest {

    private static LannovelXMyCartActivity openCart() {
        LannovelXMyCartActivity cart = Robolectric.buildActivity(LannovelXMyCartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LannovelXMyCartActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return cart;
    }

    @Test
    public void cartWithoutQuoteShowsTheEmptyCart() {
        LannovelXMyCartActivity cart = openCart();
        assertEquals(View.VISIBLE, cart.emptyLayout.getVisibility());
        assertEquals(View.GONE, cart.checkoutButton.getVisibility());
    }

    @Test
    public void quoteItemsBecomeCartRowsAndTheirTotal() {
        LannovelXMyCartActivity cart = openCart();
        Response<String> quote = new Response<>(null, null);
        quote.body = "{\"items\":[{\"deviceTitle\":\"Phone A\",\"cartType\":\"NEW\",\"devicePrice\":\"1000\",\"cartId\":\"c1\",\"deviceProductId\":\"p1\"},"
                + "{\"deviceTitle\":\"Phone B\",\"cartType\":\"USED\",\"devicePrice\":\"2500\",\"cartId\":\"c2\",\"deviceProductId\":\"p2\"}]}";
        new CompareResponseCallback(cart, 5).onSuccess(quote);
        assertEquals(2, cart.adapter.getCount());
        assertEquals(View.VISIBLE, cart.checkoutButton.getVisibility());
        assertEquals(cart.getString(R.string.rs) + " 3,500", cart.totalPriceView.getText().toString());
        assertEquals("2", KeyValue.getValue(cart, "quikrx_product_cart_count"));
    }
}
