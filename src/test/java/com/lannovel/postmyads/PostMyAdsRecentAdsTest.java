package com.lannovel.postmyads;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.database.DataProvider;
import com.lannovel.ui.RecentAdsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Recently viewed ads: the ads the ad pages stored are listed newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMyAdsRecentAdsTest
{
	/** Stores a viewed ad with the columns the ad pages store (ViewAdReplyActivity.feedRecentAd). */
	private static void viewed(long adId, String title, long timeStamp)
	{
		ContentValues values = new ContentValues();
		values.put("adid", adId);
		values.put("title", title);
		values.put("image_url", "");
		values.put("image_count", 0);
		values.put("time_stamp", timeStamp);
		values.put("attributes", "");
		values.put("price", "1500");
		RuntimeEnvironment.getApplication().getContentResolver().insert(DataProvider.URI_RECENT_ADS, values);
	}

	@Test
	public void viewedAdsAreListedNewestFirst()
	{
		viewed(301, "Red bicycle", 1700000000000L);
		viewed(302, "Blue sofa", 1700000100000L);
		RecentAdsActivity activity = Robolectric.buildActivity(RecentAdsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), RecentAdsActivity.class)).setup().get();
		ListView list = activity.findViewById(R.id.lstShortlistAds);
		assertEquals(2, list.getAdapter().getCount());

		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Blue sofa", ((TextView) first.findViewById(R.id.thetitle)).getText().toString());
		assertEquals(View.VISIBLE, first.findViewById(R.id.price).getVisibility());
	}
}
