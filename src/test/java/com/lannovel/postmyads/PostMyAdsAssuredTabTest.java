package com.lannovel.postmyads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.assured.Fragments.LannovelAssuredTabItemFragment;
import com.lannovel.ui.assured.TabComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tab of the assured page lists the items its own request returns (read at the tab's paths);
 * a failed request leaves the retry button, which fetches again.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMyAdsAssuredTabTest
{
	private static final String TAB = "{\"owner\":\"Lannovel\",\"title\":\"Phones\",\"apiMethod\":\"get\","
			+ "\"apiEndPoint\":\"https://api.classifieds.example/assured/phones\",\"itemsPath\":\"data,ads\","
			+ "\"titlePath\":\"title\",\"pricePath\":\"price\",\"tagPath\":\"condition\"}";
	private static final String ITEMS = "{\"data\":{\"ads\":[{\"title\":\"Phone A\",\"price\":\"1299.50\",\"condition\":\"Like New\"},"
			+ "{\"title\":\"Phone B\",\"price\":\"999\"}]}}";

	private LocalTestServer server;

	@Before
	public void setUp() throws Exception
	{
		server = new LocalTestServer(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() throws Exception
	{
		server.close();
	}

	private LannovelAssuredTabItemFragment openTab()
	{
		AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		LannovelAssuredTabItemFragment fragment = new LannovelAssuredTabItemFragment();
		Bundle args = new Bundle();
		args.putSerializable("TAB_DATA", TAB);
		args.putSerializable("lannovel_assured_item_tab_type", TabComponent.API_TAB_TYPE.Search);
		fragment.setArguments(args);
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return fragment;
	}

	@Test
	public void tabListsTheItemsOfItsRequest() throws Exception
	{
		server.reply("/assured/phones", ITEMS);
		LannovelAssuredTabItemFragment fragment = openTab();

		LocalTestServer.idleUntil(() -> fragment.recyclerView.getVisibility() == View.VISIBLE);
		assertNotNull(server.take("/assured/phones"));
		assertEquals(View.VISIBLE, fragment.recyclerView.getVisibility());
		assertEquals(View.GONE, fragment.progressBar.getVisibility());
		assertEquals(2, fragment.adapter.getItemCount());
		assertEquals(TabComponent.API_TAB_TYPE.Search, fragment.adapter.items.get(0).api_tab_type);

		fragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
		fragment.recyclerView.layout(0, 0, 1080, 1920);
		View first = fragment.recyclerView.getChildAt(0);
		assertNotNull(first);
		assertEquals("Phone A", ((TextView) first.findViewById(R.id.title)).getText().toString());
		// the price is shown without its decimals
		String symbol = fragment.getString(R.string.priceSymbol);
		assertEquals(symbol + "1299", ((TextView) first.findViewById(R.id.price)).getText().toString());
		assertEquals("Like New", ((TextView) first.findViewById(R.id.tag)).getText().toString());
	}

	@Test
	public void failedRequestShowsRetryWhichFetchesAgain() throws Exception
	{
		server.reply("/assured/phones", 500, "{}");
		LannovelAssuredTabItemFragment fragment = openTab();

		LocalTestServer.idleUntil(() -> fragment.retryButton.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, fragment.retryButton.getVisibility());
		assertEquals(View.GONE, fragment.recyclerView.getVisibility());

		server.reply("/assured/phones", ITEMS);
		fragment.retryButton.performClick();
		LocalTestServer.idleUntil(() -> fragment.recyclerView.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, fragment.retryButton.getVisibility());
		assertEquals(2, fragment.adapter.getItemCount());
		assertEquals(2, server.server.getRequestCount());
	}
}
