package com.lannovel.homeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lannovel.R;
import com.lannovel.howquikrworks.HowLannovelWorks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * How it works, opened by the tutorial deep link: its "type" picks the first page, the arrows
 * step through the pages and the last page offers close instead of next.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsHowItWorksTest {

    private static HowLannovelWorks open(String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.lannovel.example/app/tutorial" + type));
        return Robolectric.buildActivity(HowLannovelWorks.class, intent).setup().get();
    }

    @Test
    public void theSearchTutorialOpensOnItsPageAndNextLeadsToClose() {
        HowLannovelWorks activity = open("?type=search");
        assertEquals(1, activity.pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.prevButton.getVisibility());
        assertEquals(View.GONE, activity.closeButton.getVisibility());

        activity.nextButton.performClick();

        assertEquals(2, activity.pager.getCurrentItem());
        assertEquals(View.GONE, activity.nextButton.getVisibility());
        assertEquals(View.VISIBLE, activity.closeButton.getVisibility());
        activity.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAKnownTypeTheTutorialStartsAtPostingAnAd() {
        HowLannovelWorks activity = open("?type=unknown");
        assertEquals(0, activity.pager.getCurrentItem());
        assertEquals(View.GONE, activity.prevButton.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.next).getVisibility());
    }
}
