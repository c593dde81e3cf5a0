package com.lannovel.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.LannovelApplication;
import com.lannovel.old.models.KeyValue;
import com.lannovel.R;
import com.lannovel.cars.CarsAdPageTest;
import com.lannovel.escrow.vap2.EscrowTitlePriceDateSection;
import com.lannovel.events.Event;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.searchv2.Base.BaseViewFactory;
import com.lannovel.ui.searchv2.SearchActivity;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.v3.SearchAndBrowseActivityV3;
import com.lannovel.ui.vapv2.Util;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.base.BaseDeeplinkAdIdExtractor;
import com.lannovel.ui.vapv2.base.BaseVapSession;
import com.lannovel.ui.vapv2.sections.SimilarAdsBottomSheet;
import com.lannovel.ui.vapv2.sections.TitlePriceDateSection;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * View an ad: which kind of ad page each swiped ad gets, the call action, and the similar-ads
 * swipe that narrows the pager to the current ad.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseVapTest {

    private static Intent withExtras(Bundle extras) {
        Intent intent = new Intent();
        intent.putExtras(extras);
        return intent;
    }

    @Test
    public void pageKindFollowsCategoryThenSubCategoryLists() {
        Bundle cars = new Bundle();
        cars.putString("catId", "60");
        assertEquals(SearchAndBrowseActivity.Category.CARS, VAPActivity.resolveCategory(0, withExtras(cars)));

        Bundle jobsSecond = new Bundle();
        jobsSecond.putStringArrayList("subCatIds", new ArrayList<>(Arrays.asList("71", "93")));
        assertEquals(SearchAndBrowseActivity.Category.CARS, VAPActivity.resolveCategory(0, withExtras(jobsSecond)));
        assertEquals(SearchAndBrowseActivity.Category.Jobs, VAPActivity.resolveCategory(1, withExtras(jobsSecond)));

        Bundle unknown = new Bundle();
        unknown.putString("catId", "9999");
        assertEquals(SearchAndBrowseActivity.Category.Horizontal, VAPActivity.resolveCategory(0, withExtras(unknown)));
    }

    @Test
    public void openedPageOfADeepLinkIsResolvedFromTheLink() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/homes/flat-for-rentZ123"));
        intent.putExtras(new Bundle());
        assertEquals(SearchAndBrowseActivity.Category.RE, VAPActivity.resolveCategory(0, intent));
    }

    @Test
    public void callActionDialsTheSeller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Util.contactSeller(activity, "60", "123", "+91 98 765", "Car", "https://x/ad", "VAP");

        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+91 98 765", dial.getDataString());
    }

    @Test
    public void callActionWithoutNumberDoesNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Util.contactSeller(activity, "60", "123", "", "Car", "https://x/ad", "VAP");
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void similarSwipeKeepsOnlyTheCurrentAd() {
        BaseVapSession session = new BaseVapSession(new BaseDeeplinkAdIdExtractor());
        session.adIdList = new ArrayList<>(Arrays.asList("a", "b", "c"));
        session.filteredAdIds = new ArrayList<>(Arrays.asList("60", "60", "60"));
        session.currentIndex = 2;

        session.resetToAdId("71");

        assertEquals(Arrays.asList("c"), session.getAdIdListCopy());
        assertEquals(Arrays.asList("71"), session.getAdIds());
        assertEquals(0, session.getCurrentIndex());
    }

    static final String AD = "{\"GetAdResponse\":{\"GetAd\":{\"id\":\"701\",\"title\":\"Teak sofa\","
            + "\"description\":\"Three seater.\",\"modified\":\"1700000000\",\"status\":0,\"viewCount\":5,"
            + "\"userId\":\"77\",\"location\":\"Baner\",\"adStyle\":\"F\",\"images\":[],"
            + "\"city\":{\"id\":\"23\",\"name\":\"Pune\"},\"metacategory\":{\"gid\":\"20\",\"name\":\"Home & Lifestyle\"},"
            + "\"subcategory\":{\"gid\":\"227\",\"name\":\"Furniture\"},"
            + "\"attributes\":{\"Condition\":\"Used\",\"Material\":\"Teak\"}}}}";

    @Test
    public void servedAdShowsItsAttributes() throws Exception {
        LocalTestServer server = new LocalTestServer(LannovelApplication.context);
        server.reply("/mqdp/v1/ad", AD);
        try {
            Intent intent = new Intent(LannovelApplication.context, VAPActivity.class);
            intent.putExtra("ad_id_list", new ArrayList<>(Arrays.asList("701", "702")));
            intent.putExtra("position", 0);
            intent.putExtra("adid", "701");
            intent.putExtra("from", "browse");
            VAPActivity activity = Robolectric.buildActivity(VAPActivity.class, intent).setup().get();
            // the pager loads the next ad beside it, so its request may come first
            String first = server.take("/mqdp/v1/ad").getRequestUrl().queryParameter("adId");
            assertTrue("701".equals(first) || "701".equals(server.take("/mqdp/v1/ad").getRequestUrl().queryParameter("adId")));
            LocalTestServer.idleUntil(() -> activity.findViewById(R.id.attr_gridlayout) != null
                    && ((GridLayout) activity.findViewById(R.id.attr_gridlayout)).getChildCount() > 0);
            String shown = texts(activity.findViewById(R.id.attr_gridlayout));
            assertEquals("Baner|Condition|Used|Material|Teak|", shown.substring(shown.indexOf("Baner")));
        } finally {
            server.close();
        }
    }

    @Test
    public void adOpenedWithoutASourceIsShownOnceItLoads() throws Exception {
        LocalTestServer server = new LocalTestServer(LannovelApplication.context);
        server.reply("/mqdp/v1/ad", AD);
        try {
            Intent intent = new Intent(LannovelApplication.context, VAPActivity.class);
            intent.putExtra("ad_id_list", new ArrayList<>(Arrays.asList("701")));
            intent.putExtra("position", 0);
            intent.putExtra("adid", "701");
            VAPActivity activity = Robolectric.buildActivity(VAPActivity.class, intent).setup().get();
            LocalTestServer.idleUntil(() -> activity.findViewById(R.id.attr_gridlayout) != null
                    && ((GridLayout) activity.findViewById(R.id.attr_gridlayout)).getChildCount() > 0);
            assertTrue(texts(activity.findViewById(R.id.attr_gridlayout)).contains("Material|Teak|"));
        } finally {
            server.close();
        }
    }

    @Test
    public void certifiedProductPageShowsTheSwipeTutorialOnceItsPageIsBuilt() throws Exception {
        // the tutorial shows once in its interval: an earlier test's ad page may have shown it
        KeyValue.insertKeyValue(LannovelApplication.context, "vap_tutorial_timing", "0");
        LocalTestServer server = new LocalTestServer(LannovelApplication.context);
        server.hold("/store/v1/product");
        try {
            Intent intent = new Intent(LannovelApplication.context, VAPActivity.class);
            intent.putExtra("ad_id_list", new ArrayList<>(Arrays.asList("901", "902")));
            intent.putExtra("KEY_CATEGORY_LIST", new ArrayList<>(Arrays.asList("64", "64")));
            intent.putExtra("position", 0);
            intent.putExtra("from", "browse");
            VAPActivity activity = Robolectric.buildActivity(VAPActivity.class, intent).setup().get();
            assertNotNull(server.take("/store/v1/product"));

            // what the page's layout posts once its sections are placed
            EventBus.getDefault().post(new Event("VapELementsAssembled", 0));
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            PopupWindow hint = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(hint != null && hint.isShowing());

            activity.onPageScrollStateChanged(1);
            assertFalse(hint.isShowing());
        } finally {
            server.close();
        }
    }

    /** The similar ads answered without an ads list. */
    static final String NO_SIMILAR = "{\"SimilarAdsApplicationResponse\":{\"SimilarAdsApplication\":{\"ads\":null}}}";

    @Test
    public void similarSwipePageWithoutAnAdsListKeepsTheOpenedAd() throws Exception {
        SharedPreferenceManager.putBoolean(LannovelApplication.context, "vap_swipe_similar", true);
        LocalTestServer server = new LocalTestServer(LannovelApplication.context);
        server.reply("/mqdp/v1/ad", AD);
        // the similar page is answered once the test listens for it, as the page asks for it while opening
        CountDownLatch listening = new CountDownLatch(1);
        server.answerer = request -> {
            if (!request.getPath().startsWith("/mqdp/v1/ad/similarAdsById")) return null;
            try { listening.await(20, TimeUnit.SECONDS); } catch (InterruptedException e) { }
            return NO_SIMILAR;
        };
        try {
            Intent intent = new Intent(LannovelApplication.context, VAPActivity.class);
            intent.putExtra("ad_id_list", new ArrayList<>(Arrays.asList("701")));
            intent.putExtra("KEY_CATEGORY_LIST", new ArrayList<>(Arrays.asList("20")));
            intent.putExtra("position", 0);
            intent.putExtra("from", "browse");
            VAPActivity activity = Robolectric.buildActivity(VAPActivity.class, intent).setup().get();
            boolean[] answered = {false};
            activity.session.addChangeListener(event -> answered[0] |= "EVENT_AD_ID_LIST_CHANGED".equals(event.getPropertyName()));
            listening.countDown();
            assertEquals("701", server.take("/mqdp/v1/ad/similarAdsById").getRequestUrl().queryParameter("adId"));
            LocalTestServer.idleUntil(() -> answered[0]);
            assertTrue(answered[0]);
            assertEquals(Arrays.asList("701"), activity.session.getAdIdListCopy());
        } finally {
            SharedPreferenceManager.putBoolean(LannovelApplication.context, "vap_swipe_similar", false);
            server.close();
        }
    }

    static final String TWO_SIMILAR = "{\"SimilarAdsApplicationResponse\":{\"SimilarAdsApplication\":{\"ads\":["
            + "{\"id\":\"801\",\"title\":\"Oak table\",\"metadata\":{},\"metacategory\":{\"id\":\"20\",\"gid\":\"20\"}},"
            + "{\"id\":\"802\",\"title\":\"Cane chair\",\"metadata\":{},\"metacategory\":{\"id\":\"20\",\"gid\":\"20\"}}]}}}";

    @Test
    public void similarAdsButtonListsSimilarAdsAndOpensTheTappedOne() throws Exception {
        SharedPreferenceManager.putBoolean(LannovelApplication.context, "get_config_prefs", "similarads_icon_vap_test", true);
        LocalTestServer server = new LocalTestServer(LannovelApplication.context);
        server.reply("/mqdp/v1/ad", AD);
        server.reply("/mqdp/v1/ad/similarAdsById", TWO_SIMILAR);
        try {
            Intent intent = new Intent(LannovelApplication.context, VAPActivity.class);
            intent.putExtra("ad_id_list", new ArrayList<>(Arrays.asList("701")));
            intent.putExtra("position", 0);
            intent.putExtra("adid", "701");
            intent.putExtra("from", "browse");
            VAPActivity activity = Robolectric.buildActivity(VAPActivity.class, intent).setup().get();
            LocalTestServer.idleUntil(() -> CarsAdPageTest.find(activity.getSupportFragmentManager(), TitlePriceDateSection.class) != null
                    && CarsAdPageTest.find(activity.getSupportFragmentManager(), TitlePriceDateSection.class).getView() != null);
            View button = CarsAdPageTest.find(activity.getSupportFragmentManager(), TitlePriceDateSection.class).getView().findViewById(R.id.similar_ads_button);
            assertEquals(View.VISIBLE, button.getVisibility());
            // the page's own fetch of similar ads, for swiping on, goes out on open
            assertNotNull(server.take("/mqdp/v1/ad/similarAdsById"));
            button.performClick();
            assertEquals("701", server.take("/mqdp/v1/ad/similarAdsById").getRequestUrl().queryParameter("adId"));
            SimilarAdsBottomSheet sheet = CarsAdPageTest.find(activity.getSupportFragmentManager(), SimilarAdsBottomSheet.class);
            LocalTestServer.idleUntil(() -> ((ViewGroup) sheet.contentView).getChildCount() == 4);
            assertEquals("Oak table|Cane chair|", texts(sheet.contentView));
            ((ViewGroup) sheet.contentView).getChildAt(3).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals("802", opened.getStringExtra("adid"));
            assertEquals("vap_similar_ads_bottom_sheet", opened.getStringExtra("from"));

            // a sheet answered with no ads list shows empty, its shimmer gone
            server.reply("/mqdp/v1/ad/similarAdsById", NO_SIMILAR);
            button.performClick();
            assertNotNull(server.take("/mqdp/v1/ad/similarAdsById"));
            SimilarAdsBottomSheet empty = CarsAdPageTest.find(activity.getSupportFragmentManager(), SimilarAdsBottomSheet.class);
            assertTrue(empty != sheet);
            LocalTestServer.idleUntil(() -> empty.shimmerLayout.getVisibility() == View.GONE);
            assertEquals(View.GONE, empty.shimmerLayout.getVisibility());
            assertEquals("", texts(empty.contentView));
        } finally {
            SharedPreferenceManager.putBoolean(LannovelApplication.context, "get_config_prefs", "similarads_icon_vap_test", false);
            server.close();
        }
    }

    /** A Home & Lifestyle ad (category 40) as the ad service serves it to the shared escrow ad page. */
    static final String ESCROW_AD = "{\"GetAdResponse\":{\"GetAd\":{\"id\":\"100\",\"title\":\"Teak sofa, three seater\","
            + "\"description\":\"Barely used.\",\"modified\":\"1700000000\",\"status\":0,\"viewCount\":5,\"userId\":\"77\","
            + "\"location\":\"Baner\",\"adStyle\":\"F\",\"images\":[],\"email\":\"seller@classifieds.example\",\"mobile\":\"9812345678\","
            + "\"city\":{\"id\":\"23\",\"name\":\"Pune\"},\"metacategory\":{\"gid\":\"40\",\"name\":\"Home & Lifestyle\"},"
            + "\"subcategory\":{\"gid\":\"227\",\"name\":\"Furniture\"},"
            + "\"attributes\":{\"Price\":\"7400\",\"Condition\":\"Used\"},\"otherAttributes\":{\"Ad Type\":\"offer\"}}}}";

    @Test
    public void homeAndLifestyleAdOfASearchListingShowsItsTitlePriceAndDate() throws Exception {
        LocalTestServer server = new LocalTestServer(LannovelApplication.context);
        server.reply("/mqdp/v1/search", BrowseListingTest.page("Teak sofa", "Leather sofa").replace("\"gid\":\"20\"", "\"gid\":\"40\""));
        server.reply("/mqdp/v1/ad", ESCROW_AD);
        try {
            SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
            BaseViewFactory viewFactory = search.getSearchFactory().getViewFactory();
            viewFactory.searchView.setText("sofa");
            viewFactory.onEditorAction(viewFactory.searchView, EditorInfo.IME_ACTION_SEARCH, null);
            SearchAndBrowseActivityV3 listing = Robolectric.buildActivity(SearchAndBrowseActivityV3.class,
                    shadowOf(search).getNextStartedActivity()).setup().get();
            LocalTestServer.idleUntil(() -> listing.snBHelper.getAds() != null && listing.snBHelper.getAds().size() == 2);
            ((RecyclerView) listing.viewManager.viewProvider.getView()).findViewHolderForAdapterPosition(0).itemView.performClick();

            VAPActivity page = Robolectric.buildActivity(VAPActivity.class, shadowOf(listing).getNextStartedActivity()).setup().get();
            assertEquals("100", server.take("/mqdp/v1/ad").getRequestUrl().queryParameter("adId"));
            LocalTestServer.idleUntil(() -> CarsAdPageTest.find(page.getSupportFragmentManager(), EscrowTitlePriceDateSection.class) != null
                    && CarsAdPageTest.find(page.getSupportFragmentManager(), EscrowTitlePriceDateSection.class).getView() != null);
            View section = CarsAdPageTest.find(page.getSupportFragmentManager(), EscrowTitlePriceDateSection.class).getView();
            assertEquals("Teak sofa, three seater", ((TextView) section.findViewById(R.id.title_view_new)).getText().toString());
            assertEquals("₹ 7,400", ((TextView) section.findViewById(R.id.price_view_new)).getText().toString());
            assertEquals(FieldManager.formatTimestamp(1700000000L), ((TextView) section.findViewById(R.id.date_above_view)).getText().toString());
            // what only some ads have stays hidden: badge, MRP savings, EMI banner, deal countdown
            for (int id : new int[]{R.id.vap_is_assured_tv, R.id.vap_mrp_tv, R.id.tv_save_amount, R.id.vap_emi_view, R.id.vap_product_deals_layout}) {
                assertEquals(View.GONE, section.findViewById(id).getVisibility());
            }
        } finally {
            server.close();
        }
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder shown = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return shown.toString();
    }
}
