package com.lannovel.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.escrow.homepage.LannovelXListAdapter;
import com.lannovel.models.ad.LannovelXPhone;
import com.lannovel.old.models.KeyValue;
import com.lannovel.quikrx.LannovelXHelper;
import com.lannovel.quikrx.LannovelXMyCartActivity;
import com.lannovel.quikrx.LannovelXSellerDetail;
import com.lannovel.quikrx.vapv2.LannovelXDescriptionSection;
import com.lannovel.quikrx.snbv2.LannovelXSnBHelper;
import com.lannovel.quikrx.snbv2.LannovelXSnBResponse;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.snbv2.v3.SearchAndBrowseActivityV3;
import com.lannovel.ui.vapv2.VAPActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The store listing's page of products, a product's page opened from it, and a product put into the cart. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsStoreListingTest {

    /** The store's answer for product 502, a used phone sold by two sellers, 3 left with the preferred one. */
    private static final String PRODUCT = "{\"data\":{\"entity_id\":\"502\",\"id\":\"502\",\"name\":\"Phone B\",\"attr_product_type\":\"USED\",\"preferred_seller_id\":\"s1\",\"preferred_seller_price\":\"18500\","
            + "\"categories\":[\"64\"],\"isInStock\":true,\"sellers_rank\":[\"s1\",\"s2\"],\"sellers\":{"
            + "\"s1\":{\"seller_name\":\"Shop One\",\"seller_inventory\":\"3\",\"seller_price\":\"18500\",\"seller_pincode\":\"560001\","
            + "\"price_details\":{\"price_before_discount\":\"20000\",\"price_after_discount\":\"18500\",\"discount_applied\":\"7\"}},"
            + "\"s2\":{\"seller_name\":\"Shop Two\",\"seller_inventory\":\"8\",\"seller_price\":\"19000\",\"seller_pincode\":\"560002\"}}}}";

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

    @Test
    public void sellerListOpenedWithoutItsSellersClosesInsteadOfCrashing() {
        // the process was restored from the background: the product page's seller list is gone
        LannovelXDescriptionSection.sellerInfoModels = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LannovelXSellerDetail.class)
                .putExtra("preferred_seller_id", "s1").putExtra("selected_pin", "560001");
        LannovelXSellerDetail detail = Robolectric.buildActivity(LannovelXSellerDetail.class, intent).setup().get();

        assertTrue(detail.isFinishing());
    }

    /** Whether a shown text of the view tree contains the given text. */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void productOpenedFromTheListingShowsTheServedProduct() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalTestServer server = new LocalTestServer(app);
        try {
            server.reply("/store/v1/product", PRODUCT);
            // the listing's second product clicked, as its view manager opens it
            LannovelXSnBHelper listing = new LannovelXSnBHelper();
            listing.extras = new Bundle();
            Bundle params = new Bundle();
            params.putString("lannovelXFrom", "quikrx_buy_new");
            listing.extras.putBundle("params", params);
            listing.ads.add(new JSONObject("{\"entity_id\":\"501\"}"));
            listing.ads.add(new JSONObject("{\"entity_id\":\"502\"}"));
            Intent intent = listing.createIntent(app, 1, null).putExtra("snbMasterBundle", listing.buildSearchBundle());
            VAPActivity activity = Robolectric.buildActivity(VAPActivity.class, intent).setup().get();

            assertEquals("502", server.take("/store/v1/product").getRequestUrl().queryParameter("productId"));
            View window = activity.getWindow().getDecorView();
            LocalTestServer.idleUntil(() -> shows(window, "18,500"));
            assertTrue(shows(window, "Shop One"));
            assertTrue(shows(window, "Only 3 units left"));
            assertEquals(View.GONE, activity.findViewById(R.id.lx_used_image).getVisibility());
        } finally {
            server.close();
        }
    }

    @Test
    public void phoneOfTheMobilesHomeStoreRowOpensItsProductPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalTestServer server = new LocalTestServer(app);
        try {
            server.reply("/store/v1/product", PRODUCT);
            FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            List<LannovelXPhone> phones = new ArrayList<>();
            for (String id : new String[]{"501", "502"}) {
                LannovelXPhone phone = new LannovelXPhone();
                phone.productId = id;
                phone.productName = "Phone " + id + " Good";
                phone.productPrice = "18500";
                phone.images = "[]";
                phones.add(phone);
            }
            RecyclerView row = new RecyclerView(home);
            row.setLayoutManager(new LinearLayoutManager(home, LinearLayoutManager.HORIZONTAL, false));
            row.setAdapter(new LannovelXListAdapter(home, phones, null));
            home.setContentView(row);
            ShadowLooper.idleMainLooper();
            row.findViewHolderForAdapterPosition(1).itemView.performClick();

            Intent intent = shadowOf(home).getNextStartedActivity();
            VAPActivity activity = Robolectric.buildActivity(VAPActivity.class, intent).setup().get();
            assertEquals("502", server.take("/store/v1/product").getRequestUrl().queryParameter("productId"));
            View window = activity.getWindow().getDecorView();
            LocalTestServer.idleUntil(() -> shows(window, "Shop One"));
        } finally {
            server.close();
        }
    }

    @Test
    public void buyNewListingShowsTheServedProductsWithTheirPrices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalTestServer server = new LocalTestServer(app);
        try {
            String doc = "{\"entity_id\":\"%s\",\"name\":\"%s\",\"price\":\"%s\",\"images\":[],\"preferred_seller_name\":\"Shop One\","
                    + "\"sellers_rank\":[\"s1\"],\"sellers\":{\"s1\":{\"seller_price\":\"%3$s\",\"price_details\":{\"price_before_discount\":\"%3$s\"}}}}";
            server.reply("/categoryproducts", "{\"docs\":[" + String.format(doc, "501", "Phone A", "12000") + ","
                    + String.format(doc, "502", "Phone B", "18500") + "]}");
            // the store's "buy new" tile, as LannovelXActivity.onBuyNew opens it
            Intent intent = LannovelXHelper.buildBrowseIntent(app, "58", "quikrx_buy_new");
            SearchAndBrowseActivityV3 activity = Robolectric.buildActivity(SearchAndBrowseActivityV3.class, intent).setup().get();

            assertTrue(activity.snBHelper instanceof LannovelXSnBHelper);
            assertTrue(server.take("/categoryproducts") != null);
            RecyclerView list = (RecyclerView) activity.viewManager.viewProvider.getView();
            LocalTestServer.idleUntil(() -> shows(list, "Phone A"));
            assertTrue(shows(list, "Phone A") && shows(list, "12,000"));
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            ShadowLooper.idleMainLooper();
            assertTrue(shows(list, "Phone B") && shows(list, "18,500"));
        } finally {
            server.close();
        }
    }
}
