package com.lannovel.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.lannovel.R;
import com.lannovel.escrow.SellerAccount;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.testsupport.LocalTestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Escrow: the seller's bank account form, as the accepted offer's status link opens it. Proceed
 * names the first missing or wrong field.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsSellerAccountTest {

    @Test
    public void proceedNamesTheFirstMissingOrWrongField() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellerAccount.class)
                .putExtra("from", "SellerDetails")
                .putExtra("fullname", "Ravi Kumar");
        SellerAccount page = Robolectric.buildActivity(SellerAccount.class, intent).setup().get();
        assertEquals("Ravi Kumar", page.fullName);

        page.findViewById(R.id.proceed_btn).performClick();
        assertEquals(page.getString(R.string.toast_acc_holder_name_missing), ShadowToast.getTextOfLatestToast());

        page.accountName.setText("Ravi Kumar");
        page.accountNo.setText("12345678");
        page.reAccountNo.setText("12345679");
        page.findViewById(R.id.proceed_btn).performClick();
        assertEquals(page.getString(R.string.toast_acc_mis_match), ShadowToast.getTextOfLatestToast());

        page.reAccountNo.setText("12345678");
        page.findViewById(R.id.proceed_btn).performClick();
        assertEquals(page.getString(R.string.toast_ifsc_missing), ShadowToast.getTextOfLatestToast());
        assertNull(page.progressDialog8);
    }

    @Test
    public void sentBankDetailsAreNotKeptOnTheDevice() throws Exception {
        LocalTestServer server = new LocalTestServer(RuntimeEnvironment.getApplication());
        try {
            server.reply("/api/v1/updateOfferWithSellerDetails", "{}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellerAccount.class)
                    .putExtra("from", "SellerDetails").putExtra("clickfrom", "SellerDetails").putExtra("offerType", "ACCEPT");
            ActivityController<SellerAccount> controller = Robolectric.buildActivity(SellerAccount.class, intent).setup();
            SellerAccount page = controller.get();
            page.accountName.setText("Ravi Kumar");
            page.accountNo.setText("12345678");
            page.reAccountNo.setText("12345678");
            page.ifsc.setText("SBIN0001234");
            page.findViewById(R.id.proceed_btn).performClick();
            LocalTestServer.idleUntil(page::isFinishing);
            controller.pause().stop().destroy();
            assertNull(page.getSharedPreferences("escrowusersPrefs", Context.MODE_PRIVATE).getString("accountNo", null));
        } finally {
            server.close();
        }
    }

    @Test
    public void sellerDetailsCarryTheSignedInSellersUserId() throws Exception {
        LocalTestServer server = new LocalTestServer(RuntimeEnvironment.getApplication());
        try {
            server.reply("/api/v1/updateOfferWithSellerDetails", "{}");
            SharedPreferenceManager.putString(RuntimeEnvironment.getApplication(), "user_preferences", "user_id", "501");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellerAccount.class)
                    .putExtra("from", "SellerDetails").putExtra("clickfrom", "SellerDetails").putExtra("offerType", "ACCEPT");
            SellerAccount page = Robolectric.buildActivity(SellerAccount.class, intent).setup().get();
            page.accountName.setText("Ravi Kumar");
            page.accountNo.setText("12345678");
            page.reAccountNo.setText("12345678");
            page.ifsc.setText("SBIN0001234");
            page.findViewById(R.id.proceed_btn).performClick();
            String body = server.take("/api/v1/updateOfferWithSellerDetails").getBody().readUtf8();
            assertTrue(body, body.contains("\"userId\":\"501\""));
        } finally {
            server.close();
        }
    }
}
