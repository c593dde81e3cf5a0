package com.lannovel.homeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.monetize.externalads.AppListingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The app listings page loads Google custom ads and Facebook native ads; with no ad network to
 * serve one, both loads end in no fill and the page says so instead of spinning.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsAppListingTest {

    @Test
    public void withNoAdServedThePageShowsItsEmptyText() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppListingFragment fragment = new AppListingFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertEquals(View.VISIBLE, fragment.progressView.getVisibility());
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertTrue(fragment.customAdsDone);
        assertTrue(fragment.facebookAdsDone);
        assertEquals(View.GONE, fragment.progressView.getVisibility());
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
        assertEquals(1, fragment.items.size());
        assertEquals(activity.getString(R.string.app_listing_empty), fragment.emptyView.getText().toString());
    }
}
