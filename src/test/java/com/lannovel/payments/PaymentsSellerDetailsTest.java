package com.lannovel.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;

import com.lannovel.R;
import com.lannovel.escrow.FirstStatusLinkSpan;
import com.lannovel.escrow.SellerAccount;
import com.lannovel.escrow.SellerDetails;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.testsupport.LocalTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Escrow: an offer on the seller's side (order history, selling tab) with its details; once the
 * seller accepted, the status message links to the bank account form.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsSellerDetailsTest {

    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void anAcceptedOfferLinksToTheBankDetails() throws Exception {
        SharedPreferenceManager.putString(RuntimeEnvironment.getApplication(), "escrowC2CCategories", "269");
        server.reply("/api/v1/offerByIds", "{\"data\":[{\"adTitle\":\"Old phone\",\"price\":\"4500\",\"status\":5,"
                + "\"statusText\":\"Accepted\",\"buyerName\":\"Asha\",\"buyerPhone\":\"9876543210\",\"buyerAddress\":\"269\","
                + "\"sellerName\":\"Ravi Kumar\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellerDetails.class).putExtra("OfferID", "77");
        SellerDetails page = Robolectric.buildActivity(SellerDetails.class, intent).setup().get();

        assertNotNull(server.take("/api/v1/offerByIds"));
        LocalTestServer.idleUntil(() -> page.titleView.getText().length() > 0);
        assertEquals("Old phone", page.titleView.getText().toString());
        assertEquals("4500", page.priceView.getText().toString());
        assertEquals("Asha, 9876543210", page.detailsView.getText().toString());

        FirstStatusLinkSpan[] links = ((Spanned) page.statusMessage.getText()).getSpans(0, page.statusMessage.length(), FirstStatusLinkSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(page.statusMessage);
        Intent account = shadowOf(page).getNextStartedActivity();
        assertEquals(SellerAccount.class.getName(), account.getComponent().getClassName());
        assertEquals("Ravi Kumar", account.getStringExtra("fullname"));
        // the names the account form reads (it reads any only with "from"): without them its submit throws
        assertEquals("SellerDetails", account.getStringExtra("clickfrom"));
        assertEquals("ACCEPT", account.getStringExtra("offerType"));

        server.reply("/api/v1/updateOfferWithSellerDetails", "{}");
        SellerAccount form = Robolectric.buildActivity(SellerAccount.class, account).setup().get();
        form.accountName.setText("Ravi Kumar");
        form.accountNo.setText("12345678");
        form.reAccountNo.setText("12345678");
        form.ifsc.setText("SBIN0001234");
        form.findViewById(R.id.proceed_btn).performClick();
        String body = server.take("/api/v1/updateOfferWithSellerDetails").getBody().readUtf8();
        assertTrue(body, body.contains("\"offerid\":\"77\"") && body.contains("\"status\":\"7\""));
    }
}
