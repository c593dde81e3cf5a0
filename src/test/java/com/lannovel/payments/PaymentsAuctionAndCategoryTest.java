package com.lannovel.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.FrameLayout;

import com.lannovel.R;
import com.lannovel.escrow.auction.AuctionPageActivity;
import com.lannovel.escrow.electronichomepage.ElectronicsAllCategoryActivity;
import com.lannovel.escrow.electronichomepage.Product;
import com.lannovel.testsupport.LocalTestServer;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Escrow: the auction page of an ad (its auction loads, then a bid goes out for the city picked)
 * and the all-products list of an electronics category (popular and other products, searched and
 * opened).
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsAuctionAndCategoryTest {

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
    public void auctionLoadsAndABidGoesOutForThePickedCity() throws Exception {
        server.reply("/auction/v2/auctions", "{\"data\":{\"auctionId\":9,\"title\":\"Sony camera\",\"status\":\"Live\","
                + "\"reservePrice\":\"22000\",\"bidderCount\":\"3\",\"minBid\":\"21000\",\"myBid\":\"\"}}");
        server.reply("/api/v1/getCityListByAdId", "{\"data\":[{\"cityId\":\"23\",\"cityName\":\"Mumbai\"}]}");
        server.reply("/escrow/v1/createBid", "{\"message\":\"Bid placed\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuctionPageActivity.class)
                .putExtra("adId", 55L).putExtra("adPrice", "25000").putExtra("adLastBid", "20000").putExtra("adTotalBid", "4");
        AuctionPageActivity page = Robolectric.buildActivity(AuctionPageActivity.class, intent).setup().get();

        assertNotNull(server.take("/auction/v2/auctions"));
        LocalTestServer.idleUntil(() -> page.citySpinner.getCount() > 0);
        assertEquals("Sony camera", page.titleView.getText().toString());
        assertEquals("21000", page.minBid);
        assertEquals("Mumbai", page.citySpinner.getItemAtPosition(0));

        page.offerPriceInput.setText("20500");
        page.emailInput.setText("buyer@example.com");
        page.mobileInput.setText("9876543210");
        page.findViewById(R.id.auction_bid_now).performClick();
        assertEquals(page.getString(R.string.offer_less_than_min) + " 21000", ShadowToast.getTextOfLatestToast());

        page.offerPriceInput.setText("21500");
        assertEquals("21,500", page.offerPriceInput.getText().toString());
        page.findViewById(R.id.auction_bid_now).performClick();
        RecordedRequest bid = server.take("/escrow/v1/createBid");
        assertNotNull(bid);
        String sent = bid.getBody().readUtf8();
        assertTrue(sent, sent.contains("\"offeredPrice\":\"21500\"") && sent.contains("\"buyerCityId\":\"23\""));
        LocalTestServer.idleUntil(() -> "Bid placed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Bid placed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryListShowsPopularAndOtherProductsAndOpensOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElectronicsAllCategoryActivity.class)
                .putExtra("title", "Cameras").putExtra("category_type", "electronics").putExtra("index", 2);
        ElectronicsAllCategoryActivity page = Robolectric.buildActivity(ElectronicsAllCategoryActivity.class, intent).setup().get();

        assertEquals("Cameras", page.titleView.getText().toString());
        ExpandableListAdapter list = page.categoryList.getExpandableListAdapter();
        assertEquals(2, list.getGroupCount());
        assertEquals(4, list.getChildrenCount(0));
        assertEquals("Canon", ((Product) list.getChild(0, 0)).name);
        assertEquals("GoPro", ((Product) list.getChild(1, 0)).name);

        page.searchInput.setText("nik");
        assertEquals(View.VISIBLE, page.findViewById(R.id.search_clear).getVisibility());
        page.findViewById(R.id.search_button).performClick();
        ExpandableListAdapter found = page.categoryList.getExpandableListAdapter();
        assertEquals(1, found.getGroupCount());
        assertEquals("Nikon", ((Product) found.getChild(0, 0)).name);
        page.findViewById(R.id.search_clear).performClick();
        assertEquals(list, page.categoryList.getExpandableListAdapter());

        View row = list.getChildView(0, 0, false, null, new FrameLayout(page));
        row.performClick();
        Intent browse = shadowOf(page).getNextStartedActivity();
        assertEquals(112L, browse.getLongExtra("subcatid", 0));
        assertTrue(browse.getStringExtra("new_filter_data"), browse.getStringExtra("new_filter_data").contains("Canon"));
    }
}
