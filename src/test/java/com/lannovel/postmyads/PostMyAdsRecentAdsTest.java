package com.lannovel.postmyads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.chatpush.ChatPushStore;
import com.lannovel.database.DataProvider;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.RecentAdsActivity;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.widget.LannovelEmptyLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Recently viewed ads: the ads opened from a listing are listed newest first, an ad viewed again on top;
 * with none viewed the screen says so and its button opens the home.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMyAdsRecentAdsTest
{
	private static final String SEARCH = "{\"SearchApplicationResponse\":{\"SearchMetadata\":{\"searchResultType\":\"keyword\"},"
			+ "\"SearchApplication\":{\"total\":2,\"page\":1,\"hasNext\":false,\"ads\":["
			+ "{\"id\":\"301\",\"title\":\"Red bicycle\",\"images\":[],\"city\":{\"id\":23,\"name\":\"Pune\"},\"metacategory\":{\"gid\":\"6\"},\"subcategory\":{\"gid\":\"61\"},\"attributes\":{}},"
			+ "{\"id\":\"302\",\"title\":\"Blue sofa\",\"images\":[],\"city\":{\"id\":23,\"name\":\"Pune\"},\"metacategory\":{\"gid\":\"6\"},\"subcategory\":{\"gid\":\"61\"},\"attributes\":{}}]}}}";

	private static String ad(String id, String title)
	{
		return "{\"GetAdResponse\":{\"GetAd\":{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"modified\":\"1700000000\","
				+ "\"userId\":\"77\",\"location\":\"Baner\",\"images\":[],\"city\":{\"id\":\"23\",\"name\":\"Pune\"},"
				+ "\"metacategory\":{\"gid\":\"6\",\"name\":\"Home & Lifestyle\"},\"subcategory\":{\"gid\":\"61\",\"name\":\"Furniture\"},"
				+ "\"attributes\":{\"Price\":\"1500\"}}}}";
	}

	private static int viewedCount()
	{
		try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(DataProvider.URI_RECENT_ADS, null, null, null, null))
		{
			return cursor == null ? 0 : cursor.getCount();
		}
	}

	private static String newestViewed()
	{
		try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(DataProvider.URI_RECENT_ADS, new String[]{"adid"}, null, null, "time_stamp DESC"))
		{
			return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
		}
	}

	private static RecyclerView listOf(View view)
	{
		if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null && ((RecyclerView) view).getAdapter().getItemCount() >= 2)
		{
			return (RecyclerView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
		{
			RecyclerView found = listOf(((ViewGroup) view).getChildAt(i));
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	@Test
	public void adsOpenedFromAListingAreListedNewestFirst() throws Exception
	{
		// no ad viewed by an earlier test (the app's one database helper outlives a test)
		ChatPushStore.fresh();
		LocalTestServer server = new LocalTestServer(RuntimeEnvironment.getApplication());
		server.reply("/mqdp/v1/search", SEARCH);
		server.answerer = request -> !request.getRequestUrl().encodedPath().equals("/mqdp/v1/ad") ? null
				: "301".equals(request.getRequestUrl().queryParameter("adId")) ? ad("301", "Red bicycle") : ad("302", "Blue sofa");
		try
		{
			Bundle params = new Bundle();
			params.putString("searchword", "home");
			params.putLong("cityid", 23L);
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchAndBrowseActivity.class);
			intent.putExtra("params", params);
			intent.putExtra("searchword", "home");
			intent.putExtra("from", "search");
			SearchAndBrowseActivity listing = Robolectric.buildActivity(SearchAndBrowseActivity.class, intent).setup().get();
			LocalTestServer.idleUntil(() -> listOf(listing.getWindow().getDecorView()) != null);

			// each ad is opened from the listing, without a swipe on its page, a minute apart; the first one again last
			for (int position : new int[]{0, 1, 0})
			{
				ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
				RecyclerView list = listOf(listing.getWindow().getDecorView());
				list.findViewHolderForAdapterPosition(position).itemView.performClick();
				Intent page = shadowOf(listing).getNextStartedActivity();
				assertEquals(VAPActivity.class.getName(), page.getComponent().getClassName());
				Robolectric.buildActivity(VAPActivity.class, page).setup();
				String adId = position == 0 ? "301" : "302";
				LocalTestServer.idleUntil(() -> adId.equals(newestViewed()));
				assertEquals(adId, newestViewed());
			}
			assertEquals(2, viewedCount());

			RecentAdsActivity activity = Robolectric.buildActivity(RecentAdsActivity.class,
					new Intent(RuntimeEnvironment.getApplication(), RecentAdsActivity.class)).setup().get();
			ListView list = activity.findViewById(R.id.lstShortlistAds);
			shadowOf(Looper.getMainLooper()).idle();
			// the list fills the screen and shows the ad viewed last on top
			assertTrue(list.getHeight() > activity.getWindow().getDecorView().getHeight() / 2);
			assertEquals(2, list.getAdapter().getCount());
			View first = list.getChildAt(0);
			assertEquals("Red bicycle", ((TextView) first.findViewById(R.id.thetitle)).getText().toString());
			assertEquals(View.VISIBLE, first.findViewById(R.id.price).getVisibility());
			assertEquals("Blue sofa", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.thetitle)).getText().toString());
		}
		finally
		{
			server.close();
		}
	}

	@Test
	public void withNoAdViewedTheScreenSaysSoAndItsButtonOpensTheHome() throws Exception
	{
		ChatPushStore.fresh();
		// the drawer of the home opens the screen from its "Recently viewed ads" row
		HomePageActivity_new home = Robolectric.buildActivity(HomePageActivity_new.class, new Intent()).setup().get();
		ListView pane = home.findViewById(R.id.screen_home_page_left_drawer);
		assertEquals("Recently viewed ads", ((TextView) pane.getAdapter().getView(5, null, pane)
				.findViewById(R.id.layout_drawer_list_item_header)).getText().toString());
		pane.performItemClick(null, 5, 5);
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(RecentAdsActivity.class.getName(), opened.getComponent().getClassName());

		RecentAdsActivity activity = Robolectric.buildActivity(RecentAdsActivity.class, opened).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		LannovelEmptyLayout empty = activity.findViewById(R.id.txtNoData);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(View.VISIBLE, empty.titleView.getVisibility());
		assertEquals("You have not viewed any ads yet", empty.titleView.getText().toString());
		assertEquals(View.VISIBLE, empty.button.getVisibility());
		assertTrue(empty.button.getHeight() > 0);
		empty.button.performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomePageActivity_new.class.getName(), next.getComponent().getClassName());
	}
}
