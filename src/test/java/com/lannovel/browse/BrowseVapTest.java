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

import com.lannovel.LannovelApplication;
import com.lannovel.old.models.KeyValue;
import com.lannovel.R;
import com.lannovel.events.Event;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.vapv2.Util;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.base.BaseDeeplinkAdIdExtractor;
import com.lannovel.ui.vapv2.base.BaseVapSession;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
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
            assertEquals("701", server.take("/mqdp/v1/ad").getRequestUrl().queryParameter("adId"));
            LocalTestServer.idleUntil(() -> activity.findViewById(R.id.attr_gridlayout) != null
                    && ((GridLayout) activity.findViewById(R.id.attr_gridlayout)).getChildCount() > 0);
            String shown = texts(activity.findViewById(R.id.attr_gridlayout));
            assertEquals("Baner|Condition|Used|Material|Teak|", shown.substring(shown.indexOf("Baner")));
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
