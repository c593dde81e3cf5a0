package com.lannovel.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.escrow.EscrowOffersClickListener;
import com.lannovel.escrow.MyOffersMSiteActivity;
import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.testsupport.LocalTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Escrow: "my offers", the offer pages of the shop site in a web view, opened from a seller's ad
 * with the user's session; without a login the login screen comes first.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsMyOffersTest {

    private Application app;
    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new LocalTestServer(app);
        AuthenticationManager.INSTANCE.logOut();
    }

    @After
    public void tearDown() throws Exception {
        AuthenticationManager.INSTANCE.logOut();
        server.close();
    }

    private Intent viewOffersOf(String adId) {
        Activity myAds = Robolectric.buildActivity(Activity.class).setup().get();
        MyAdsResponse.MyAdsApplication.Ad ad = new MyAdsResponse.MyAdsApplication.Ad();
        ad.id = adId;
        new EscrowOffersClickListener(ad, myAds).onClick(null);
        return shadowOf(myAds).getNextStartedActivity();
    }

    @Test
    public void theSellersOffersOpenWithTheSession() {
        UserUtils.setUserEmail(app, "seller@classifieds.example");
        KeyValue.insertKeyValue(app, LannovelAuthenticationProviderv2.KEY_IS_LOGGED_IN, "true");
        LannovelAuthenticationProviderv2.INSTANCE.init(app);
        AuthenticationManager.INSTANCE.setCurrentAuthenticationProvider(LannovelAuthenticationProviderv2.INSTANCE);
        SharedPreferenceManager.putString(app, "user_preferences", "sess", "session-7");

        Intent intent = viewOffersOf("555");
        assertEquals(MyOffersMSiteActivity.class.getName(), intent.getComponent().getClassName());
        MyOffersMSiteActivity page = Robolectric.buildActivity(MyOffersMSiteActivity.class, intent).setup().get();

        String url = shadowOf(page.webView).getLastLoadedUrl();
        // the seller's offer form, with the session (and the visit's UTM values) after it
        assertTrue(url, url.startsWith("https://secure.shop.example/Escrow/MyOffers/getSellersOfferForm"
                + "?source=android&channel=my_offers&session_id=session-7"));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void anOwnSiteLinkOpensOverHttpsWithTheSessionInItsQuery() {
        UserUtils.setUserEmail(app, "seller@classifieds.example");
        KeyValue.insertKeyValue(app, LannovelAuthenticationProviderv2.KEY_IS_LOGGED_IN, "true");
        LannovelAuthenticationProviderv2.INSTANCE.init(app);
        AuthenticationManager.INSTANCE.setCurrentAuthenticationProvider(LannovelAuthenticationProviderv2.INSTANCE);
        SharedPreferenceManager.putString(app, "user_preferences", "sess", "session-7");

        Intent intent = new Intent(app, MyOffersMSiteActivity.class);
        intent.setData(android.net.Uri.parse("http://secure.shop.example/Escrow/MyOffers/offer/9#top"));
        MyOffersMSiteActivity page = Robolectric.buildActivity(MyOffersMSiteActivity.class, intent).setup().get();

        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://secure.shop.example/Escrow/MyOffers/offer/9"
                + "?source=android&session_id=session-7"));
    }

    @Test
    public void withoutALoginTheLoginScreenComesFirst() {
        MyOffersMSiteActivity page = Robolectric.buildActivity(MyOffersMSiteActivity.class, viewOffersOf("555")).setup().get();

        assertNull(shadowOf(page.webView).getLastLoadedUrl());
        Intent login = shadowOf(page).getNextStartedActivity();
        if (login == null) {
            login = shadowOf(page).getNextStartedActivityForResult().intent;
        }
        assertEquals("com.lannovel.userv2.login.LoginActivity", login.getComponent().getClassName());
    }
}
