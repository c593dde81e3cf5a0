package com.lannovel.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.android.network.Response;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.quikrx.LannovelXMyCartActivity;
import com.lannovel.quikrx.LannovelXPaymentDetailsActivity;
import com.lannovel.quikrx.LannovelXPaymentOption;
import com.lannovel.testsupport.LocalTestServer;

import callbacks.CompareResponseCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The store's cart: no quote shows the empty cart; a quote's items become rows and a total; the
 * served quote's rows show their prices, the total is what they show and a removal takes its row's
 * price off, and a logged-in user goes on to the checkout: its stages (login, delivery address, place
 * order) lead to the payment options, as its checkout button does, whose options are card, net
 * banking and, within its cap, cash on delivery.
 */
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

    @Test
    public void aQuoteItemWithoutADiscountStillShowsItsRowAndTheTotal() {
        LannovelXMyCartActivity cart = openCart();
        Response<String> quote = new Response<>(null, null);
        quote.body = "{\"items\":[{\"deviceTitle\":\"Phone A\",\"cartType\":\"NEW\",\"devicePrice\":\"1000\",\"discountPrice\":null,\"cartId\":\"c1\",\"deviceProductId\":\"p1\"}]}";
        new CompareResponseCallback(cart, 5).onSuccess(quote);
        assertEquals(cart.getString(R.string.rs) + " 1,000", cart.totalPriceView.getText().toString());
        View row = cart.adapter.getView(0, null, cart.cartList);
        assertEquals(cart.getString(R.string.Rs) + " 1,000", ((TextView) row.findViewById(R.id.devicePriceNew)).getText().toString());
    }

    @Test
    public void servedQuoteShowsItsPricesAndALoggedInUserGoesToCheckout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalTestServer server = new LocalTestServer(app);
        try {
            KeyValue.insertKeyValue(app, "quikrx_quote_id", "q1");
            server.reply("/getQuoteById", "{\"items\":[{\"deviceTitle\":\"Phone A\",\"cartType\":\"NEW\",\"devicePrice\":\"15499\","
                    + "\"discountPrice\":\"1000\",\"getDevicePriceAfterxchange\":\"15499\",\"isExchange\":true,\"cartId\":\"c1\",\"deviceProductId\":\"p1\"},"
                    + "{\"deviceTitle\":\"Phone B\",\"cartType\":\"USED\",\"devicePrice\":\"6250\",\"cartId\":\"c2\",\"deviceProductId\":\"p2\"}]}");
            server.reply("/removeCartItems", "{\"success\":true}");
            LannovelXMyCartActivity cart = openCart();
            assertEquals("q1", server.take("/getQuoteById").getRequestUrl().queryParameter("quoteId"));
            LocalTestServer.idleUntil(() -> cart.adapter != null && cart.adapter.getCount() == 2);
            View row = cart.adapter.getView(0, null, cart.cartList);
            assertEquals(cart.getString(R.string.Rs) + " 14,499", ((TextView) row.findViewById(R.id.devicePriceNew)).getText().toString());
            View second = cart.adapter.getView(1, null, cart.cartList);
            assertEquals(cart.getString(R.string.Rs) + " 6,250", ((TextView) second.findViewById(R.id.devicePriceNew)).getText().toString());
            // the total is what the rows show
            assertEquals(cart.getString(R.string.rs) + " 20,749", cart.totalPriceView.getText().toString());

            // removing the first row leaves the second row's price
            row.findViewById(R.id.deviceIconRemove).performClick();
            assertNotNull(server.take("/removeCartItems"));
            LocalTestServer.idleUntil(() -> cart.adapter.getCount() == 1);
            assertEquals(cart.getString(R.string.rs) + " 6,250", cart.totalPriceView.getText().toString());

            // logged in: the login keeps the user's session under the user's preferences
            SharedPreferenceManager.putString(app, "user_preferences", "sess", "session-1");
            cart.checkoutButton.performClick();
            Intent checkout = shadowOf(cart).getNextStartedActivity();
            assertEquals(LannovelXPaymentDetailsActivity.class.getName(), checkout.getComponent().getClassName());
            // the product page keeps the pincode its delivery check was asked for
            KeyValue.insertKeyValue(app, "000000", "560001");
            ActivityController<LannovelXPaymentDetailsActivity> page = Robolectric.buildActivity(LannovelXPaymentDetailsActivity.class, checkout).setup();
            LannovelXPaymentDetailsActivity details = page.get();
            // the login stage shows its own fields only; a guest's Next moves on to the delivery address
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(details.emailInput.getGlobalVisibleRect(new Rect()) && details.findViewById(R.id.next_button).getGlobalVisibleRect(new Rect()));
            for (View field : new View[]{details.nameInput, details.addressInput, details.pincodeInput, details.cartListView, details.orderIdText}) {
                assertFalse(field.isShown());
            }
            server.reply("/public/addEmailIdToSession", "{\"success\":true}");
            details.emailInput.setText("asha@example.com");
            details.findViewById(R.id.next_button).performClick();
            assertNotNull(server.take("/public/addEmailIdToSession"));
            assertTrue(details.nameInput.isShown() && details.addressInput.isShown() && details.pincodeInput.isShown());
            assertFalse(details.emailInput.isShown() || details.cartListView.isShown());
            details.backIcon.performClick();
            assertTrue(details.emailInput.isShown() && !details.addressInput.isShown());

            // the address's Next saves it and, at the place order stage, goes on to the payment with the served total
            server.reply("/store/v3/addAddress", "{\"success\":true}");
            details.findViewById(R.id.next_button).performClick();
            details.nameInput.setText("Asha Rao");
            details.phoneInput.setText("9876543210");
            details.addressInput.setText("12 MG Road, Indiranagar");
            details.cityInput.setText("Bengaluru");
            details.stateInput.setText("Karnataka");
            details.findViewById(R.id.addressnext_button).performClick();
            assertEquals("560001", new JSONObject(server.take("/store/v3/addAddress").getBody().readUtf8()).getString("pincode"));
            assertNotNull(server.take("/getQuoteById"));
            LocalTestServer.idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
            assertEquals(LannovelXPaymentOption.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
            // back from the payment: the place order stage shows the served rows and their total, and stays
            page.pause().stop().restart().resume();
            assertNotNull(server.take("/getQuoteById"));
            LocalTestServer.idleUntil(() -> details.cartAdapter != null && details.cartListView.getChildCount() > 0);
            assertEquals(2, details.cartAdapter.getCount());
            assertEquals("Phone A", ((TextView) details.cartListView.getChildAt(0).findViewById(R.id.tvDeviceName)).getText().toString());
            assertTrue(details.checkoutButton.getGlobalVisibleRect(new Rect()) && !details.addressInput.isShown());
            assertEquals(details.getString(R.string.rs) + " 20,749", details.totalPriceText.getText().toString());
            assertNull(shadowOf(details).getNextStartedActivity());

            // the checkout button asks for the quote again and hands the order to the payment options
            details.checkoutButton.performClick();
            assertEquals("q1", server.take("/getQuoteById").getRequestUrl().queryParameter("quoteId"));
            LocalTestServer.idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
            Intent payment = shadowOf(details).getNextStartedActivity();
            assertEquals(LannovelXPaymentOption.class.getName(), payment.getComponent().getClassName());
            assertEquals(details.getString(R.string.rs) + " 20,749", payment.getStringExtra("totalPrice"));
            assertEquals("9876543210", payment.getStringExtra("phone"));
            assertEquals("12 MG Road, Indiranagar", payment.getStringExtra("address"));

            details.backIcon.performClick();
            details.backIcon.performClick();
            assertTrue(details.emailInput.isShown());
            details.backIcon.performClick();
            assertTrue(details.isFinishing());
        } finally {
            server.close();
        }
    }

    @Test
    public void deliveryAddressSendsTheCityTheUserTyped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalTestServer server = new LocalTestServer(app);
        try {
            server.reply("/store/v3/addAddress", "{\"success\":true}");
            KeyValue.insertKeyValue(app, "000000", "570001");
            KeyValue.insertKeyValue(app, "quikrx_pincode_city", "Bengaluru");
            LannovelXPaymentDetailsActivity details = Robolectric.buildActivity(LannovelXPaymentDetailsActivity.class).setup().get();
            details.nameInput.setText("Asha Rao");
            details.phoneInput.setText("9876543210");
            details.addressInput.setText("4 Sayyaji Rao Road");
            details.cityInput.setText("Mysuru");
            details.stateInput.setText("Karnataka");
            details.findViewById(R.id.addressnext_button).performClick();
            assertEquals("Mysuru", new JSONObject(server.take("/store/v3/addAddress").getBody().readUtf8()).getString("city"));
        } finally {
            server.close();
        }
    }

    @Test
    public void paymentOptionsAreCardNetBankingAndCashOnDeliveryWithinItsCap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferenceManager.putString(app, "quikrx_cod_cap", "50000");
        // as the checkout opens it without a payment page of the server's
        Intent intent = new Intent(app, LannovelXPaymentOption.class).putExtra("totalPrice", "\u20b9 18,500")
                .putExtra("pincode", "560001").putExtra("address", "12 MG Road").putExtra("email", "asha@example.com")
                .putExtra("phone", "9876543210").putExtra("name", "Asha Rao").putExtra("state", "Karnataka");
        LannovelXPaymentOption page = Robolectric.buildActivity(LannovelXPaymentOption.class, intent).setup().get();

        assertEquals("\u20b9 18,500", page.totalPriceView.getText().toString());
        assertEquals(3, page.mViewPager.getAdapter().getCount());
        assertEquals(page.getString(R.string.cod), page.mViewPager.getAdapter().getPageTitle(2));
        assertEquals("9876543210", LannovelXPaymentOption.customerInfo.getString("mobileNo"));
        assertEquals("560001", LannovelXPaymentOption.customerInfo.getString("zip"));
    }
}
