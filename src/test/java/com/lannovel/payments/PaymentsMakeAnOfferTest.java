package com.lannovel.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.lannovel.R;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.escrow.MAOActivity;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.MakeAnOfferActivity;
import com.lannovel.ui.MakeAnOfferActivityFragment;
import com.lannovel.testsupport.LocalTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Escrow: making an offer on an ad. The offer page opens from the ad's "make an offer" action and
 * sends back only an offer between three quarters of the list price and the list price.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsMakeAnOfferTest {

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
    public void anOfferInRangeIsSentBackToTheAd() {
        Activity ad = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle adDetails = new Bundle();
        adDetails.putString("title", "Old phone");
        adDetails.putString("categoryId", "269");
        adDetails.putString("subcategoryId", "149");
        EscrowHelper.openMakeAnOfferScreen(ad, "4000", "5000", "4500", "Mobiles", "555", new Bundle(), adDetails);
        Intent intent = shadowOf(ad).getNextStartedActivity();
        assertEquals(MAOActivity.class.getName(), intent.getComponent().getClassName());

        MAOActivity page = Robolectric.buildActivity(MAOActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Old phone", page.adTitleView.getText().toString());
        assertFalse(page.primaryButton.isEnabled());

        page.offerPriceInput.setText("3000");
        assertFalse(page.primaryButton.isEnabled());
        page.offerPriceInput.setText("5200");
        assertFalse(page.primaryButton.isEnabled());

        page.offerPriceInput.setText("4200");
        assertTrue(page.primaryButton.isEnabled());
        page.primaryButton.performClick();

        assertTrue(page.isFinishing());
        ShadowActivity shadow = shadowOf(page);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(1, shadow.getResultIntent().getIntExtra("action", -1));
        assertEquals("4200", shadow.getResultIntent().getStringExtra("buyerPrice"));
        assertEquals("Mobiles", shadow.getResultIntent().getStringExtra("catTitle"));
    }

    @Test
    public void anOfferSentBackLeavesTheBuyersCityToTheirOwn() {
        Activity ad = Robolectric.buildActivity(Activity.class).setup().get();
        EscrowHelper.openMakeAnOfferScreen(ad, "4000", "5000", "4500", "Mobiles", "555", new Bundle(), new Bundle());
        MAOActivity page = Robolectric.buildActivity(MAOActivity.class, shadowOf(ad).getNextStartedActivity()).setup().get();
        page.offerPriceInput.setText("4200");
        page.primaryButton.performClick();
        Bundle offer = shadowOf(page).getResultIntent().getExtras();
        assertEquals("", offer.getString("buyerCityName", ""));
        assertEquals("", offer.getString("buyerCityId", ""));
    }

    @Test
    public void aBuyNowGoesOutWithTheBuyersCity() throws Exception {
        UserUtils.setUserCityName(RuntimeEnvironment.getApplication(), "Pune");
        UserUtils.setUserCityId(17, RuntimeEnvironment.getApplication());
        server.reply("/mqdp/v1/ad", "{\"GetAdResponse\":{\"GetAd\":{\"otherAttributes\":{\"zipcode\":\"400002\"}}}}");
        server.reply("/tms/v1/getServiceableVendors", "{\"vendors\":[\"courier\"]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeAnOfferActivity.class)
                .putExtra("adId", 555L).putExtra("adTitle", "Old phone").putExtra("adPrice", "5000");
        MakeAnOfferActivity page = Robolectric.buildActivity(MakeAnOfferActivity.class, intent).setup().get();
        MakeAnOfferActivityFragment form = (MakeAnOfferActivityFragment) page.getSupportFragmentManager().findFragmentById(R.id.offerActivityFragment);
        ((android.widget.EditText) page.findViewById(R.id.pincode_input)).setText("400001");
        LocalTestServer.idleUntil(() -> form.serviceAvailability.assuredOrder);
        form.priceInput.setText("4500");
        form.emailInput.setText("buyer@example.com");
        form.mobileInput.setText("9876543210");
        form.buyNowButton.performClick();
        RecordedRequest sent = server.take("/api/v1/buyNowOffer");
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("\"buyer_city_name\":\"Pune\"") && body.contains("\"buyer_city_id\":\"17\""));
    }

    @Test
    public void anOfferOnAnAdAlreadyChattedAboutOpensItsChatEvenWithoutTheAdsDetails() throws Exception {
        com.lannovel.chatpush.ChatPushStore.fresh();
        Activity ad = Robolectric.buildActivity(Activity.class).setup().get();
        com.lannovel.chat.ChatUtils.insertConversation(ad, new com.lannovel.models.ChatModel("555", "seller@chat.chatnet.example"));
        Bundle chat = new Bundle();
        chat.putString("from", "vap");
        chat.putString("adId", "555");
        chat.putString("target", "seller@chat.chatnet.example");
        Intent intent = new Intent(ad, MAOActivity.class).putExtra("mainBundle", chat);
        MAOActivity page = Robolectric.buildActivity(MAOActivity.class, intent).setup().get();
        assertTrue(page.isFinishing());
    }

    @Test
    public void anAdWithoutCityOrCategoriesIsOfferedOnWithItsTitle() {
        Activity snb = Robolectric.buildActivity(Activity.class).setup().get();
        com.lannovel.old.models.SNBAdModel ad = new com.lannovel.old.models.SNBAdModel();
        ad.id = "556";
        ad.title = "Old phone";
        EscrowHelper.startMakeAnOffer(snb, ad, "0", "snb");
        assertEquals("Old phone", shadowOf(snb).getNextStartedActivity().getStringExtra("adTitle"));
    }
}
