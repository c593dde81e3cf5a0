package com.lannovel.browse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.vapv2.Util;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.base.BaseDeeplinkAdIdExtractor;
import com.lannovel.ui.vapv2.base.BaseVapSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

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
}
